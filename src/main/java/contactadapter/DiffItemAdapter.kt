package contactadapter

import delegation.DelegationAdapter

/**
 * Every subclass diffs its lists with the same identity callback.
 */
abstract class DiffItemAdapter : DelegationAdapter(IdentityDiffCallback())
