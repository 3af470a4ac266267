/*
 * Turns an already inflated view tree showing prices and points into typed references. bind looks
 * up twenty-two child views by ID in a fixed order, keeps sixteen of them plus the root, and
 * passes them to the constructor. The other six are only checked for presence, so a layout that
 * lacks any of them still fails to bind although no field holds them. The first missing ID stops
 * the lookups and bind throws a NullPointerException naming that resource. Otherwise the root is
 * cast to ConstraintLayout and getRoot returns it. Calling the constructor directly skips every
 * check.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.config.ViewIds;

public final class OrderSummaryBinding2 implements ViewBinding {
    /**
     * Returned by getRoot; bind gets it by casting the view it was given, and only after all
     * twenty-two lookups have succeeded.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView discountTitle;
    @NonNull
    public final TextView discountValue;
    @NonNull
    public final TextView grandTotalValue;
    /**
     * Found under the points ID as a LinearLayout; the points-earned and points-used fields are
     * separate lookups from root, not searches inside this layout.
     */
    @NonNull
    public final LinearLayout pointsLayout;
    @NonNull
    public final TextView pointsEarnedValue;
    @NonNull
    public final ConstraintLayout pointsEarnedView;
    @NonNull
    public final TextView pointsUsedValue;
    @NonNull
    public final ConstraintLayout pointsUsedView;
    @NonNull
    public final TextView possibleEarnPoints;
    @NonNull
    public final TextView possibleEarnPointsFirstText;
    @NonNull
    public final TextView shippingTitle;
    @NonNull
    public final TextView shippingValue;
    @NonNull
    public final TextView subtotal;
    @NonNull
    public final TextView subtotalValue;
    @NonNull
    public final TextView totalExclVatValue;
    @NonNull
    public final TextView vatValue;
    /**
     * Stores each view as given, without null or type checks; bind is the path that checks that
     * every view is present before calling this.
     */
    public OrderSummaryBinding2(
            @NonNull ConstraintLayout root,
            @NonNull TextView discountTitle,
            @NonNull TextView discountValue,
            @NonNull TextView grandTotalValue,
            @NonNull LinearLayout pointsLayout,
            @NonNull TextView pointsEarnedValue,
            @NonNull ConstraintLayout pointsEarnedView,
            @NonNull TextView pointsUsedValue,
            @NonNull ConstraintLayout pointsUsedView,
            @NonNull TextView possibleEarnPoints,
            @NonNull TextView possibleEarnPointsFirstText,
            @NonNull TextView shippingTitle,
            @NonNull TextView shippingValue,
@NonNull TextView subtotal,
@NonNull TextView subtotalValue,
@NonNull TextView totalExclVatValue,
@NonNull TextView vatValue) {
        this.root = root;
        this.discountTitle = discountTitle;
        this.discountValue = discountValue;
        this.grandTotalValue = grandTotalValue;
        this.pointsLayout = pointsLayout;
        this.pointsEarnedValue = pointsEarnedValue;
        this.pointsEarnedView = pointsEarnedView;
        this.pointsUsedValue = pointsUsedValue;
        this.pointsUsedView = pointsUsedView;
        this.possibleEarnPoints = possibleEarnPoints;
        this.possibleEarnPointsFirstText = possibleEarnPointsFirstText;
        this.shippingTitle = shippingTitle;
        this.shippingValue = shippingValue;
        this.subtotal = subtotal;
        this.subtotalValue = subtotalValue;
        this.totalExclVatValue = totalExclVatValue;
        this.vatValue = vatValue;
    }

    /**
     * Binds the given root view to a new instance of {@link OrderSummaryBinding2}.
     *
     * @param root The root view. Binding to this view requires that it contains child views
     *             with the expected IDs ({@link app.config.ViewIds}).
     * @return A new instance of {@link OrderSummaryBinding2} with references to the child views.
     * @throws NullPointerException if any of the required child views cannot be found.
     */
    @NonNull
    public static OrderSummaryBinding2 bind(@NonNull View root) {
        // Left unassigned here. Java's definite-assignment rule accepts its use after the block
        // because every break out of the block sets it first.
        int id;
        // The labeled block lets each failed check record its ID and jump past the return with
        // break. The block ends without returning only through a break, so the code after it runs
        // only when a required view is missing.
        missingId:
        {
            // 1) Required: discount_title
            final var discount_title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.discountTitle);
            // findChildViewById searches root's children and their descendants, not root itself,
            // and returns null when root is not a ViewGroup. Such a root therefore fails at this
            // first check, and the message names discountTitle.
            if (discount_title == null) {
                id = ViewIds.discountTitle;
                break missingId;
            }

            // 2) Required: discount_value
            final var discount_value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.discountValue);
            // The cast runs before the null test, so a view with this ID that is not a TextView
            // throws ClassCastException here instead of reaching the missing-view message.
            if (discount_value == null) {
                id = ViewIds.discountValue;
                break missingId;
            }

            // 3) Required (not kept): grand_total_title
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.grandTotalTitle) == null) {
                // The looked-up view is cast and dropped, since only its presence matters.
                // Removing it from the layout makes bind throw even though no field refers to it.
                id = ViewIds.grandTotalTitle;
                break missingId;
            }

            // 4) Required: grand_total_value
            final var grand_total_value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.grandTotalValue);
            if (grand_total_value == null) {
                id = ViewIds.grandTotalValue;
                break missingId;
            }

            // 5) Required: points
            final var points = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.points);
            // If several descendants share this ID, findChildViewById returns the first one found
            // while walking root's children in order, and that view is what points holds.
            if (points == null) {
                id = ViewIds.points;
                break missingId;
            }

            // 6) Required (not kept): points_earned_title
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.pointsEarnedTitle) == null) {
                // Same presence-only check as for grandTotalTitle; when it fails, the five lookups
                // before it have already succeeded and none after it run.
                id = ViewIds.pointsEarnedTitle;
                break missingId;
            }

            // 7) Required: points_earned_value
            final var points_earned_value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.pointsEarnedValue);
            if (points_earned_value == null) {
                id = ViewIds.pointsEarnedValue;
                break missingId;
            }

            // 8) Required: points_earned_view
            final var points_earned_view = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.pointsEarnedView);
            if (points_earned_view == null) {
                id = ViewIds.pointsEarnedView;
                break missingId;
            }

            // 9) Required (not kept): points_used_title
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.pointsUsedTitle) == null) {
                // Example: a layout without points_used_title passes checks one through eight,
                // sets id here, and bind throws with that resource's name; checks ten to
                // twenty-two never run.
                id = ViewIds.pointsUsedTitle;
                break missingId;
            }

            // 10) Required: points_used_value
            final var points_used_value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.pointsUsedValue);
            if (points_used_value == null) {
                id = ViewIds.pointsUsedValue;
                break missingId;
            }

            // 11) Required: points_used_view
            final var points_used_view = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.pointsUsedView);
            if (points_used_view == null) {
                id = ViewIds.pointsUsedView;
                break missingId;
            }

            // 12) Required: possible_earn_points
            final var possible_earn_points = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.possibleEarnPoints);
            if (possible_earn_points == null) {
                id = ViewIds.possibleEarnPoints;
                break missingId;
            }

            // 13) Required: possible_earn_points_first_text
            final var possible_earn_points_first_text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.possibleEarnPointsFirstText);
            if (possible_earn_points_first_text == null) {
                id = ViewIds.possibleEarnPointsFirstText;
                break missingId;
            }

            // 14) Required (not kept): possible_earn_points_last_text
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.possibleEarnPointsLastText) == null) {
                // The third of the six presence-only checks; the first-text view is kept as a
                // field, but this one is not.
                id = ViewIds.possibleEarnPointsLastText;
                break missingId;
            }

            // 15) Required: shipping_title
            final var shipping_title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.shippingTitle);
            if (shipping_title == null) {
                id = ViewIds.shippingTitle;
                break missingId;
            }

            // 16) Required: shipping_value
            final var shipping_value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.shippingValue);
            if (shipping_value == null) {
                id = ViewIds.shippingValue;
                break missingId;
            }

            // 17) Required: subtotal
            final var subtotal = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.subtotal);
            if (subtotal == null) {
                id = ViewIds.subtotal;
                break missingId;
            }

            // 18) Required: subtotal_value
            final var subtotal_value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.subtotalValue);
            if (subtotal_value == null) {
                id = ViewIds.subtotalValue;
                break missingId;
            }

            // 19) Required (not kept): total_excl_vat_title
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.totalExclVatTitle) == null) {
                id = ViewIds.totalExclVatTitle;
                break missingId;
            }

            // 20) Required: total_excl_vat_value
            final var total_excl_vat_value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.totalExclVatValue);
            if (total_excl_vat_value == null) {
                id = ViewIds.totalExclVatValue;
                break missingId;
            }

            // 21) Required (not kept): vat_title
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.vatTitle) == null) {
                // The last presence-only check; after it only vat_value remains before the
                // constructor is reached.
                id = ViewIds.vatTitle;
                break missingId;
            }

            // 22) Required: vat_value
            final var vat_value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.vatValue);
            if (vat_value == null) {
                id = ViewIds.vatValue;
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. All but root, points and
            // the two ConstraintLayout views are TextViews, so a swapped pair would compile and
            // bind the wrong text. The cast of root throws ClassCastException if it is not a
            // ConstraintLayout.
            return new OrderSummaryBinding2(
                    (ConstraintLayout) root,
                    discount_title,
                    discount_value,
                    grand_total_value,
                    points,
                    points_earned_value,
                    points_earned_view,
                    points_used_value,
                    points_used_view,
                    possible_earn_points,
                    possible_earn_points_first_text,
                    shipping_title,
                    shipping_value,
                    subtotal,
                    subtotal_value,
                    total_excl_vat_value,
                    vat_value);
        }

        // One or more mandatory child views are missing.
        final var missingViewName = root.getResources().getResourceName(id);
        // getResourceName turns the numeric ID into its full resource name for the message, and
        // throws Resources.NotFoundException instead if root's resources do not know that ID.
        throw new NullPointerException("Missing required view with ID: " + missingViewName);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout that bind cast from its argument, or whatever root was
        // given to the constructor.
        return root;
    }
}
