/*
 * Holds the views of the loyalty club screen: status and points texts, a content block, a progress
 * bar, an order button and the toolbar. Everything arrives through one constructor of fifteen
 * arguments and is stored unchanged. No lookup or check happens here, so the caller must supply
 * views from the same tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;

/**
 * Binding of screen_club: the customer's loyalty club status and points. Inflated by
 * app.defaultscreen.ClubBindingInflater.
 */
public final class ScreenClubBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView becomeNextDescription;
    @NonNull public final LinearLayout content;
    @NonNull public final TextView currentStatus;
    @NonNull public final TextView currentStatusType;
    @NonNull public final TextView exploreNow;
    @NonNull public final TextView nextClubStatus;
    @NonNull public final MaterialButton orderNow;
    @NonNull public final TextView pendingPoints;
    @NonNull public final TextView pendingPointsDescription;
    @NonNull public final TextView points;
    @NonNull public final TextView pointsBalance;
    /**
     * ContentLoadingProgressBar's show and hide apply a minimum delay and a minimum display time,
     * so a very short load may never show it.
     */
    @NonNull public final ContentLoadingProgressBar progress;
    @NonNull public final TextView stopEarningPoints;
    @NonNull public final AppToolbar toolbar;

    /**
     * Most parameters are TextViews stored strictly in order, so swapping two TextView arguments
     * compiles but puts each text in the other's field.
     */
    public ScreenClubBinding(@NonNull ConstraintLayout rootView, @NonNull TextView becomeNextDescription, @NonNull LinearLayout content, @NonNull TextView currentStatus, @NonNull TextView currentStatusType, @NonNull TextView exploreNow, @NonNull TextView nextClubStatus, @NonNull MaterialButton orderNow, @NonNull TextView pendingPoints, @NonNull TextView pendingPointsDescription, @NonNull TextView points, @NonNull TextView pointsBalance, @NonNull ContentLoadingProgressBar progress, @NonNull TextView stopEarningPoints, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.becomeNextDescription = becomeNextDescription;
        this.content = content;
        this.currentStatus = currentStatus;
        this.currentStatusType = currentStatusType;
        this.exploreNow = exploreNow;
        this.nextClubStatus = nextClubStatus;
        this.orderNow = orderNow;
        this.pendingPoints = pendingPoints;
        this.pendingPointsDescription = pendingPointsDescription;
        this.points = points;
        this.pointsBalance = pointsBalance;
        this.progress = progress;
        this.stopEarningPoints = stopEarningPoints;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }
}
