/*
 * Drives the checkout delivery step by binding presentation-model streams to several views and
 * sending taps back to the model. These views are the address list or guest form, the courier and
 * pick-up radio choices, the courier method rows, the shipping date picker, the time-slot rows and
 * the comment field. The isCustomerKey argument picks the saved-address list for customers and the
 * guest form otherwise, both when the view is created and when the address choice is bound.
 * Several updates go through DeliveryCallbacks with a numeric mode. Visibility of the courier and
 * pick-up sections is set in one place, the Boolean updateDeliveryOptions, which the pick-up taps
 * call.
 */
package app.checkout3

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.BaseBindingFragment
import app.binding.CheckoutFormBinding
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.bindTo
import app.button.bindEnabled
import app.checkout.delivery.SelectableItemAdapter
import app.checkout.delivery.TimeSlotAdapter
import app.util.bindChecked
import app.visibility.visibilityConsumer
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import androidx.appcompat.app.AppCompatActivity as MainActivity
import app.checkout.delivery.ShippingMethodItem
import app.config.StringResources2
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.extension.toPrice
import com.wellarix.domain.customer.Country
import com.wellarix.extension.setVisible
import org.koin.core.parameter.parametersOf

class DeliveryFragment(
  bundle: Bundle
) : BaseBindingFragment<DeliveryPresentationModel, CheckoutFormBinding>(DeliveryMethodsBindingInflater, bundle) {

  /**
   * Address rows, created in onViewCreated and fed by addressesState.
   */
  lateinit var adapter: AddressSelectAdapter
  /**
   * Recreated for each courier method list and null until the first list arrives.
   */
  var deliveryState: SelectableItemAdapter? = null
  /**
   * Time-slot rows held as slot-to-ticked pairs, rewritten whenever selectedIndexState emits.
   */
  lateinit var resultHandler: TimeSlotAdapter

  /**
   * Koin builds the model with this fragment's args as its parameter.
   */
  override fun providePresentationModel(): DeliveryPresentationModel =
    getKoin().get<DeliveryPresentationModel>(null) { parametersOf(args) }

  override fun onBindPresentationModel(
    view: View,
    pm: DeliveryPresentationModel
  ) {
    with(pm) {
      addressesState bindTo adapter
      // Customers have the list mark the chosen row, while guests have the choice handed to
      // DeliveryCallbacks mode 4.
      val isCustomer = args.getBoolean("isCustomerKey")
      if (isCustomer) {
        // NoAddress hands the adapter null.
        selectedAddressState bindTo { adapter.selectedAddress = it.getAddress() }
      } else {
        selectedAddressState bindTo DeliveryCallbacks(this@DeliveryFragment, 4) // the address's one-line label
      }

      binding.proceedToPaymentButton.bindEnabled(proceedEnabled)

      // Views hidden by these bindings use GONE, so they take no layout space.
      bannerVisible bindTo visibilityConsumer(binding.banner.root, View.GONE)
      recyclingBagVisible bindTo visibilityConsumer(binding.recyclingBagCheckBox, View.GONE)
      courierSelectedState bindTo { updateDeliveryOptions(it) }
      courierMethodText bindTo binding.courierMethod::setText
      pickupMethodText bindTo { binding.boutiquePickup.text = it }
      boutiquePickupVisible bindTo visibilityConsumer(binding.boutiquePickup, View.GONE)
      boutiqueAddressText bindTo { binding.info.boutiqueLocationAddress.text = it }
      courierMethodsState bindTo ::setCourierDeliveryMethods
      pickupMethodsState bindTo ::setPickUpDeliveryMethods
      // Loading turns off clickability rather than enabled state, which proceedEnabled controls.
      progressState bindTo { binding.proceedToPaymentButton.isClickable = !it }
      bindChecked(recyclingBagChecked, binding.recyclingBagCheckBox)
      shippingDateState bindTo { date ->
        DeliveryCallbacks(this@DeliveryFragment, 0)(date)
      }
      // A null list opens nothing; otherwise the picker opens preselected on the current date's
      // epoch millis, or with no day if none is chosen.
      shippingDatesState bindTo { dates ->
        if (dates != null) showShippingDatePicker(dates, shippingDateState.valueOrNull?.date?.time)
      }
      selectedSlotState bindTo { slot ->
        DeliveryCallbacks(this@DeliveryFragment, 1)(slot)
      }
      // The slot ticked is the one chosen, also in a list drawn again (the step shown again over the address form).
      selectedIndexState bindTo { index ->
        resultHandler.items = resultHandler.items.mapIndexedTo(ArrayList(resultHandler.items.size)) { i, (slot, _) -> slot to (i == index) }
        // Every item may have changed, so all rows are redrawn.
        resultHandler.notifyDataSetChanged()
      }
      commentState bindTo binding.comment
      timeSlotState bindTo DeliveryCallbacks(this@DeliveryFragment, 2)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // activity!! throws if the fragment is not attached to an activity.
    val context = activity!!
    adapter = AddressSelectAdapter(context, ::onSelectAddress, ::onAddAddress)
    binding.addressesList.layoutManager = LinearLayoutManager(activity!!)
    binding.addressesList.adapter = adapter
    // Courier takes its first method (DeliveryClickListener); the pick-up click here changes only the views,
    // as courierSelectedState emissions do.
    binding.courierMethod.setOnClickListener {
      DeliveryClickListener(this, 0).onClick(it)
    }
    // setPickUpDeliveryMethods replaces this listener once pick-up methods arrive, and that
    // listener also tells the model.
    binding.boutiquePickup.setOnClickListener {
      updateDeliveryOptions(false)
    }
    val isCustomer = args.getBoolean("isCustomerKey")
    binding.guestAddress.setVisible(!isCustomer)
    binding.addressesList.setVisible(isCustomer)
    // The recycling bag checkbox is hidden when the shared or default country is Saudi Arabia.
    if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
      binding.recyclingBagCheckBox.setVisible(false)
    }

    with(binding) {
      // Both date fields start the same date flow in the model.
      textInput.setOnClickListener { presentationModel.onDateClicked() }
      input.setOnClickListener { presentationModel.onDateClicked() }
    }
    binding.proceedToPaymentButton.setOnClickListener { presentationModel.proceedToPayment() }
    binding.info.root.setOnClickListener { presentationModel.chooseBoutique() }
  }

  fun updateDeliveryOptions(selection: ShippingSelection) {
    // Mode 7 of DeliveryCallbacks gets every selection; only NoMethodSelected also redraws the
    // courier rows, from the latest list if there is one.
    DeliveryCallbacks(this, 7)(selection)
    // Methods loaded again (another address) start with none chosen: their rows are drawn again unchecked.
    if (selection == NoMethodSelected) presentationModel.courierMethodsState.valueOrNull?.let(::setCourierDeliveryMethods)
  }

  /** An address row: the edit icon opens it, a tap makes it the shipping address. */
  fun onSelectAddress(address: CustomerAddress, edit: Boolean) {
    if (edit) presentationModel.editAddress(address) else presentationModel.selectAddress(address)
  }

  fun onAddAddress() = presentationModel.addAddress()

  /** Courier rows: "carrier - method" and the cost (free transport at 0, empty when unknown). */
  fun setCourierDeliveryMethods(methods: List<ShippingMethod>) {
    // The row whose method equals the current CourierDelivery in loadingState is checked; any
    // other loading state checks none.
    val selected = (presentationModel.loadingState.valueOrNull as? CourierDelivery)?.shippingMethod
    val items = methods.map { method ->
      val cost = if (method.cost == 0.0) resourceProvider.getString(StringResources2.cart_free_transport) else method.cost?.toPrice() ?: ""
      // A carrier "A" with method "Express" gives the label "A - Express".
      ShippingMethodItem(method, method.carrierTitle + " - " + method.methodTitle, cost, method == selected)
    }
    // Each list gets a new adapter whose row clicks go to DeliveryCallbacks mode 8.
    deliveryState = SelectableItemAdapter(items, DeliveryCallbacks(this, 8))
    binding.courierShippingMethodsList.layoutManager = LinearLayoutManager(activity!!)
    binding.courierShippingMethodsList.adapter = deliveryState
  }

  /** Boutique pick-up is one choice, made with its radio button (a boutique first): the first pick-up method. */
  fun setPickUpDeliveryMethods(methods: List<ShippingMethod>) {
    // Replaces the earlier listener; the captured list means a tap picks the first method of the
    // latest list, or null if that list was empty.
    binding.boutiquePickup.setOnClickListener {
      updateDeliveryOptions(false)
      presentationModel.choosePickup(methods.firstOrNull())
    }
  }

  // A null choice leaves both options unchecked and keeps the courier sections visible.
  fun updateDeliveryOptions(isGiftWrapping: Boolean?) {

    // For example, false checks pick-up, hides the addresses, divider, title and courier list, and
    // shows the boutique group; the address list also needs a customer and the guest form a guest.
    val isCustomer = args.getBoolean("isCustomerKey")
    binding.courierMethod.isChecked = isGiftWrapping == true
    binding.boutiquePickup.isChecked = isGiftWrapping == false
    binding.addressesList.setVisible((isGiftWrapping ?: true) && isCustomer)
    binding.guestAddress.setVisible((isGiftWrapping ?: true) && !isCustomer)
    binding.divider.setVisible(isGiftWrapping ?: true)
    binding.addressesTitle.setVisible(isGiftWrapping ?: true)
    binding.courierShippingMethodsList.setVisible(isGiftWrapping ?: true)
    binding.boutiqueSelectedGroup.setVisible(isGiftWrapping == false)
  }

  fun showShippingDatePicker(
    dates: List<Long>,
    currentSelection: Long?
  ) {
    // Only days accepted by the validator built from the offered dates can be picked.
    val constraints = CalendarConstraints.Builder()
      .setValidator(AllowedDatesValidator(dates))
      .build()
    val materialDatePicker = MaterialDatePicker.Builder.datePicker()
      .setTitleText("Select Shipping Date")
      .setSelection(currentSelection)
      .setCalendarConstraints(constraints)
      .build()
    // On confirm, the picker's selection in UTC epoch millis goes to the model.
    materialDatePicker.addOnPositiveButtonClickListener { presentationModel.onDateSelected(it) }
    // The cast throws if the router's activity is not an AppCompatActivity.
    val mainActivity = router.activity as MainActivity
    materialDatePicker.show(mainActivity.supportFragmentManager, "")
  }
}
