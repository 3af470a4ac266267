/*
 * Holds the views of the boutiques map layout. inflate creates the tree and passes its root to
 * bind, which finds six children by id in a fixed order, from the map through the three buttons to
 * the step bar and toolbar. bind then casts the root to LinearLayout and builds the binding. bind
 * is public, so a tree inflated elsewhere can be bound directly. The first missing child ends the
 * call with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.google.android.gms.maps.MapView;
import com.wellarix.ui.base.widget.AppToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * Binding of screen_boutiques_map: the boutiques on a map, with buttons for the list of boutiques, the cities and my location.
 */
public final class ScreenBoutiquesMapBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A Maps SDK MapView draws only after the host forwards its lifecycle calls to it; this
     * binding holds the reference but forwards nothing.
     */
    @NonNull public final MapView boutiquesMapView;
    @NonNull public final ImageButton listOfBoutiquesButton;
    /**
     * The three ImageButtons share one type, so they differ only by the id each is found with.
     */
    @NonNull public final ImageButton listOfCitiesButton;
    @NonNull public final ImageButton navigateToMyLocationButton;
    @NonNull public final com.wellarix.ui.base.widget.StepsBarView stepBar;
    @NonNull public final AppToolbar toolbar;

    public ScreenBoutiquesMapBinding(@NonNull LinearLayout rootView, @NonNull MapView boutiquesMapView, @NonNull ImageButton listOfBoutiquesButton, @NonNull ImageButton listOfCitiesButton, @NonNull ImageButton navigateToMyLocationButton, @NonNull com.wellarix.ui.base.widget.StepsBarView stepBar, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.boutiquesMapView = boutiquesMapView;
        this.listOfBoutiquesButton = listOfBoutiquesButton;
        this.listOfCitiesButton = listOfCitiesButton;
        this.navigateToMyLocationButton = navigateToMyLocationButton;
        this.stepBar = stepBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ScreenBoutiquesMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so inflate returns the layout root that bind needs, then attached by
        // hand. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.screen_boutiques_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already in parent when bind runs, so a lookup failure leaves it attached.
        return bind(root);
    }

    @NonNull
    public static ScreenBoutiquesMapBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so each throw reports the right resource name.
        int id;
        id = R.id.boutiquesMapView;
        // findChildViewById searches below rootView and skips rootView itself.
        MapView boutiquesMapView = ViewBindings.findChildViewById(rootView, id);
        if (boutiquesMapView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.listOfBoutiquesButton;
        // Mixing up the ids among the three buttons compiles, since they share a type, but wires
        // the wrong buttons.
        ImageButton listOfBoutiquesButton = ViewBindings.findChildViewById(rootView, id);
        if (listOfBoutiquesButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.listOfCitiesButton;
        ImageButton listOfCitiesButton = ViewBindings.findChildViewById(rootView, id);
        if (listOfCitiesButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.navigateToMyLocationButton;
        ImageButton navigateToMyLocationButton = ViewBindings.findChildViewById(rootView, id);
        if (navigateToMyLocationButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.stepBar;
        com.wellarix.ui.base.widget.StepsBarView stepBar = ViewBindings.findChildViewById(rootView, id);
        if (stepBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Throws ClassCastException unless the layout's top element is a LinearLayout.
        return new ScreenBoutiquesMapBinding((LinearLayout) rootView, boutiquesMapView, listOfBoutiquesButton, listOfCitiesButton, navigateToMyLocationButton, stepBar, toolbar);
    }
}
