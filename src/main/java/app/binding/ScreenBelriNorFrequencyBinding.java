/*
 * Holds the views of the shipment frequency step so screen code can fill and read them. It stores
 * only what its constructor receives, and finding the views happens outside. The @NonNull marks on
 * the parameters are annotations for tools, not runtime checks, so a null passed in is stored as
 * is.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.kizitonwose.calendarview.CalendarView;

/**
 * Binding of screen_easy_order_frequency: the first shipment date, the frequency and the calendar
 * of the coming shipments. Inflated by app.belrinor.postpone.BelriNorFrequencyBindingInflater.
 */
public final class ScreenBelriNorFrequencyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final CalendarView calendarView;
    @NonNull public final MaterialButton confirmButton;
    /**
     * The frequency and date inputs each come as an EditText plus its TextInputLayout wrapper. The
     * two are kept as separate references: text is read from the EditText and the wrapper is its
     * own object.
     */
    @NonNull public final EditText frequencyEditText;
    @NonNull public final TextInputLayout frequencyLayout;
    @NonNull public final CardView nextShipmentCardView;
    @NonNull public final EditText selectDateEditText;
    @NonNull public final TextInputLayout selectDateLayout;

    /**
     * Arguments are stored in the order given. Two EditText and two TextInputLayout parameters sit
     * side by side, so swapping them still compiles but binds the wrong views.
     */
    public ScreenBelriNorFrequencyBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarView calendarView, @NonNull MaterialButton confirmButton, @NonNull EditText frequencyEditText, @NonNull TextInputLayout frequencyLayout, @NonNull CardView nextShipmentCardView, @NonNull EditText selectDateEditText, @NonNull TextInputLayout selectDateLayout) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.confirmButton = confirmButton;
        this.frequencyEditText = frequencyEditText;
        this.frequencyLayout = frequencyLayout;
        this.nextShipmentCardView = nextShipmentCardView;
        this.selectDateEditText = selectDateEditText;
        this.selectDateLayout = selectDateLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
