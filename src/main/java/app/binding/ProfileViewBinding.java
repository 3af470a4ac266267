/*
 * Inflates the account information screen and binds its eight child views: the address list, the
 * e-mail, name and phone texts, the open button, the profile data block, the pull-to-refresh
 * layout and the toolbar. inflate inflates detached, adds the view to parent only when asked, then
 * calls bind, which checks each view in turn and throws naming the first one the layout lacks.
 * bind can also be called on its own with a root inflated elsewhere, as long as that root is a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.wellarix.ui.base.widget.AppToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * Binding of screen_profile_view: the account information: the customer's name, e-mail, phone and addresses.
 */
public final class ProfileViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView addressesList;
    @NonNull public final TextView emailText;
    @NonNull public final TextView nameText;
    @NonNull public final ImageButton openButton;
    @NonNull public final TextView phoneText;
    @NonNull public final ConstraintLayout profileDataLayout;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final AppToolbar toolbar;

    /**
     * No checks happen here; bind is the path that guarantees each view was found.
     */
    public ProfileViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView addressesList, @NonNull TextView emailText, @NonNull TextView nameText, @NonNull ImageButton openButton, @NonNull TextView phoneText, @NonNull ConstraintLayout profileDataLayout, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.addressesList = addressesList;
        this.emailText = emailText;
        this.nameText = nameText;
        this.openButton = openButton;
        this.phoneText = phoneText;
        this.profileDataLayout = profileDataLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to true, inflate would return parent instead of the new view, and
        // bind would get the wrong root; inflating detached and adding by hand avoids that, but
        // parent must then be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.screen_profile_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileViewBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so the message reports exactly the one that
        // failed.
        int id;
        id = R.id.addressesList;
        // A view with the right id but a different class fails with ClassCastException on this
        // assignment, before the null check runs.
        RecyclerView addressesList = ViewBindings.findChildViewById(rootView, id);
        if (addressesList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.emailText;
        TextView emailText = ViewBindings.findChildViewById(rootView, id);
        if (emailText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // For example, if nameText is absent, addressesList and emailText pass, the exception
        // names nameText, and the remaining five views are never searched.
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.openButton;
        ImageButton openButton = ViewBindings.findChildViewById(rootView, id);
        if (openButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.phoneText;
        TextView phoneText = ViewBindings.findChildViewById(rootView, id);
        if (phoneText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.profileDataLayout;
        ConstraintLayout profileDataLayout = ViewBindings.findChildViewById(rootView, id);
        if (profileDataLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // swipeRefresh is looked up as a child like the rest, so it must sit below the root rather
        // than be the root itself.
        id = R.id.swipeRefresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all eight lookups succeed; the root is cast to LinearLayout, the type
        // that getRoot returns.
        return new ProfileViewBinding((LinearLayout) rootView, addressesList, emailText, nameText, openButton, phoneText, profileDataLayout, swipeRefresh, toolbar);
    }
}
