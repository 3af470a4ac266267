/*
 * One description line; isTitle selects the title layout when it is inflated.
 */
package app.detail.item

class DescriptionText(val value: CharSequence, val isTitle: Boolean)
