/*
 * Shows one boutique on a presentation-model screen. The presenter comes from Koin with two values
 * from the arguments. bindMap places a marker when the boutique loads. onBindPresentationModel
 * wires text, clicks and two bottom sheets to the presenter's streams.
 */
package app.boutique.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.config.LayoutResources
import app.config.ViewIds
import app.contact.ContactSheet
import app.di.ResultStatus
import app.sheet2.SheetDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import me.dmdev.rxpm.widget.bindTo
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
        // resources!! needs the fragment attached when markerIcon is first read, which happens
        // inside the boutiqueSelection callback in bindMap.
        val drawable = resources!!.getDrawable(DrawableResources.ic_marker_default, null as Resources.Theme?)
        // Sizes are raised to at least 1 because createBitmap rejects zero or negative sizes. A
        // drawable reporting -1 for no intrinsic size gets a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Without bounds the drawable has an empty rectangle and draws nothing onto the canvas.
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private val infoBinding: ScreenBoutiqueInfoBinding
        get() = binding as ScreenBoutiqueInfoBinding

    /**
     * The boutique id and the choosing flag come from the arguments. The casts in bindMap and
     * onBindPresentationModel depend on this returning a BoutiqueInfoPresenter.
     */
    override fun providePresentationModel(): BasePresentationModel =
        getKoin().get<BoutiqueInfoPresenter> {
            parametersOf(args.getString("boutique_id_arg"), args.getBoolean("boutique_choosing_arg"))
        }

    override fun getMapView(): MapView? = infoBinding.boutiqueStaticMap

    /**
     * Each boutiqueSelection emission adds a marker and recentres the camera. The map is not
     * cleared, so two emissions leave two markers.
     */
    override fun bindMap(map: GoogleMap, pm: BasePresentationModel) {
        val presenter = pm as BoutiqueInfoPresenter
        // The boutique is shown with its marker, centred, once it has loaded.
        presenter.boutiqueSelection bindTo { boutique ->
            val position = LatLng(boutique.latitude, boutique.longitude)
            map.addMarker(MarkerOptions().position(position).icon(markerIcon.value))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0f))
        }
    }

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        val presenter = pm as BoutiqueInfoPresenter
        with(infoBinding) {
            // Navigation taps send FavouriteMarker.instance to the presenter, which decides what
            // that message does.
            toolbar.setNavigationOnClickListener { presenter.sendMessage(FavouriteMarker.instance) }
            presenter.boutiqueSelection bindTo { boutique ->
                boutiqueTitle.text = boutique.name
                boutiqueAddress.text = boutique.address
            }
            // The table carries one string per weekday, and each goes into its own view.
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
            // Each error emission is shown against the fragment's view with a Failure status.
            presenter.errorMessage bindTo { showError(view, ResultStatus.Failure, it) }
            // The action button feeds boutiqueClicks and the directions button feeds emailClicks.
            actionButton.clicks() bindTo presenter.boutiqueClicks
            getDirectionsButton.clicks() bindTo presenter.emailClicks
        }
        // The contact sheet and the maps-app choice are shown while their dialog control is
        // displayed, and closed when the binding ends.
        presenter.dialRequests bindTo { details, control -> ContactSheet(activity!!, details) { control.sendResult(it) } }
        // The result from this sheet is always GOOGLE_MAPS, the only MapAppTarget. The lambda
        // returns the sheet to be shown.
        presenter.emailRequests bindTo { _, control ->
            val sheet = SheetDialog(activity!!)
            // Inflated with no parent, so the root gets no layout params from one. setContentView
            // then places it in the sheet.
            val root = LayoutInflater.from(activity!!).inflate(LayoutResources.bottom_boutique_get_directions, null, false)
            // A missing googleMapsText view ends the request with a NullPointerException naming
            // that id.
            val mapsText = ViewBindings.findChildViewById(root, ViewIds.googleMapsText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.googleMapsText))
            mapsText.setOnClickListener { control.sendResult(MapAppTarget.GOOGLE_MAPS) }
            sheet.setContentView(root)
            sheet
        }
    }
}
