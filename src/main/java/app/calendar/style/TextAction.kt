/*
 * Pairs display text with an optional no-argument action that ActionInvoker runs.
 */
package app.calendar.style

class TextAction(val text: CharSequence, val action: (() -> Unit)?)
