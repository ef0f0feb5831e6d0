/*
 * Binds the watching_view_avatar layout straight into a parent supplied by the caller, instead of
 * a root of its own. inflate adds the layout's views as children of parent. bind then treats
 * parent as the root and looks up a circular avatar image, an initials text, two FrameLayouts and
 * a marker image. As in the other bindings, the first missing id ends binding with a
 * NullPointerException naming it.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import velnora.com.tellarix.hidrateandroid.R;

public final class WatchingViewAvatarBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever view bind was given, which for inflate is
     * the caller's parent; no cast is made.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView avatarInitials;

    @NonNull
    public final FrameLayout drop;

    @NonNull
    public final ImageView marker;

    @NonNull
    public final FrameLayout markerIcon;

    private WatchingViewAvatarBinding(@NonNull View rootView,
            @NonNull CircleImageView avatarImage, @NonNull TextView avatarInitials,
            @NonNull FrameLayout drop, @NonNull ImageView marker, @NonNull FrameLayout markerIcon) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarInitials = avatarInitials;
        this.drop = drop;
        this.marker = marker;
        this.markerIcon = markerIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, so this layout can only be inflated into an existing
     * ViewGroup.
     */
    @NonNull
    public static WatchingViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check so a null parent fails fast, with the message parent, before any
        // inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind must search
        // parent itself; the return value of inflate is not used.
        inflater.inflate(R.layout.watching_view_avatar, parent);
        return bind(parent);
    }

    @NonNull
    public static WatchingViewAvatarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Checked in the order avatar_image, avatar_initials, drop, marker, marker_icon; id holds
        // the one that failed.
        missingId: {
            id = R.id.avatar_image;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.avatar_initials;
            TextView avatarInitials = ViewBindings.findChildViewById(rootView, id);
            if (avatarInitials == null) {
                break missingId;
            }

            id = R.id.drop;
            FrameLayout drop = ViewBindings.findChildViewById(rootView, id);
            if (drop == null) {
                break missingId;
            }

            id = R.id.marker;
            ImageView marker = ViewBindings.findChildViewById(rootView, id);
            if (marker == null) {
                break missingId;
            }

            id = R.id.marker_icon;
            FrameLayout markerIcon = ViewBindings.findChildViewById(rootView, id);
            if (markerIcon == null) {
                break missingId;
            }

            // Unlike the other bindings, rootView is stored uncast, so any View type is accepted
            // as the root.
            return new WatchingViewAvatarBinding(rootView, avatarImage, avatarInitials, drop, marker,
                    markerIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
