package app.boutique.ui

import android.app.Dialog
import android.content.res.Resources
import app.banner.DialogEventHandler
import app.shipment.DialogDismisser
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import android.os.Bundle
import android.view.View
import app.address.BasePresentationModel
import app.address.MapViewFragment
import app.binding.ScreenBoutiqueInfoBinding
import app.config.DrawableResources
import app.config.FavouriteMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.jakewharton.rxbinding3.view.clicks
import android.graphics.Bitmap
import android.graphics.Canvas
import me.dmdev.rxpm.bindTo
import org.koin.core.parameter.parametersOf

/**
 * Details of one boutique: its place on the map, address, opening hours, and a button that calls
 * or e-mails it, or, while choosing a pick-up point at checkout, picks it.
 */
class BoutiqueFragment(bundle: Bundle) : MapViewFragment<BasePresentationModel, ScreenBoutiqueInfoBinding, Any>(ScreenBoutiqueInfoBinding::inflate, bundle) {

    /**
     * The marker drawn on the boutique, made once from the default marker drawable.
     */
    val markerIcon: Lazy<BitmapDescriptor> = lazy(LazyThreadSafetyMode.NONE) {
        val drawable = resources!!.getDrawable(DrawableResources.ic_marker_default, null as Resources.Theme?)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private val infoBinding: ScreenBoutiqueInfoBinding
        get() = binding as ScreenBoutiqueInfoBinding

    override fun providePresentationModel(): BasePresentationModel =
        getKoin().get<BoutiqueInfoPresenter> {
            parametersOf(args.getString("boutique_id_arg"), args.getBoolean("boutique_choosing_arg"))
        }

    override fun getMapView(): MapView? = view?.let { infoBinding.boutiqueStaticMap }

    override fun bindMap(map: GoogleMap, pm: BasePresentationModel) {
        val presenter = pm as BoutiqueInfoPresenter
        // The boutique is shown with its marker, centred, once it has loaded.
        presenter.boutiqueSelection bindTo { boutique ->
            app.lambda.SwitchLambda(9, this, map).invoke(boutique)
        }
    }

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        val presenter = pm as BoutiqueInfoPresenter
        with(infoBinding) {
            toolbar.setNavigationOnClickListener { presenter.sendMessage(FavouriteMarker.instance) }
            presenter.boutiqueSelection bindTo { boutique ->
                boutiqueTitle.text = boutique.name
                boutiqueAddress.text = boutique.address
            }
            presenter.scheduleText bindTo { table ->
                mondayTimeText.text = table.monday
                tuesdayTimeText.text = table.tuesday
                wednesdayTimeText.text = table.wednesday
                thursdayTimeText.text = table.thursday
                fridayTimeText.text = table.friday
                saturdayTimeText.text = table.saturday
                sundayTimeText.text = table.sunday
            }
            presenter.buttonLabel bindTo { actionButton.text = it }
            presenter.errorMessage bindTo { app.lambda.SwitchLambda(10, this@BoutiqueFragment, view).invoke(it) }
            actionButton.clicks() bindTo presenter.boutiqueClicks
            getDirectionsButton.clicks() bindTo presenter.emailClicks
        }
        // The contact sheet (kind 2) and the maps-app choice (kind 3) are shown on the main thread
        // while their dialog control is displayed, and closed when the binding ends.
        val dialRef = Ref.ObjectRef<Dialog?>()
        val closeDial = DialogDismisser(dialRef, 2)
        presenter.dialRequests.displayed.observable
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { closeDial.invoke() }
            .subscribe(DialogEventHandler(presenter.dialRequests, dialRef, closeDial, this, 2))
            .untilUnbind()
        val directionsRef = Ref.ObjectRef<Dialog?>()
        val closeDirections = DialogDismisser(directionsRef, 3)
        presenter.emailRequests.displayed.observable
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { closeDirections.invoke() }
            .subscribe(DialogEventHandler(presenter.emailRequests, directionsRef, closeDirections, this, 3))
            .untilUnbind()
    }
}
