/*
 * Turns each dialog event from a stream into a shown Android dialog. accept picks one branch by
 * the fixed kind given at construction. For a ResultsLoaded event, that branch casts the host
 * fragment and the event payload to the types the kind expects, builds the dialog, stores it in
 * the shared dialogRef, attaches a dismiss listener that receives this handler, and shows it. A
 * CancelResult instead calls onEmpty as a no-argument function. After each ResultsLoaded branch
 * that gets as far as show, dialogRef holds the dialog that branch built.
 */
package app.banner

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.emoji2.text.s_2
import app.address.BaseBindingFragment
import app.alert.AlertBuilder
import app.alertcontroller.AlertParams
import app.alertcontroller.DropdownArrayAdapter
import app.binding.DialogBoutiqueInfoBinding
import app.binding.GetDirectionsBinding
import app.binding.TitleValueBinding
import app.boutique.ui.BoutiqueFragment
import app.boutique.ui.ControlClickListener
import app.boutiques.map.BoutiquesMapFragment
import app.calendar.style.ButtonType
import app.calendar.style.CalendarStyleHolder
import app.calendar.style.CancelHandler
import app.calendar.style.DismissHandler
import app.callbacks.BooleanStateListener
import app.callbacks.DismissCallback
import app.cart.CartFragment
import app.cart.DialogButtonListener
import app.cart.rx.QuantityDialog
import app.checkout.CheckoutFragment
import app.config.DialogClickListener
import app.config.DimenResources
import app.config.LayoutResources
import app.config.StringResources
import app.config.ViewIds
import app.contact.ContactDetails
import app.contact.ContactSheet
import app.date.DateUtils
import app.dialogevent.BooleanState
import app.dialogevent.CancelResult
import app.dialogevent.DialogResult
import app.dialogevent.ResultsLoaded
import app.dispatch2.ListPickerDialog
import app.dispatch2.TaggedHolder
import app.belrinor.postpone.BelriNorFrequencyFragment
import app.belrinor.postpone.PostponeNextShipmentScreen
import app.belrinor.ui.DeleteOrderListener
import app.belrinor.ui.BelriNorDetailFragment
import app.phone.PhoneEditFragment
import app.product.ProductDetailFragment
import app.productlist.ProductCategoryFragment
import app.productlist.ProductListFragment
import app.productlist.ProductSearchFragment
import app.productselection.ProductSelectionFragment
import app.productselection.SleevesDialogBuilder
import app.sheet2.ModalSheetDialog
import app.sheets.PhonePrefixBottomSheet
import app.shipment.SkipDismissListener
import app.shipment.SubscriptionDetailsFragment
import app.sleeves.SleeveOptions
import app.wishlist.WishlistFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.wellarix.domain.boutiques.Boutique
import com.wellarix.domain.product.ProductInfo
import io.reactivex.functions.Consumer
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shows the dialog asked for by a [ResultsLoaded] event on the fragment type selected by [kind],
 * keeping it in [dialogRef]; a [CancelResult] runs [onEmpty] instead.
 */
