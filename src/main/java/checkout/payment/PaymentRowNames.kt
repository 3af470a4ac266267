package checkout.payment

import app.binding.ListItemBinding

/*
 * item_part_payment_method_holder's views under the names the payment method rows read them by;
 * the binding keeps positional names.
 */
val ListItemBinding.addresses get() = list
val ListItemBinding.billingAddress get() = titleText
val ListItemBinding.billingSameAsShipping get() = checkBox
val ListItemBinding.expandedGroup get() = contentLayout
val ListItemBinding.infoImage get() = image
