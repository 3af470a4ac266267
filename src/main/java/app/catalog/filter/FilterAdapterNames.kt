package app.catalog.filter

import delegation.AdapterDelegates
import delegation.DelegationAdapter

/** The filter list's delegates (CatalogFilterViewModel registers the FilterItemDelegate kinds 0-6). */
internal val DelegationAdapter.delegatesManager: AdapterDelegates get() = delegates