class DialogEventHandler(
	@JvmField val callback: BooleanState,
	@JvmField val dialogRef: Ref.ObjectRef<Dialog?>,
	@JvmField val onEmpty: Lambda<*>,
	@JvmField val host: BaseBindingFragment,
	@JvmField val kind: Int
) : Consumer<DialogResult<*>> {

	/**
	 * Every branch creates and shows Android views, so events must be delivered on the main
	 * thread. Each call builds a new dialog, and the new dialog replaces whatever dialogRef held
	 * before.
	 */
	override fun accept(event: DialogResult<*>) {

		// Each kind is tied to one host fragment class, and the branch casts host to that class. A
		// kind paired with any other fragment throws ClassCastException. Any kind outside 0..28,
		// including negatives, lands in the BelriNorDetailFragment branch at the end. Events that
		// are neither ResultsLoaded nor CancelResult match no case and do nothing.
		when (kind) {
			// Phone prefix sheet for PhoneInputFragment. Unlike kind 1, the callback is wrapped in
			// BooleanStateListener with index 1 rather than passed as is; kind 2 uses the same
			// wrapper with index 2.
			0 -> when (event) {
				is ResultsLoaded<*> -> {
					// activity!! throws NullPointerException when the fragment is not attached, so
					// this branch must only run while the host is attached. The same holds for
					// every activity!! below.
					val activity = (host as PhoneInputFragment).activity!!
					val dialog = PhonePrefixBottomSheet(activity, BooleanStateListener(callback, 1))
					// The dialog is stored before its listener is set and before show, so
					// dialogRef already points at it by the time any dismissal can fire. show then
					// goes through the ref, which at this point holds this same dialog.
					dialogRef.element = dialog
					// The listener is given this handler rather than the dialog, which gives it
					// access to dialogRef and the other fields. The number differs per branch and
					// is passed through unchanged.
					dialog.setOnDismissListener(DismissCallback(this, 1))
					dialogRef.element?.show()
				}
				// onEmpty is declared as Lambda<*> and must be a no-argument function, or this
				// cast throws ClassCastException. Its return value is ignored. Every branch
				// handles CancelResult this same way.
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Same sheet as kind 0, but for PhoneEditFragment, with the raw callback and dismiss
			// index 3.
			1 -> when (event) {
				is ResultsLoaded<*> -> {
					val activity = (host as PhoneEditFragment).activity!!
					val dialog = PhonePrefixBottomSheet(activity, callback)
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 3))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			2 -> when (event) {
				is ResultsLoaded<*> -> {
					// This cast throws ClassCastException if the loaded value is not
					// ContactDetails. Every payload cast below fails the same way for its own
					// type.
					val details = event.value as ContactDetails
					val activity = (host as BoutiqueFragment).activity!!
					val dialog = ContactSheet(activity, details, BooleanStateListener(callback, 2))
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 4))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			3 -> when (event) {
				is ResultsLoaded<*> -> {
					val fragment = host as BoutiqueFragment
					// Kind 3 builds its bottom sheet by hand from an inflated layout, instead of
					// using a ready-made sheet class.
					val sheetDialog = ModalSheetDialog(fragment.activity!!)
					// Inflating with a null parent and attachToRoot false returns the layout root
					// itself, unattached, so it can later be passed to setContentView.
					val view = LayoutInflater.from(fragment.activity!!)
						.inflate(LayoutResources.bottom_boutique_get_directions, null, false)
					val mapsTextId = ViewIds.googleMapsText
					// findChildViewById returns null when the ID is absent, and that null becomes
					// a NullPointerException naming the resource. A layout without the maps text
					// view fails here, before any dialog is stored in dialogRef.
					val mapsText = ViewBindings.findChildViewById(view, mapsTextId) as TextView?
						?: throw NullPointerException(
							"Missing required view with ID: " + view.resources.getResourceName(mapsTextId)
						)
					// The inflated root must be a LinearLayout, or this cast throws.
					val root = view as LinearLayout
					GetDirectionsBinding(root, mapsText, 0)
					// Tapping the maps text reports through ControlClickListener with index 0;
					// kind 4 uses indexes 1 and 2 of the same listener type.
					mapsText.setOnClickListener(ControlClickListener(callback, 0))
					sheetDialog.setContentView(root)
					dialogRef.element = sheetDialog
					sheetDialog.setOnDismissListener(DismissCallback(this, 5))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			4 -> when (event) {
				is ResultsLoaded<*> -> {
					val boutique = event.value as Boutique
					val fragment = host as BoutiquesMapFragment
					val inflater = LayoutInflater.from(fragment.activity)
					var params: WindowManager.LayoutParams? = null
					val view = inflater.inflate(LayoutResources.dialog_boutique_info, null, false)
					// missingId always holds the ID currently being looked up, so when a check
					// fails, the exception at the end names exactly that view. For example, if
					// include and moreButton are found but openButton is not, missingId is
					// openButton when control falls out of the nested ifs.
					var missingId = ViewIds.include
					val includeView = ViewBindings.findChildViewById(view, missingId)
					if (includeView != null) {
						val infoRow = TitleValueBinding.bind(includeView)
						missingId = ViewIds.moreButton
						val moreButton = ViewBindings.findChildViewById(view, missingId) as MaterialButton?
						if (moreButton != null) {
							missingId = ViewIds.openButton
							val openButton = ViewBindings.findChildViewById(view, missingId) as ImageButton?
							if (openButton != null) {
								missingId = ViewIds.textGuideline
								// The guideline is only checked for presence; it is neither kept
								// nor passed to the binding.
								if (ViewBindings.findChildViewById(view, missingId) as Guideline? != null) {
									val root = view as ConstraintLayout
									DialogBoutiqueInfoBinding(root, infoRow, moreButton, openButton, 0)
									infoRow.titleTextView.text = boutique.address
									infoRow.valueTextView.text = boutique.name
									moreButton.setOnClickListener(ControlClickListener(callback, 1))
									openButton.setOnClickListener(ControlClickListener(callback, 2))
									val context = fragment.activity!!
									// getDimension returns the dimension in pixels as a float,
									// already scaled for the device density.
									val offset =
										context.resources.getDimension(DimenResources.marker_center_vertical_offset)
									val builder = AlertBuilder(fragment.activity!!)
									// builder.params must be an AlertParams, or this cast throws.
									// The content view and the cancel and dismiss handlers are
									// placed on those params before create is called.
									val alertParams = builder.params as AlertParams
									alertParams.view = root
									alertParams.onCancelListener = CancelHandler(callback, 1)
									alertParams.onDismissListener = DismissHandler(callback, 1)
									val dialog: Dialog = builder.create()
									// A dialog's window can be null. In that case params stays
									// null, and neither adjustment below nor the write-back takes
									// effect.
									val window = dialog.window
									if (window != null) {
										params = window.attributes
									}
									if (params != null) {
										// Subtracts the offset from the window's y position. toInt
										// truncates toward zero, so an offset of 24.7 px changes y
										// from 0 to -24.
										params.y -= offset.toInt()
									}
									if (params != null) {
										// Show the map behind the dialog without dimming it
										params.flags = params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
									}
									// Assigning the attributes back to the window is what applies
									// the changed y and flags. Editing the params object alone
									// does not update the window.
									window?.attributes = params
									dialogRef.element = dialog
									dialog.setOnDismissListener(DismissCallback(this, 6))
									dialogRef.element?.show()
									// This return is the only exit from the success path; any
									// failed view lookup falls through to the throw below.
									return
								}
							}
						}
					}
					throw NullPointerException(
						"Missing required view with ID: " + view.resources.getResourceName(missingId)
					)
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Kinds 5, 7, 10, 13, 17 and 20 build this dialog identically for different host
			// fragments; only the host cast and the dismiss index differ.
			5 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductDetailFragment).activity!!
					val dialog: Dialog = s_2(activity, product, callback, 27).g()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 7))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Quantity dialog. Kinds 6, 8, 11, 14, 18 and 21 build it identically for different
			// host fragments; only the host cast and the dismiss index differ.
			6 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductDetailFragment).activity!!
					val dialog = QuantityDialog(activity, product, callback)
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 8))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Same as kind 5, with ProductListFragment as host and dismiss index 9.
			7 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductListFragment).activity!!
					val dialog: Dialog = s_2(activity, product, callback, 27).g()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 9))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			8 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductListFragment).activity!!
					val dialog = QuantityDialog(activity, product, callback)
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 10))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Sleeves dialog built from the loaded SleeveOptions. Kinds 9, 12, 15, 16 and 22
			// repeat it for other hosts, each with its own dismiss index.
			9 -> when (event) {
				is ResultsLoaded<*> -> {
					val options = event.value as SleeveOptions
					val activity = (host as ProductListFragment).activity!!
					val dialog: Dialog = SleevesDialogBuilder(activity, options, callback).buildSleevesDialog()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 11))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Same as kind 5, with ProductSearchFragment as host and dismiss index 12.
			10 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductSearchFragment).activity!!
					val dialog: Dialog = s_2(activity, product, callback, 27).g()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 12))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			11 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductSearchFragment).activity!!
					val dialog = QuantityDialog(activity, product, callback)
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 13))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			12 -> when (event) {
				is ResultsLoaded<*> -> {
					val options = event.value as SleeveOptions
					val activity = (host as ProductSearchFragment).activity!!
					val dialog: Dialog = SleevesDialogBuilder(activity, options, callback).buildSleevesDialog()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 14))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Same as kind 5, with ProductCategoryFragment as host and dismiss index 15.
			13 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductCategoryFragment).activity!!
					val dialog: Dialog = s_2(activity, product, callback, 27).g()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 15))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			14 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductCategoryFragment).activity!!
					val dialog = QuantityDialog(activity, product, callback)
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 16))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			15 -> when (event) {
				is ResultsLoaded<*> -> {
					val options = event.value as SleeveOptions
					val activity = (host as ProductCategoryFragment).activity!!
					val dialog: Dialog = SleevesDialogBuilder(activity, options, callback).buildSleevesDialog()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 17))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// The wishlist host only has the sleeves, kind 5 style and quantity dialogs, as kinds
			// 16, 17 and 18.
			16 -> when (event) {
				is ResultsLoaded<*> -> {
					val options = event.value as SleeveOptions
					val activity = (host as WishlistFragment).activity!!
					val dialog: Dialog = SleevesDialogBuilder(activity, options, callback).buildSleevesDialog()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 18))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			17 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as WishlistFragment).activity!!
					val dialog: Dialog = s_2(activity, product, callback, 27).g()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 19))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			18 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as WishlistFragment).activity!!
					val dialog = QuantityDialog(activity, product, callback)
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 20))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Yes/no confirmation titled from cart_clear_question. Yes reports through
			// DialogButtonListener index 0 and no through index 1. The loaded payload is not read.
			19 -> when (event) {
				is ResultsLoaded<*> -> {
					val fragment = host as CartFragment
					val builder = TaggedHolder(fragment.activity!!)
					val title = fragment.activity!!.getString(StringResources.cart_clear_question)
					builder.setTitle(title)
					builder.setButtonRes(ButtonType.POSITIVE, StringResources.common_yes, DialogButtonListener(callback, 0))
					builder.setButtonRes(ButtonType.NEGATIVE, StringResources.common_no, DialogButtonListener(callback, 1))
					val dialog: Dialog = builder.build()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 21))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// ProductSelectionFragment uses kinds 20, 21 and 22 for the same three product dialogs
			// as the list hosts.
			20 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductSelectionFragment).activity!!
					val dialog: Dialog = s_2(activity, product, callback, 27).g()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 22))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			21 -> when (event) {
				is ResultsLoaded<*> -> {
					val product = event.value as ProductInfo
					val activity = (host as ProductSelectionFragment).activity!!
					val dialog = QuantityDialog(activity, product, callback)
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 23))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			22 -> when (event) {
				is ResultsLoaded<*> -> {
					val options = event.value as SleeveOptions
					val activity = (host as ProductSelectionFragment).activity!!
					val dialog: Dialog = SleevesDialogBuilder(activity, options, callback).buildSleevesDialog()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 24))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			23 -> when (event) {
				is ResultsLoaded<*> -> {
					// A null payload is allowed and selects the default-date branch. A non-null
					// Triple must hold Numbers in the order DatePickerDialog reads them: year,
					// then month counted from 0, then day of month.
					val date = event.value as Triple<*, *, *>?
					val fragment = host as BelriNorFrequencyFragment
					val dialog: DatePickerDialog
					if (date != null) {
						val activity = fragment.activity!!
						// The fragment is passed as the date-set listener, so
						// BelriNorFrequencyFragment must implement
						// DatePickerDialog.OnDateSetListener.
						dialog = DatePickerDialog(
							activity,
							fragment,
							(date.first as Number).toInt(),
							(date.second as Number).toInt(),
							(date.third as Number).toInt()
						)
						// Earliest selectable date is one day from now
						val minDate = Calendar.getInstance()
						// Adding 24 to Calendar.HOUR moves forward a full day but keeps the time
						// of day. A call at 15:30 gives 15:30 the next day, not the next midnight.
						// minDate takes the result in epoch milliseconds.
						minDate.add(Calendar.HOUR, 24)
						dialog.datePicker.minDate = minDate.time.time
					} else {
						// toDateTriple must return non-null for the default date, or the !! throws
						// NullPointerException. In this branch, both the initially shown date and
						// the minimum come from defaultMinDate.
						val defaultDate = DateUtils.toDateTriple(DateUtils.defaultMinDate())!!
						val activity = fragment.activity!!
						dialog = DatePickerDialog(
							activity,
							fragment,
							(defaultDate.first as Number).toInt(),
							(defaultDate.second as Number).toInt(),
							(defaultDate.third as Number).toInt()
						)
						// defaultMinDate is called a second time here, so the minimum comes from a
						// fresh call rather than from the value used for the initial date.
						dialog.datePicker.minDate = DateUtils.defaultMinDate().time
					}
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 25))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			24 -> when (event) {
				is ResultsLoaded<*> -> {
					// The list payload feeds both the picker and the adapter, so a tapped row
					// position refers to the same items the picker holds.
					val items = event.value as List<*>
					val activity = (host as BelriNorFrequencyFragment).activity!!
					val picker = ListPickerDialog(items, activity, callback)
					// Rows use the platform spinner dropdown item layout. Each tap goes to the
					// ListPickerDialog through DialogClickListener with index 1.
					val dialog: Dialog? = AlertDialog.Builder(activity).setAdapter(
						DropdownArrayAdapter(
							activity,
							android.R.layout.simple_spinner_dropdown_item,
							items
						),
						DialogClickListener(picker, 1)
					).create()
					dialogRef.element = dialog
					// The dialog is typed as nullable here, so the listener is attached with a
					// safe call.
					dialog?.setOnDismissListener(DismissCallback(this, 26))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Same date picker as kind 23, but for PostponeNextShipmentScreen, which must likewise
			// implement the date-set listener. Only the dismiss index, 27, differs.
			25 -> when (event) {
				is ResultsLoaded<*> -> {
					val date = event.value as Triple<*, *, *>?
					val fragment = host as PostponeNextShipmentScreen
					val dialog: DatePickerDialog
					if (date != null) {
						val activity = fragment.activity!!
						dialog = DatePickerDialog(
							activity,
							fragment,
							(date.first as Number).toInt(),
							(date.second as Number).toInt(),
							(date.third as Number).toInt()
						)
						// Earliest selectable date is one day from now
						val minDate = Calendar.getInstance()
						minDate.add(Calendar.HOUR, 24)
						dialog.datePicker.minDate = minDate.time.time
					} else {
						val defaultDate = DateUtils.toDateTriple(DateUtils.defaultMinDate())!!
						val activity = fragment.activity!!
						dialog = DatePickerDialog(
							activity,
							fragment,
							(defaultDate.first as Number).toInt(),
							(defaultDate.second as Number).toInt(),
							(defaultDate.third as Number).toInt()
						)
						dialog.datePicker.minDate = DateUtils.defaultMinDate().time
					}
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 27))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Error dialog whose message is the loaded String. The OK button, cancel and dismiss
			// report through DialogButtonListener with indexes 2, 3 and 4.
			26 -> when (event) {
				is ResultsLoaded<*> -> {
					val message = event.value as String
					val fragment = host as CheckoutFragment
					val builder = TaggedHolder(fragment.activity!!)
					val title = fragment.activity!!.getString(StringResources.common_error)
					builder.setTitle(title)
					(builder.params as CalendarStyleHolder).message = message
					val okText = fragment.activity!!.getString(StringResources.common_ok)
					builder.setButton(ButtonType.POSITIVE, okText, DialogButtonListener(callback, 2))
					(builder.params as CalendarStyleHolder).onCancelListener = DialogButtonListener(callback, 3)
					(builder.params as CalendarStyleHolder).onDismissListener = DialogButtonListener(callback, 4)
					// The outer dismiss listener set below is separate from the one placed on
					// params above; both take the dismissal through different objects.
					val dialog: Dialog = builder.build()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 28))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Identical to kind 26, but with listener indexes 5, 6 and 7 and dismiss index 29, so
			// the callback receives different indexes for the two checkout errors.
			27 -> when (event) {
				is ResultsLoaded<*> -> {
					val message = event.value as String
					val fragment = host as CheckoutFragment
					val builder = TaggedHolder(fragment.activity!!)
					val title = fragment.activity!!.getString(StringResources.common_error)
					builder.setTitle(title)
					(builder.params as CalendarStyleHolder).message = message
					val okText = fragment.activity!!.getString(StringResources.common_ok)
					builder.setButton(ButtonType.POSITIVE, okText, DialogButtonListener(callback, 5))
					(builder.params as CalendarStyleHolder).onCancelListener = DialogButtonListener(callback, 6)
					(builder.params as CalendarStyleHolder).onDismissListener = DialogButtonListener(callback, 7)
					val dialog: Dialog = builder.build()
					dialogRef.element = dialog
					dialog.setOnDismissListener(DismissCallback(this, 29))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			// Confirmation for skipping the next shipment, using the loaded String as message. Yes
			// and no report through indexes 8 and 9, and dismissal goes to SkipDismissListener
			// with index 0 instead of DismissCallback.
			28 -> when (event) {
				is ResultsLoaded<*> -> {
					val message = event.value as String
					val fragment = host as SubscriptionDetailsFragment
					val builder = TaggedHolder(fragment.activity!!)
					// The title is set from a resource ID here, while kinds 19, 26 and 27 resolve
					// their strings first and pass text.
					builder.setTitleRes(StringResources.eo_details_skip_next_shipment)
					(builder.params as CalendarStyleHolder).message = message
					val yesText = fragment.activity!!.getString(StringResources.common_yes)
					builder.setButton(ButtonType.POSITIVE, yesText, DialogButtonListener(callback, 8))
					val noText = fragment.activity!!.getString(StringResources.common_no)
					builder.setButton(ButtonType.NEGATIVE, noText, DialogButtonListener(callback, 9))
					val dialog: Dialog = builder.build()
					dialogRef.element = dialog
					dialog.setOnDismissListener(SkipDismissListener(this, 0))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
			else -> when (event) {
				is ResultsLoaded<*> -> {
					// The payload must be a Pair of order ID and message. The ID must be a Number
					// and is narrowed with toInt, so a Long above Int.MAX_VALUE wraps: 2147483648
					// becomes -2147483648.
					val order = event.value as Pair<*, *>
					val orderId = (order.component1() as Number).toInt()
					val message = order.component2() as String
					// This branch also serves every kind outside 0..28, so any such kind requires
					// a BelriNorDetailFragment host.
					val fragment = host as BelriNorDetailFragment
					val builder = TaggedHolder(fragment.activity!!)
					builder.setTitleRes(StringResources.eo_detail_deleteorder_message)
					(builder.params as CalendarStyleHolder).message = message
					val yesText = fragment.activity!!.getString(StringResources.common_yes)
					// The yes button carries the order ID inside DeleteOrderListener, so the
					// callback receives which order was confirmed. No uses DialogButtonListener
					// index 10.
					builder.setButton(ButtonType.POSITIVE, yesText, DeleteOrderListener(callback, orderId))
					val noText = fragment.activity!!.getString(StringResources.common_no)
					builder.setButton(ButtonType.NEGATIVE, noText, DialogButtonListener(callback, 10))
					val dialog: Dialog = builder.build()
					dialogRef.element = dialog
					// Shares SkipDismissListener with kind 28, using index 1 instead of 0.
					dialog.setOnDismissListener(SkipDismissListener(this, 1))
					dialogRef.element?.show()
				}
				CancelResult -> (onEmpty as Function0<*>).invoke()
			}
		}

	}
}
