/*
 * Maps each kind of item change to a function that refreshes only the affected views of a bound
 * holder. ProductDiffCallback puts these objects into change payloads, and whoever applies a
 * payload calls each action with the holder. Every action reads the holder's current item, so the
 * holder must already hold the new item when the action runs.
 */
package productlist

sealed class ChangeAction(
    private val action: (item: Any?) -> Any?,
) : (Any?) -> Any? by action {
    object HEADER_TEXT_CHANGED : ChangeAction({
        /**
         * Any argument that is not a HeaderViewHolder makes this cast throw ClassCastException;
         * the same holds for ProductViewHolder in the actions below.
         */
        val holder = it as HeaderViewHolder
        (holder.binding.container as android.widget.TextView).text = holder.item.text
    })

    object IMAGE_LINK_CHANGED : ChangeAction({
        val holder = it as ProductViewHolder
        holder.bindImage()
    })

    object PRODUCT_TITLE_CHANGED : ChangeAction({
        val holder = it as ProductViewHolder
        holder.binding.secondText.text = holder.item.name
    })

    object TOTAL_PRICE_CHANGED : ChangeAction({
        val holder = it as ProductViewHolder
        holder.binding.thirdText.text = holder.item.totalPrice
    })

    object ALL_PRICES_CHANGED : ChangeAction({
        val holder = it as ProductViewHolder
        holder.binding.fourthText.text = holder.item.pricePerCount
    })

    object BUNDLE_OPTIONS_CHANGED : ChangeAction({
        val holder = it as ProductViewHolder
        holder.bindAttributes()
    })

    object COLOR_CHANGED : ChangeAction({
        val holder = it as ProductViewHolder
        holder.bindColor()
    })

    object ADD_BUTTON_CHANGED : ChangeAction({
        val holder = it as ProductViewHolder
        holder.bindAddButton()
    })

    object QUANTITY_COUNT_CHANGED : ChangeAction({
        val productViewHolder = it as ProductViewHolder
        val quantityButton = productViewHolder.binding.addButton
        // Updates only the quantity shown, leaving the button's visibility to ADD_BUTTON_CHANGED.
        quantityButton.setQuantity(productViewHolder.item.count)
    })

    object IN_PROGRESS_CHANGED : ChangeAction({
        val productViewHolder = it as ProductViewHolder
        val quantityButton = productViewHolder.binding.addButton
        quantityButton.setInProgress(productViewHolder.item.inProgress)
    })
}
