package app.list

/** The header rows of a list adapter: selection.ListSelectionListener. */
typealias ListSelectionListener = selection.ListSelectionListener
