/*
 * Holds the views of the boutique detail layout and can build itself from that layout. inflate
 * looks up thirteen ids in one fixed order into an array and stops with a NullPointerException
 * naming the first id not found. It then hands the array to the private constructor, which casts
 * each slot to its field's type by position. The order of the ids array and the constructor's
 * indexes must therefore match.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import app.config.LayoutResources;
import app.config.ViewIds;

/**
 * Binding for {@code screen_boutique_info.xml}: the details of one boutique.
 * <pre>
 * ViewGroup (root)
 * +-- Toolbar (toolbar)
 * +-- MapView (boutiqueStaticMap)
 * +-- TextView (boutiqueTitle), TextView (boutiqueAddress)
 * +-- TextView (mondayTimeText ... sundayTimeText)
 * +-- Button (actionButton), Button (getDirectionsButton)
 * </pre>
 */
public final class ScreenBoutiqueInfoBinding implements ViewBinding {
    @NonNull public final ViewGroup root;
    @NonNull public final Toolbar toolbar;
    /**
     * A Maps SDK MapView only draws once its host forwards the lifecycle calls to it; the binding
     * just keeps the reference.
     */
    @NonNull public final MapView boutiqueStaticMap;
    @NonNull public final TextView boutiqueTitle;
    @NonNull public final TextView boutiqueAddress;
    @NonNull public final TextView mondayTimeText;
    @NonNull public final TextView tuesdayTimeText;
    @NonNull public final TextView wednesdayTimeText;
    @NonNull public final TextView thursdayTimeText;
    @NonNull public final TextView fridayTimeText;
    @NonNull public final TextView saturdayTimeText;
    @NonNull public final TextView sundayTimeText;
    @NonNull public final Button actionButton;
    @NonNull public final Button getDirectionsButton;

    /**
     * The constructor is private, so inflate is the only way in. views[i] must hold the view for
     * the i-th id in inflate's array; for example, views[4] is found by ViewIds.mondayTimeText and
     * becomes mondayTimeText. A shifted index throws ClassCastException where the types differ, or
     * swaps views of the same type without notice, such as two day texts.
     */
    private ScreenBoutiqueInfoBinding(@NonNull ViewGroup root, @NonNull View[] views) {
        this.root = root;
        this.toolbar = (Toolbar) views[0];
        this.boutiqueStaticMap = (MapView) views[1];
        this.boutiqueTitle = (TextView) views[2];
        this.boutiqueAddress = (TextView) views[3];
        this.mondayTimeText = (TextView) views[4];
        this.tuesdayTimeText = (TextView) views[5];
        this.wednesdayTimeText = (TextView) views[6];
        this.thursdayTimeText = (TextView) views[7];
        this.fridayTimeText = (TextView) views[8];
        this.saturdayTimeText = (TextView) views[9];
        this.sundayTimeText = (TextView) views[10];
        this.actionButton = (Button) views[11];
        this.getDirectionsButton = (Button) views[12];
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

    @NonNull
    public static ScreenBoutiqueInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so the returned view is its own root, then added to
        // parent on request. parent must be non-null in that case.
        View root = inflater.inflate(LayoutResources.screen_boutique_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int[] ids = {
                ViewIds.toolbar, ViewIds.boutiqueStaticMap, ViewIds.boutiqueTitle, ViewIds.boutiqueAddress,
                ViewIds.mondayTimeText, ViewIds.tuesdayTimeText, ViewIds.wednesdayTimeText,
                ViewIds.thursdayTimeText, ViewIds.fridayTimeText, ViewIds.saturdayTimeText,
                ViewIds.sundayTimeText, ViewIds.actionButton, ViewIds.getDirectionsButton
        };
        View[] views = new View[ids.length];
        // Lookups run in array order and the first null throws. With toolbar and boutiqueTitle
        // both absent, only the toolbar is reported, and the root is already attached if that was
        // requested.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                String missingId = root.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must be a ViewGroup or the cast throws ClassCastException.
        return new ScreenBoutiqueInfoBinding((ViewGroup) root, views);
    }
}
