/*
 * Groups the views of a screen built on a ConstraintLayout: a RecyclerView, an action button, and
 * six nested bindings for a header, an order summary, a footer and three sections. The constructor
 * stores all of them unchanged, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CartCouponBinding header;
    @NonNull
    public final RecyclerView list;
    /**
     * An OrderSummaryBinding2, which OrderSummaryBinding2.bind can build from a view tree after
     * checking that its required children are present.
     */
    @NonNull
    public final OrderSummaryBinding2 summary;
    @NonNull
    public final MaterialButton actionButton;
    /**
     * firstSection, secondSection and thirdSection share the MultiRootBinding type, so only their
     * positions in the constructor tell them apart; a swap would still compile.
     */
    @NonNull
    public final MultiRootBinding firstSection;
    @NonNull
    public final BottomSheetBinding footer;
    @NonNull
    public final MultiRootBinding secondSection;
    @NonNull
    public final MultiRootBinding thirdSection;
    public DetailsBinding(
            @NonNull ConstraintLayout root,
@NonNull CartCouponBinding header,
            @NonNull RecyclerView list,
            @NonNull OrderSummaryBinding2 summary,
@NonNull MaterialButton actionButton,
@NonNull MultiRootBinding firstSection,
@NonNull BottomSheetBinding footer,
@NonNull MultiRootBinding secondSection,
@NonNull MultiRootBinding thirdSection) {
        this.root = root;
        this.header = header;
        this.list = list;
        this.summary = summary;
        this.actionButton = actionButton;
        this.firstSection = firstSection;
        this.footer = footer;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
