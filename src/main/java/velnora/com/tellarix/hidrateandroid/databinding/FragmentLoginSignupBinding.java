/*
 * Gives typed access to the required child views of the fragment_login_signup layout, whose root
 * is a ScrollView. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order and throws on the first one absent, so any instance that is returned has every field set.
 * The references are final and the object keeps no other state, so it stays tied to the view tree
 * it was built from.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomButton;
import velnora.com.tellarix.hidrateandroid.views.CustomOutlineButton;

public final class FragmentLoginSignupBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot, which narrows ViewBinding's View return type to
     * ScrollView so callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomButton btnLogin;

    @NonNull
    public final CustomOutlineButton btnSignUp;

    @NonNull
    public final ComposeView cvUserMessageQueue;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final LinearLayout header;

    private FragmentLoginSignupBinding(@NonNull ScrollView rootView, @NonNull CustomButton btnLogin,
                                       @NonNull CustomOutlineButton btnSignUp, @NonNull ComposeView cvUserMessageQueue,
                                       @NonNull LinearLayout footer, @NonNull LinearLayout header) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnSignUp = btnSignUp;
        this.cvUserMessageQueue = cvUserMessageQueue;
        this.footer = footer;
        this.header = header;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach means the layout gets no parent-derived LayoutParams and
        // comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
        // without adding the view, so root is always the layout's own ScrollView; attaching inside
        // inflate would return parent instead, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_login_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginSignupBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup came back null.
        int id;
        missingId: {
            id = R.id.btn_login;
            CustomButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_sign_up;
            CustomOutlineButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUp == null) {
                break missingId;
            }

            id = R.id.cv_user_message_queue;
            ComposeView cvUserMessageQueue = ViewBindings.findChildViewById(rootView, id);
            if (cvUserMessageQueue == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view; the cast throws ClassCastException
            // if rootView is not a ScrollView.
            return new FragmentLoginSignupBinding((ScrollView) rootView, btnLogin, btnSignUp, cvUserMessageQueue,
                    footer, header);
        }
        // Converts the numeric id to its resource name so the message names the view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
