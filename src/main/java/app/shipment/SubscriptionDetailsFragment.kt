/*
 * Shows one subscription's details by binding streams from a presentation model, obtained from
 * Koin with this screen's args, to views: totals, product, gift, delivery, frequency, next
 * shipment, payment and loading state. Edit buttons push either a BelriNor controller opened at a
 * screen index or the postpone screen, each given the model's subscription id. Skipping goes
 * through the model, whose dialog command asks for confirmation; a later addressState emission
 * pops this screen and shows a saved message.
 */
package app.shipment

import app.calendar.style.ButtonType
import app.dialog.CustomDialogBuilder
import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.base.ErrorEvent
import app.base.MessageHandler
import app.binding.BelriNorDetailsBinding
import me.dmdev.rxpm.bindTo as bind
import app.checkout.OrderLinesAdapter
import app.config.OpenBelriNorMessage
import app.config.R
import app.config.StringResources2
import com.google.android.material.snackbar.Snackbar as MessageBar
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler as SimpleChangeHandler
import me.dmdev.rxpm.widget.bindTo
import app.belrinor.postpone.PostponeNextShipmentScreen as PostponeNextShipmentController
import me.dmdev.rxpm.bindTo as attach
import me.dmdev.rxpm.bindTo as observe
import com.jakewharton.rxbinding3.view.clicks as click
import com.bumptech.glide.Glide
import com.wellarix.data.analytics.Firebase
import com.wellarix.extension.toPrice
import com.wellarix.ui.base.widget.navigationClicks
import belrinor.BelriNorController
import org.koin.core.parameter.parametersOf

