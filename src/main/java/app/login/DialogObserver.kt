/*
 * Acts as an RxJava Consumer of dialog results and builds one specific dialog or bottom sheet,
 * chosen by caseId, for the host screen of that case. On ResultsLoaded it casts the payload and
 * the host to the types that case expects, builds the dialog, stores it in the shared dialogRef,
 * attaches a SkipDismissListener that points back to this observer, then shows whatever dialogRef
 * holds. On a cancel result it casts action to DialogDismisser and invokes it. Button, cancel and
 * selection events go to callback through ActionListener or ItemSelectedHandler, each tagged with
 * its own number.
 */
package app.login

import android.app.AlertDialog
import android.app.Dialog
import android.text.Html
import app.address.AddressCancelListener
import app.address.AddressFormFragment
import app.address.AddressOkListener
import app.address.BaseBindingFragment
import app.account.ProfileFragment
import app.callbacks.ItemSelectedHandler
import app.calendar.style.ButtonType
import app.contact.ContactDetails
import app.contact.ContactSheet
import app.defaultscreen.ClubScreen
import app.config.StringResources2
import app.dialog.CustomDialogBuilder as TaggedHolder
import app.shipment.DialogDismisser
import app.shipment.SkipDismissListener
import app.sheet.ItemPickerBottomSheet
import app.sheets.PhonePrefixBottomSheet
import app.state.BooleanState
import app.state.CancelResult
import app.state.DialogResult
import app.state.ResultsLoaded
import app.text.StringFormatting as HtmlUtils
import app.ui.ViewModelCallback
import checkout.ActionListener
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import launch.LaunchView
import signup.SignUpFragment

/**
 * caseId is a val, so one instance builds the same kind of dialog for its whole life. host and
 * action must have the runtime types its case casts them to, or accept throws ClassCastException.
 * dialogRef is a Ref object, so the dialog stored in it is visible to any other holder of that
 * same Ref.
 */
