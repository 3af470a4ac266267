/*
 * Collects twenty references for a checkout form. These include three RecyclerViews, two radio
 * buttons, a check box, text fields with their input layouts, a constraint Group, a footer layout
 * and a submit button. Two nested objects cover an info block and a banner. The constructor stores
 * each argument in the field of the same name, and getRoot returns the root ConstraintLayout. No
 * lookup or inflation happens here, and the @NonNull marks are not enforced at run time, so the
 * creator must supply real views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;

public final class CheckoutFormBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView list;
    public final AppCompatTextView title;
    public final AppCompatRadioButton radioButton;
    /**
     * A SingleTextBinding, whose getRoot returns its ConstraintLayout whatever its view type.
     */
    public final SingleTextBinding info;
    /**
     * A ConstraintLayout Group controls the visibility and elevation of the views it references,
     * so changing the Group's visibility changes all of them.
     */
    public final Group group;
    public final ErrorFixedTextInputLayout inputLayout;
    public final AppCompatRadioButton secondRadio;
    public final RecyclerView secondList;
    public final AppCompatTextView subtitle;
    public final ConstraintLayout footer;
    public final View divider;
    public final AppCompatTextView message;
    public final MaterialButton submit;
    public final ContainerBinding banner;
    public final AppCompatCheckBox checkBox;
    public final EditText input;
    public final TextInputLayout textInput;
    public final RecyclerView thirdList;
    public final AppCompatTextView footnote;

    /**
     * Parameters map one-to-one onto fields in declaration order; many neighbours share a type,
     * such as the RecyclerViews and the AppCompatTextViews, so a misordered call still compiles.
     */
    public CheckoutFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView list,
        @NonNull AppCompatTextView title, @NonNull AppCompatRadioButton radioButton,
        @NonNull SingleTextBinding info, @NonNull Group group,
        @NonNull ErrorFixedTextInputLayout inputLayout, @NonNull AppCompatRadioButton secondRadio,
        @NonNull RecyclerView secondList, @NonNull AppCompatTextView subtitle,
        @NonNull ConstraintLayout footer, @NonNull View divider,
        @NonNull AppCompatTextView message, @NonNull MaterialButton submit,
        @NonNull ContainerBinding banner, @NonNull AppCompatCheckBox checkBox,
        @NonNull EditText input, @NonNull TextInputLayout textInput,
        @NonNull RecyclerView thirdList, @NonNull AppCompatTextView footnote) {
        this.rootLayout = rootLayout;
        this.list = list;
        this.title = title;
        this.radioButton = radioButton;
        this.info = info;
        this.group = group;
        this.inputLayout = inputLayout;
        this.secondRadio = secondRadio;
        this.secondList = secondList;
        this.subtitle = subtitle;
        this.footer = footer;
        this.divider = divider;
        this.message = message;
        this.submit = submit;
        this.banner = banner;
        this.checkBox = checkBox;
        this.input = input;
        this.textInput = textInput;
        this.thirdList = thirdList;
        this.footnote = footnote;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
