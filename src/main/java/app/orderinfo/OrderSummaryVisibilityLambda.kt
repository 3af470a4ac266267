/*
 * Extension properties on OrderInfoController that each return a fresh lambda which updates the
 * checkout summary or the reorder state through binding when called.
 */
package app.orderinfo

import com.wellarix.extension.setVisible

/**
 * Subtotal and discount rows always share one visibility.
 */
internal val OrderInfoController.setupPriceVisibility: (Boolean) -> Unit
    get() = { visible: Boolean ->
        binding.checkoutSum.subtotal.setVisible(visible)
        binding.checkoutSum.subtotalValue.setVisible(visible)
        binding.checkoutSum.discountTitle.setVisible(visible)
        binding.checkoutSum.discountValue.setVisible(visible)
    }

/**
 * Shows the points-used row with a minus sign, so 150 reads "-150"; this lambda never hides the
 * row.
 */
internal val OrderInfoController.setupPointsUsed: (Int) -> Unit
    get() = { amount: Int ->
        binding.checkoutSum.pointsUsedView.setVisible(true)
        binding.checkoutSum.pointsUsedValue.text = "-${amount}"
    }

/**
 * Shows the points-earned row with the plain number, so 40 reads "40".
 */
internal val OrderInfoController.setupPointsEarned: (Int) -> Unit
    get() = { amount: Int ->
        binding.checkoutSum.pointsEarnedView.setVisible(true)
        binding.checkoutSum.pointsEarnedValue.text = "$amount"
    }

/**
 * Available enables reordering and hides the unavailable panel; unavailable disables the button
 * and shows the panel.
 */
internal val OrderInfoController.setupUnavailable: (Boolean) -> Unit
    get() = { available: Boolean ->
        binding.reorderButton.isEnabled = available
        binding.orderUnavailable.root.setVisible(available.not())
    }
