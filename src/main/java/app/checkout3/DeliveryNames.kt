package app.checkout3

import app.binding.CheckoutFormBinding
import app.binding.SingleTextBinding

/*
 * screen_delivery_methods' views under the names the delivery screen reads them by; the binding
 * keeps positional names (DeliveryMethodsBindingInflater fills them in this order).
 */
val CheckoutFormBinding.addressesList get() = list
val CheckoutFormBinding.addressesTitle get() = title
val CheckoutFormBinding.boutiquePickup get() = radioButton
val CheckoutFormBinding.boutiqueSelectedGroup get() = group
val CheckoutFormBinding.comment get() = inputLayout
val CheckoutFormBinding.courierMethod get() = secondRadio
val CheckoutFormBinding.courierShippingMethodsList get() = secondList
val CheckoutFormBinding.guestAddress get() = message
val CheckoutFormBinding.proceedToPaymentButton get() = submit
val CheckoutFormBinding.recyclingBagCheckBox get() = checkBox
/** The selected boutique's address line (boutique_selected / boutiqueLocationAddress). */
val SingleTextBinding.boutiqueLocationAddress get() = label
