package bundle

/**
 * A row of a product list: a product of one of the three kinds, a header or a banner group.
 */
interface CatalogItem
