package app.detail.item

/**
 * A row of the product details list: characteristics, cups, description blocks.
 */
interface DetailItem
