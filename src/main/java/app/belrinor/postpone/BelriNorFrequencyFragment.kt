package app.belrinor.postpone

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import app.view.ViewAction
import app.address.BaseBindingFragment
import app.banner.DialogEventHandler
import app.util.BindingUtils
import app.binding.ScreenBelriNorFrequencyBinding
import app.callbacks.ActionRunner
import app.callbacks.DismissDialogAction
import app.clicks.ClickObservables
import app.cms.VisibilityProperty
import app.dispatch2.StateFactory
import app.lambda.SwitchLambda
import app.pm.PresentationModel
import app.product.BindingFunction
import app.rx.AndroidSchedulers
import app.ui.ErrorMessageMapper
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import kotlin.reflect.KMutableProperty0

class BelriNorFrequencyFragment : BaseBindingFragment<PostponeNextShipmentPm, ScreenBelriNorFrequencyBinding>(BelriNorFrequencyBindingInflater), DatePickerDialog.OnDateSetListener {
    override fun onBindPresentationModel(view: View, presentationModel: PostponeNextShipmentPm) {
        // Each dialog stream is observed on the main thread, registered on its subject through
        // addDisposable, and runs its close action via doFinally when it ends.
        val dateSubject = presentationModel.dateTripleSubject
        // Shared holder so the handler and the close action see the same element. It starts null.
        val optionalBase = Ref.ObjectRef<Any?>()
        optionalBase.element = null
        val closeAction = DismissDialogAction(optionalBase, 25)
        dateSubject.addDisposable(dateSubject.state.observable().observeOn(AndroidSchedulers.mainThread())
                .doFinally(ActionRunner(closeAction, 27))
                .subscribe(DialogEventHandler(dateSubject, optionalBase, closeAction, this, 23)))
        StateFactory.bind(presentationModel.nextOrderDate, DateTextUpdater(this))
        StateFactory.bind(presentationModel.frequency, FrequencyUpdater(this, 0))
        val confirmButton = binding!!.confirmButton
        BindingUtils.bind(ClickObservables.checkedClicks(confirmButton, "confirmButton", confirmButton), presentationModel.confirmClicks)
        // The layout and its edit text feed the same stream, so tapping either one emits a date
        // click.
        val action = ViewAction(binding!!.selectDateLayout, 2)
        BindingUtils.bind(action, presentationModel.dateClicks)
        BindingUtils.bind(ViewAction(binding!!.selectDateEditText, 2), presentationModel.dateClicks)
        val action2 = ViewAction(binding!!.frequencyLayout, 2)
        BindingUtils.bind(action2, presentationModel.frequencyClicks)
        BindingUtils.bind(ViewAction(binding!!.frequencyEditText, 2), presentationModel.frequencyClicks)
        // Same setup as the date dialog, with its own holder and close action.
        val frequencySubject = presentationModel.frequencyOptions
        val optionalBase2 = Ref.ObjectRef<Any?>()
        optionalBase2.element = null
        val closeAction2 = DismissDialogAction(optionalBase2, 26)
        frequencySubject.addDisposable(frequencySubject.state.observable().observeOn(AndroidSchedulers.mainThread())
            .doFinally(ActionRunner(closeAction2, 28)).subscribe(DialogEventHandler(frequencySubject, optionalBase2, closeAction2, this, 24)))
        val loading = presentationModel.loading
        // The visibility of nextShipmentCardView follows `loading`.
        val visibilityProperty = VisibilityProperty(1, binding!!.nextShipmentCardView, ErrorMessageMapper::class.java, "isVisible", "isVisible(Landroid/view/View;)Z", 16)
        val bindingFunction = BindingFunction(1, visibilityProperty, KMutableProperty0::class.java, "set", "set(Ljava/lang/Object;)V", 0, 24)
        StateFactory.bind(loading, bindingFunction)
        // `submitting` drives confirmButton.isEnabled directly.
        StateFactory.bind(presentationModel.submitting, FrequencyUpdater(this, 1))
        StateFactory.bind(presentationModel.shipmentDates, SwitchLambda(20, presentationModel, this))
        StateFactory.bind(presentationModel.buttonText, BindingFunction(1, binding!!.confirmButton, MaterialButton::class.java, "setText", "setText(Ljava/lang/CharSequence;)V", 0, 25))
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based (January is 0) and are passed on unchanged.
        presentationModel!!.dateTripleSubject.emit(Triple(year, month, dayOfMonth))
    }
    override fun providePresentationModel(): PresentationModel {
        // Throws ClassCastException if the result is not a PostponeNextShipmentPm.
        return getKoin().a_2.d.a(null, null, PostponeNextShipmentPm::class) as PostponeNextShipmentPm
    }
}