class DialogObserver(
    val callback: BooleanState,
    val dialogRef: Ref.ObjectRef<Dialog?>,
    val action: () -> Unit,
    val host: ViewModelCallback,
    val caseId: Int
) : Consumer<DialogResult> {

    /**
     * Shows the dialog in dialogRef rather than a local, so every branch must store its dialog
     * there first; a null element shows nothing.
     */
    private fun launch() {
        dialogRef.element?.show()
    }
    
    /**
     * Branches on caseId first, then on the result type. Each ResultsLoaded replaces
     * dialogRef.element with a newly built dialog, and result types matched by no branch are
     * ignored.
     */
    override fun accept(dialogResult: DialogResult) {
        when (caseId) {
            0 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        // The payload carries no data here; the cast only checks that it is Unit
                        // and throws ClassCastException otherwise.
                        val unit = dialogResult.value as Unit
                        // requireContext throws if the LoginDialog is not attached, so this case
                        // must run while the fragment is attached.
                        val alert = RememberMeInfoDialog((host as LoginDialog).requireContext())
                        dialogRef.element = alert
                        // The dismiss listener is attached before launch so that it is already in
                        // place when the dialog is shown.
                        alert.setOnDismissListener(SkipDismissListener(this, 2))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            1 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        val unit = dialogResult.value as Unit
                        // Same dialog as case 0, but for a LoginScreen host. The activity is
                        // force-unwrapped, so a null activity throws NullPointerException.
                        val dialog = RememberMeInfoDialog((host as LoginScreen).getActivity()!!)
                        dialogRef.element = dialog
                        dialog.setOnDismissListener(SkipDismissListener(this, 3))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            2 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        val unit = dialogResult.value as Unit
                        val activity = (host as LaunchView).getActivity()!!
                        // Cancelable prompt built from the can_update strings, with update and
                        // later buttons. params.cancellable also gets its own listener, so three
                        // different numbers (11, 12, 13) can reach callback.
                        val holder = TaggedHolder(activity).apply {
                            params.isCancelable = true
                            setTitle(StringResources2.can_update_title)
                            params.message = activity.getText(StringResources2.can_update_text)
                            putButton(ButtonType.POSITIVE, StringResources2.update_button_text, ActionListener(callback, 11))
                            putButton(ButtonType.NEGATIVE, StringResources2.later_button_text, ActionListener(callback, 12))
                            params.cancellable = ActionListener(callback, 13)
                        }
                        // buildDialog produces the Dialog that is stored and shown; the holder
                        // itself is not kept.
                        val dialog = holder.buildDialog()
                        dialogRef.element = dialog
                        dialog.setOnDismissListener(SkipDismissListener(this, 4))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            3 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        val unit = dialogResult.value as Unit
                        val activity = (host as LaunchView).getActivity()!!
                        val holder = TaggedHolder(activity).apply {
                            // Unlike case 2, this prompt is not cancelable and has only the update
                            // button, so only number 14 can reach callback.
                            params.isCancelable = false
                            setTitle(StringResources2.must_update_title)
                            params.message = activity.getText(StringResources2.must_update_text)
                            putButton(ButtonType.POSITIVE, StringResources2.update_button_text, ActionListener(callback, 14))
                        }
                        val dialog = holder.buildDialog()
                        dialogRef.element = dialog
                        dialog.setOnDismissListener(SkipDismissListener(this, 5))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            4 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        val unit = dialogResult.value as Unit
                        // This PhonePrefixBottomSheet constructor takes only the activity and
                        // callback, unlike case 9, which also passes a map.
                        val dialog = PhonePrefixBottomSheet(
                            (host as SignUpFragment).activity!!,
                            callback
                        )
                        dialogRef.element = dialog
                        dialog.setOnDismissListener(SkipDismissListener(this, 8))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            5 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        // The payload is the message text shown under the common_notice title.
                        val str = dialogResult.value as String
                        val fragment = host as SignUpFragment

                        fragment.activity!!.getString(StringResources2.common_notice)

                        val holder = TaggedHolder(fragment.activity!!).apply {
                            setTitleText(fragment.activity!!.getString(StringResources2.common_notice))
                            params.message = str
                            putButtonText(ButtonType.POSITIVE, fragment.activity!!.getString(StringResources2.common_ok), ActionListener(callback, 15))
                            params.cancellable = ActionListener(callback, 16)
                            // Besides the OK button and params.cancellable, params.faState gets a
                            // third listener, so numbers 15, 16 and 17 each report a separate
                            // event.
                            params.faState = ActionListener(callback, 17)
                        }
                        val alert = holder.buildDialog()
                        dialogRef.element = alert
                        alert.setOnDismissListener(SkipDismissListener(this, 9))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            6 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        val unit = dialogResult.value as Unit
                        // Logout confirmation with yes and no buttons; no cancellable or faState
                        // listener is set on the builder here.
                        val activity = (host as ProfileFragment).getActivity()!!
                        val dialog = TaggedHolder(activity).apply {
                            setTitle(StringResources2.profile_logout)
                            params.message = activity.getText(StringResources2.logout_message)
                            putButton(ButtonType.POSITIVE, StringResources2.common_yes, ActionListener(callback, 18))
                            putButton(ButtonType.NEGATIVE, StringResources2.common_no, ActionListener(callback, 19))
                        }.buildDialog()
                        dialogRef.element = dialog
                        dialog.setOnDismissListener(SkipDismissListener(this, 10))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            7 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        // The payload is the ContactDetails the sheet displays; selections are
                        // forwarded to callback through ItemSelectedHandler with number 3.
                        val contactDetails = dialogResult.value as ContactDetails
                        val profileFragment = host as ProfileFragment

                        val activity = profileFragment.activity!!
                        val handler = ItemSelectedHandler(callback, 3)
                        val dialog = ContactSheet(activity, contactDetails, handler)
                        dialogRef.element = dialog
                        dialog.setOnDismissListener(SkipDismissListener(this, 11))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            8 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        // Cases 8, 10 and 11 share one pattern: a list payload shown in an
                        // ItemPickerBottomSheet. Each has its own title from resourceProvider
                        // (region, city, district) and its own handler number (6, 4, 5). The
                        // List<Any> cast checks only that the value is a List.
                        val list = dialogResult.value as List<Any>
                        val fragment = host as AddressFormFragment<*>

                        val activity = fragment.activity!!

                        val formatted = fragment.resourceProvider.getString(StringResources2.add_or_edit_address_region_title)

                        val handler = ItemSelectedHandler(callback, 6)

                        val sheet = ItemPickerBottomSheet(activity, formatted, list, handler)
                        dialogRef.element = sheet
                        sheet.setOnDismissListener(SkipDismissListener(this, 12))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            9 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        // Generic type arguments are erased, so these casts check only that the
                        // payload is a Map; key and value types are not checked at this point.
                        val map = dialogResult.value as Map<Any, Any>
                        val dialog = PhonePrefixBottomSheet(
                            (host as AddressFormFragment<*>).activity!!,
                            map as Map<String, String>,
                            callback
                        )
                        dialogRef.element = dialog
                        dialog.setOnDismissListener(SkipDismissListener(this, 13))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            10 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        val list = dialogResult.value as List<Any>
                        val fragment = host as AddressFormFragment<*>

                        val activity = fragment.activity!!

                        // The city title is read from resourceProvider rather than the activity,
                        // matching cases 8 and 11.
                        val formatted = fragment.resourceProvider.getString(StringResources2.add_or_edit_address_city_title)

                        val handler = ItemSelectedHandler(callback, 4)

                        val sheet = ItemPickerBottomSheet(activity, formatted, list, handler)
                        dialogRef.element = sheet
                        sheet.setOnDismissListener(SkipDismissListener(this, 14))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            11 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        val str = dialogResult.value as List<Any>
                        val addressFormFragment = host as AddressFormFragment<*>
                        val activity1 = addressFormFragment.activity!!

                        // The district picker reports selections with handler number 5, which
                        // keeps it apart from the region (6) and city (4) pickers.
                        val string = addressFormFragment.resourceProvider.getString(StringResources2.add_or_edit_address_district_title)

                        val itemSelectedHandler = ItemSelectedHandler(callback, 5)

                        val itemPickerBottomSheet =
                            ItemPickerBottomSheet(
                                activity1,
                                string,
                                str,
                                itemSelectedHandler
                            )

                        dialogRef.element = itemPickerBottomSheet
                        itemPickerBottomSheet.setOnDismissListener(SkipDismissListener(this, 15))

                        launch()
                    }

                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            12 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        // Error dialog for a BaseBindingFragment host, with the payload string as
                        // the message under the common_error title.
                        val str = dialogResult.value as String
                        val baseBindingFragment = host as BaseBindingFragment<*, *>

                        val alertDialogBuilder = TaggedHolder(baseBindingFragment.activity!!)

                        val titleString = baseBindingFragment.activity!!.getString(StringResources2.common_error)

                        alertDialogBuilder.setTitleText(titleString)
                        alertDialogBuilder.params.message = str

                        // The OK button, params.cancellable and params.faState report numbers 20,
                        // 21 and 22 to callback.
                        alertDialogBuilder.putButtonText(ButtonType.POSITIVE, baseBindingFragment.activity!!.getString(StringResources2.common_ok), ActionListener(callback, 20))

                        alertDialogBuilder.params.cancellable = ActionListener(callback, 21)

                        alertDialogBuilder.params.faState = ActionListener(callback, 22)

                        val dialog = alertDialogBuilder.buildDialog()

                        dialogRef.element = dialog
                        dialog.setOnDismissListener(SkipDismissListener(this, 16))
                        launch()
                    }

                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            13 -> {
                when (dialogResult) {
                    is ResultsLoaded -> {
                        val str = dialogResult.value as String
                        val baseBindingFragment = host as BaseBindingFragment<*, *>
                        // Shows the same error as case 12 but uses the platform
                        // AlertDialog.Builder. Cancel and OK therefore go through
                        // AddressCancelListener and AddressOkListener instead of numbered
                        // ActionListeners.
                        val alertDialogBuilder = AlertDialog.Builder(baseBindingFragment.activity!!).apply {
                            setTitle(baseBindingFragment.activity!!.getString(StringResources2.common_error))

                            setMessage(str)

                            setOnCancelListener(AddressCancelListener(callback))

                            setPositiveButton(StringResources2.common_ok, AddressOkListener(callback))
                        }

                        // create() builds the dialog without showing it; launch shows it after the
                        // dismiss listener is attached.
                        val dialog = alertDialogBuilder.create()

                        dialogRef.element = dialog
                        dialog.setOnDismissListener(SkipDismissListener(this, 17))
                        launch()
                    }
                    is CancelResult -> (action as DialogDismisser).invoke()
                }
            }
            else -> {
                // Every caseId outside 0 to 13 lands here and expects a ClubScreen host and a
                // String payload. Only CancelResult.Cancelled, compared by equality, triggers the
                // dismisser; any other result is ignored.
                if (dialogResult is ResultsLoaded) {
                    val message = dialogResult.value as String

                    val holder = TaggedHolder(
                        (host as ClubScreen).getActivity()!!
                    ).apply {
                        // The message is HTML that goes through prepareHtml and is parsed with the
                        // div line-break separator flag.
                        params.message = Html.fromHtml(HtmlUtils.prepareHtml(message), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                        // Quit and cancel buttons plus the cancellable and faState listeners
                        // report numbers 23 to 26 to callback.
                        putButtonText(ButtonType.POSITIVE, (host as ClubScreen).getActivity()!!.getString(StringResources2.quit_points_system), ActionListener(callback, 23))
                        putButtonText(ButtonType.NEGATIVE, (host as ClubScreen).getActivity()!!.getString(StringResources2.common_cancel), ActionListener(callback, 24))
                        params.cancellable = ActionListener(callback, 25)
                        params.faState = ActionListener(callback, 26)
                    }

                    val dialog = holder.buildDialog()
                    dialogRef.element = dialog
                    dialog.setOnDismissListener(SkipDismissListener(this, 18))
                    launch()
                } else if (dialogResult == CancelResult.Cancelled) {
                    (action as DialogDismisser).invoke()
                }
            }
        }

    }
}
