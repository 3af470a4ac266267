/*
 * Turns checkout events into state updates on a CheckoutViewModel, with kind choosing the event.
 * Kind 0 clears the loading flag, kind 1 turns a Cart2 into cart rows and price summary rows, and
 * any other kind flips the summary-expanded flag. Kind 1 reads the cart's products and totals,
 * pulls radio option names from each product's catalog entry, and formats text with the view
 * model's context. It writes its results to four view-model states through States.set.
 */
package app.checkout2

import app.cart.data.Cart2
import app.config.StringResources2
import app.live.States
import com.wellarix.data.system.Currency
import com.wellarix.domain.models.OptionItem
import com.wellarix.domain.models.Price
import com.wellarix.extension.toPrice

/** Callback of [CheckoutViewModel]; [kind] selects which event it handles. */
class CartSummaryMapper(val viewModel: CheckoutViewModel, val kind: Int) : (Any?) -> Unit {

    /**
     * The argument o is only read by kind 1; kinds 0 and the else branch ignore it.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // The error itself is ignored; only the loading state is cleared.
                States.set(viewModel.isLoading, false)
            }
            1 -> {
                // Throws if o is null or is not a Cart2, so kind 1 must only be fed a loaded cart.
                val cart = (o as Cart2?)!!
                // Only products with cart entries that all have a known id are shown.
                val products = cart.products.filter { info ->
                    info.cartItemsInfo.isNotEmpty() && info.cartItemsInfo.none { it.id == -1 }
                }
                val totals = cart.totals
                val cartLines = products.map { info ->
                    val product = info.catalogItemInfo
                    info.cartItemsInfo.map { item ->
                        val price = totals.items.singleOrNull { it.id == item.id }?.price ?: 0f
                        // Only the first Radio option group of the product is used; other option
                        // groups never show up in the title.
                        val radioOptionId = product.items?.firstOrNull { it.type == OptionItem.Type.Radio }?.optionId
                        val radioOptions = product.items?.firstOrNull { it.type == OptionItem.Type.Radio }?.options
                        // selectedOptions holds pairs of group id and chosen ids; the pair whose
                        // group matches the radio group supplies the chosen ids.
                        val selectedIds = item.selectedOptions?.firstOrNull { it.first == radioOptionId }?.second
                        // Ids with no matching option or name are dropped, and an empty joined
                        // result becomes null so no suffix is added.
                        val optionNames = selectedIds?.mapNotNull { optionId ->
                            radioOptions?.firstOrNull { it.id == optionId }?.product?.name
                        }?.joinToString(" + ")?.takeIf { it.isNotEmpty() }
                        // For example, an item with no name of its own on product "Burger" with
                        // chosen options "Cheese" and "Bacon" gets the title "Burger - Cheese +
                        // Bacon".
                        val title = "${item.name ?: product.name}${if (optionNames != null) " - $optionNames" else ""}"
                        // One row per cart entry, so a product with two entries gives two rows
                        // after flatten.
                        CartLineItem(
                            title,
                            price.toPrice(),
                            viewModel.context().getString(StringResources2.payment_method_item_count, item.quantity),
                            item.quantity,
                            product.thumbnail.url,
                        )
                    }
                }.flatten()

                // The subtotal, discount, shipping and total rows use this currency; tax and
                // per-discount rows keep the currency of their own Price.
                val currency = Currency.currencyFormatted()
                val summaryLines = ArrayList<SummaryLine>()
                summaryLines.add(
                    SummaryLine(
                        viewModel.context().getString(StringResources2.checkout_subtotal_with_tax),
                        Price(totals.subTotalIncludingTax, currency),
                        false,
                        false,
                    )
                )
                // With no discounts a single zero discount row is still shown.
                if (totals.discounts.isEmpty()) {
                    summaryLines.add(
                        SummaryLine(
                            viewModel.context().getString(StringResources2.checkout_discount),
                            Price(0.0, currency),
                            false,
                            false,
                        )
                    )
                } else {
                    // The total is negated for display, so a discountTotal of 5.0 shows as -5.0.
                    summaryLines.add(
                        SummaryLine(
                            viewModel.context().getString(StringResources2.checkout_discount),
                            Price(totals.discountTotal * -1, currency),
                            false,
                            false,
                        )
                    )
                    // Each discount also gets its own negated row, and only these rows pass true
                    // as the last flag.
                    for (discount in totals.discounts) {
                        summaryLines.add(
                            SummaryLine(
                                discount.label,
                                discount.price.copy(value = discount.price.value * -1),
                                false,
                                true,
                            )
                        )
                    }
                }
                summaryLines.add(
                    SummaryLine(
                        viewModel.context().getString(StringResources2.order_complete_shipping),
                        Price(totals.shipping, currency),
                        false,
                        false,
                    )
                )
                // One row per tax entry, in the order totals.taxes gives them, placed between
                // shipping and the order total.
                for (tax in totals.taxes) {
                    summaryLines.add(SummaryLine(tax.label, tax.price, false, false))
                }
                // The order total is the last row and the only one with the third flag set to
                // true.
                summaryLines.add(
                    SummaryLine(
                        viewModel.context().getString(StringResources2.checkout_order_total),
                        Price(totals.grandTotal, currency),
                        true,
                        false,
                    )
                )

                States.set(viewModel.summaryLines, summaryLines)
                States.set(viewModel.cartLines, cartLines)
                // cartItemsCount comes straight from the cart, while totalQuantity sums only the
                // rows that passed the product filter above.
                States.set(viewModel.cartItemsCount, cart.itemsCount)
                States.set(viewModel.totalQuantity, cartLines.sumOf { it.quantity })
            }
            else -> {
                val state = viewModel.isSummaryExpanded
                // Throws if the state does not hold a Boolean; each call flips it once.
                States.set(state, !(state.get() as Boolean))
            }
        }
    }
}
