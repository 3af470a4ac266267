package com.wellarix.ui.base.list.stickyheaders

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list layout of the lists whose adapter marks header rows (isHeaderPosition). Plain
 * stand-in: the rows are laid out as a vertical list; the header rows do not stick to the top.
 */
open class StickyHeadersLayoutManager<T> : LinearLayoutManager(null)