class SubscriptionDetailsFragment(bundle: Bundle) : BaseBindingFragment<BelriNorViewModel, BelriNorDetailsBinding>(
    BelriNorDetailsBinding::inflate, bundle
), MessageHandler {
    // Kind 1: the order info product rows (ProductItem), as BelriNorHandler builds them.
    private val adapter = OrderLinesAdapter(1)

    override fun providePresentationModel(): BelriNorViewModel {
        // The args bundle is handed to Koin as parameters, so the model is built for the
        // subscription these args describe.
        return getKoin().get { parametersOf(args) }
    }

    override fun onBindPresentationModel(view: View, pm: BelriNorViewModel) {
        pm.submittingState
            .observe(binding.toolbar::title::set)
        binding.productsList.adapter = adapter
        // The adapter is set on the list before order lines are attached, so the first emission
        // already reaches a displayed list.
        pm.orderLines.attach(adapter)
        pm.totals.observe {
            binding.subtotal.text = it.subTotalExcludingTax.toPrice()
            binding.shippingPrice.text = it.shipping.toPrice()
            binding.grandTotal.text = it.grandTotal.toPrice()
            // Taxes are summed by their price values before formatting; for example, lines of 1.20
            // and 0.80 show as the formatted price of 2.00.
            binding.taxes.text = it.taxes.map { it.price.value }.sum().toPrice()
        }
        pm.subscriptionName.observe {
            binding.subscriptionName.text = it
        }
        pm.statusDate.observe {
            // When resources is null the text becomes null, leaving the field empty.
            binding.statusDate.text =
                resources?.getString(R.string.eo_details_status_date, it)
        }
        pm.product.observe {
            Glide.with(binding.root.context)
                .load(it.thumbnail.url)
                .into(binding.productImage)
            binding.productName.text = it.name
        }
        // The gift part shows only where the store offers a gift (progressState; the first commit's SwitchLambda kind 27,
        // which nothing started), "No gift" only while the order has none (visibleFlag: BelriNorHandler found its gift).
        fun showNoGift() { binding.noGift.visibility = if (pm.progressState.value && !pm.visibleFlag.value) View.VISIBLE else View.GONE }
        // showNoGift reads both current values, so an emission from either stream recomputes it:
        // progressState true with visibleFlag false shows noGift, while progressState false hides
        // both giftGroup and noGift.
        pm.progressState.observe { binding.giftGroup.visibility = if (it) View.VISIBLE else View.GONE; showNoGift() }
        pm.visibleFlag.observe { showNoGift() }
        pm.comment.observe {
            // A null or empty comment sets null text; any other comment is placed into the
            // formatted string.
            binding.deliveryComment.text = it?.takeIf { it.isNotEmpty() }?.let {
                resources?.getString(R.string.eo_details_comment, it)
            }
        }
        // Back button and toolbar navigation clicks both go to the same relay, so the model
        // handles them alike.
        binding.backButton.click().bind(pm.eventRelay)
        binding.toolbar.navigationClicks().bind(pm.eventRelay)
        // These clicks skip the model and navigate directly; each edit button opens
        // BelriNorController at its own index: name 1, products 2, gift 3, frequency 4.
        binding.nameEditButton.click().map {
            navigateToBelriNor(screenIndex = 1)
        }.subscribe()
        binding.frequencyEditButton.click().map {
            navigateToBelriNor(screenIndex = 4)
        }.subscribe()
        binding.nextShipmentEditButton.click().map {
            navigateToPostpone()
        }.subscribe()
        // The postpone button and the next-shipment edit button open the same postpone screen.
        binding.postponeShipment.click().map {
            navigateToPostpone()
        }.subscribe()
        binding.productsEditButton.click().map {
            navigateToBelriNor(screenIndex = 2)
        }.subscribe()
        binding.giftEditButton.click().map {
            navigateToBelriNor(screenIndex = 3)
        }.subscribe()
        binding.skipShipment.click().bind(pm.belriNorSource)
        // Yes sends Unit back through the dialog control; No only dismisses, so the model receives
        // no result.
        pm.skipShipmentDialog bindTo { text, dc ->
            CustomDialogBuilder(activity!!).apply {
                setTitle(StringResources2.eo_details_skip_next_shipment)
                params.message = text
                putButton(ButtonType.POSITIVE, StringResources2.common_yes) { dc.sendResult(Unit) }
                putButton(ButtonType.NEGATIVE, StringResources2.common_no) { dc.dismiss() }
            }.buildDialog()
        }
        // When the flag is set, the overview is swapped for the next-shipment editor and name
        // editing is hidden; the else branch leaves the name button's visibility as the layout has
        // it.
        if (args.getBoolean("openForNextShipmentEdit")) {
            binding.overviewContainer.visibility = View.GONE
            binding.editNextShipmentContainer.visibility = View.VISIBLE
            binding.nameEditButton.visibility = View.GONE
        } else {
            binding.overviewContainer.visibility = View.VISIBLE
            binding.editNextShipmentContainer.visibility = View.GONE
        }
        pm.deliveryMethod.observe(binding.deliveryMethod::setText)
        // This writes the same view as the comment stream above, so whichever emits later decides
        // the text.
        pm.deliveryComment.observe(binding.deliveryComment::setText)
        pm.frequency.observe(binding.frequencyDetail::setText)
        pm.sequentialCartState.observe(binding.nextShipmentDetail::setText)
        // Only the next-shipment edit button follows this flag; the postpone button stays enabled.
        pm.nextShipmentEditable.observe {
            binding.nextShipmentEditButton.isEnabled = it
        }
        binding.paymentTitle.setText(R.string.eo_details_payment)
        pm.payment.observe(binding.paymentDetail::setText)
        pm.loading.observe{showOrHideGlobalLoader(it)}
        // A skip saved goes back with the saved message (the first commit's SwitchLambda kind 26 on BelriNorHandler kind 6).
        pm.addressState.observe {
            // The message is made from this screen's view before the pop and shown after it; the
            // backstack check keeps the last controller from being popped.
            val saved = MessageBar.make(view, view.resources.getText(StringResources2.eo_edit_change_successfull_message), MessageBar.LENGTH_LONG)
            if (router.backstackSize > 1) router.popCurrentController()
            saved.show()
        }
    }

    // The loader is over the whole activity: details left while their order loads take it with them (bound again,
    // they show it again while the load goes on).
    override fun onDetach(view: View) {
        super.onDetach(view)
        showOrHideGlobalLoader(false)
    }

    private fun navigateToPostpone() =
        with(router) {
            val controller = PostponeNextShipmentController(
                Bundle().apply { putInt("subscriptionId", presentationModel.subscriptionId) }
            )
            // Both handlers are created with true, which makes Conductor remove this view when the
            // new controller is pushed over it.
            val pushHandler = SimpleChangeHandler(true)
            val popHandler = SimpleChangeHandler(true)
            val from = RouterTransaction.with(controller)
            // attaches the change handlers to the transaction
            from.tag(PostponeNextShipmentController::class.java.name).pushChangeHandler(pushHandler).popChangeHandler(popHandler)
            pushController(from)
            // The screen is logged to both analytics targets only after the push.
            analytics.openScreenEvent(controller)
            Firebase.openScreenEvent(controller)
        }

    /**
     * With no index the bundle stays empty, so the controller gets neither an index nor a
     * subscription id; handleMessage relies on this default.
     */
    private fun navigateToBelriNor(
        screenIndex: Int? = null
    ) {
        with(router) {
            val bundle = Bundle()
            if (screenIndex != null) {
                bundle.putInt("screenIndexKey", screenIndex)
                // The subscription id is written only together with an index.
                bundle.putInt("subscriptionIdKey", presentationModel.subscriptionId)
            }
            val controller = BelriNorController(bundle)
            val pushHandler = SimpleChangeHandler(true)
            val popHandler = SimpleChangeHandler(true)
            val from = RouterTransaction.with(controller)
            // attaches the change handlers to the transaction
            from.tag(BelriNorController::class.java.name).pushChangeHandler(pushHandler).popChangeHandler(popHandler)
            pushController(from)
            analytics.openScreenEvent(controller)
            Firebase.openScreenEvent(controller)
        }
    }

    /**
     * Returns true only for OpenBelriNorMessage; false lets other handlers take the message.
     */
    override fun handleMessage(message: ErrorEvent): Boolean {
        return when (message) {
            is OpenBelriNorMessage -> {
                navigateToBelriNor()
                true
            }

            else -> false
        }
    }
}
