/*
 * Inflates or wraps the sign-up layout and exposes its button, two checkboxes, three
 * CustomInputText fields, two LinearLayout containers and two TextViews as typed fields. Every
 * path ends in bind, which checks ten child IDs one after another and builds the holder only when
 * all are present. The first missing child aborts the checks with a NullPointerException carrying
 * its resource name. getRoot returns the ScrollView at the top of the layout.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomButton;
import velnora.com.tellarix.hidrateandroid.views.CustomInputText;

public final class FragmentSignupBinding implements ViewBinding {
    /**
     * Top view of the layout, cast from the argument of bind; a non-ScrollView root throws
     * ClassCastException there.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomButton btnSignup;

    @NonNull
    public final CheckBox cbMarketing;

    @NonNull
    public final CheckBox cbTos;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CustomInputText email;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final CustomInputText name;

    @NonNull
    public final CustomInputText password;

    @NonNull
    public final TextView tvSupport;

    @NonNull
    public final TextView tvTos;

    /**
     * Only bind constructs this class, after verifying all ten children.
     */
    private FragmentSignupBinding(@NonNull ScrollView rootView, @NonNull CustomButton btnSignup,
            @NonNull CheckBox cbMarketing, @NonNull CheckBox cbTos,
            @NonNull LinearLayout container, @NonNull CustomInputText email,
            @NonNull LinearLayout footer, @NonNull CustomInputText name,
            @NonNull CustomInputText password, @NonNull TextView tvSupport,
            @NonNull TextView tvTos) {
        this.rootView = rootView;
        this.btnSignup = btnSignup;
        this.cbMarketing = cbMarketing;
        this.cbTos = cbTos;
        this.container = container;
        this.email = email;
        this.footer = footer;
        this.name = name;
        this.password = password;
        this.tvSupport = tvSupport;
        this.tvTos = tvTos;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so layout_ attributes on the root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false yields correct layout params while still
        // returning the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_signup, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; attachToParent true with null throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups stop at the first gap: id is assigned before each search, so at a break it holds
        // the missing view's ID. Example: without R.id.footer, the first five lookups succeed, id
        // is R.id.footer when the block exits, and name, password, tv_support and tv_tos are never
        // searched.
        missingId: {
            id = R.id.btn_signup;
            // findChildViewById searches only descendants of rootView and gives null when the ID
            // is absent; a found view that is not a CustomButton throws ClassCastException on this
            // assignment.
            CustomButton btnSignup = ViewBindings.findChildViewById(rootView, id);
            if (btnSignup == null) {
                break missingId;
            }

            id = R.id.cb_marketing;
            CheckBox cbMarketing = ViewBindings.findChildViewById(rootView, id);
            if (cbMarketing == null) {
                break missingId;
            }

            id = R.id.cb_tos;
            CheckBox cbTos = ViewBindings.findChildViewById(rootView, id);
            if (cbTos == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.email;
            CustomInputText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.name;
            CustomInputText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.password;
            CustomInputText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.tv_support;
            TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }

            id = R.id.tv_tos;
            TextView tvTos = ViewBindings.findChildViewById(rootView, id);
            if (tvTos == null) {
                break missingId;
            }

            // Every argument here is non-null because each lookup above returned a view.
            return new FragmentSignupBinding((ScrollView) rootView, btnSignup, cbMarketing, cbTos,
                    container, email, footer, name, password, tvSupport, tvTos);
        }
        // Turns the numeric ID into its package:type/entry name for the message; an ID absent from
        // these resources makes getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported by throwing, so a binding with a null field is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
