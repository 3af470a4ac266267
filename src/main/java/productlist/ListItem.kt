package productlist

import contactadapter.Identifiable

/**
 * A row of the product list: a header, a product or an error.
 */
interface ListItem : Identifiable
