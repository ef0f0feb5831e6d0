/*
 * Gives typed access to the ten required child views of the fragment_profile layout, whose root is
 * a ScrollView, including the custom views CircleProgressbar and AvatarView. Both inflate
 * overloads inflate that layout detached, optionally add it to a parent, and hand the root to
 * bind; bind looks each child up by id in field order and throws a NullPointerException naming the
 * first id it cannot find. Only a fully resolved set of views reaches the private constructor, so
 * no field of a returned instance is null.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.AvatarView;
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar;

public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * CircleProgressbar comes from the app's own views package, so the view under
     * circle_progress_bar must be that class or a subclass.
     */
    @NonNull
    public final CircleProgressbar circleProgressBar;

    @NonNull
    public final TextView friendProfileInteractionsAverage;

    @NonNull
    public final TextView friendProfileInteractionsFriendsSince;

    @NonNull
    public final TextView friendProfileInteractionsUnfriendButton;

    @NonNull
    public final ImageView friendProfileInteractionsWatchButton;

    /**
     * A GridView, so its cells come from whatever adapter the caller sets; this class only holds
     * the reference.
     */
    @NonNull
    public final GridView myAwardsGrid;

    @NonNull
    public final LinearLayout myAwardsLayout;

    @NonNull
    public final AvatarView profileAvatar;

    /**
     * Typed as a plain LinearLayout; any content it is meant to hold is added by the caller, not
     * by this class.
     */
    @NonNull
    public final LinearLayout profileBottlesFragmentContainer;

    @NonNull
    public final LinearLayout unfriendLayout;

    /**
     * Arguments must arrive in field order: three are TextView and three LinearLayout, so swapping
     * two of the same type in the call in bind would compile and silently mix up the references.
     */
    private FragmentProfileBinding(@NonNull ScrollView rootView,
                                   @NonNull CircleProgressbar circleProgressBar,
                                   @NonNull TextView friendProfileInteractionsAverage,
                                   @NonNull TextView friendProfileInteractionsFriendsSince,
                                   @NonNull TextView friendProfileInteractionsUnfriendButton,
                                   @NonNull ImageView friendProfileInteractionsWatchButton,
                                   @NonNull GridView myAwardsGrid, @NonNull LinearLayout myAwardsLayout,
                                   @NonNull AvatarView profileAvatar,
                                   @NonNull LinearLayout profileBottlesFragmentContainer,
                                   @NonNull LinearLayout unfriendLayout) {
        this.rootView = rootView;
        this.circleProgressBar = circleProgressBar;
        this.friendProfileInteractionsAverage = friendProfileInteractionsAverage;
        this.friendProfileInteractionsFriendsSince = friendProfileInteractionsFriendsSince;
        this.friendProfileInteractionsUnfriendButton = friendProfileInteractionsUnfriendButton;
        this.friendProfileInteractionsWatchButton = friendProfileInteractionsWatchButton;
        this.myAwardsGrid = myAwardsGrid;
        this.myAwardsLayout = myAwardsLayout;
        this.profileAvatar = profileAvatar;
        this.profileBottlesFragmentContainer = profileBottlesFragmentContainer;
        this.unfriendLayout = unfriendLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own ScrollView
        // rather than parent; parent, if non-null, only supplies LayoutParams at this step.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // The view is added to parent after inflation only when the caller asks, leaving root
        // unchanged for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Set before each lookup and read after the labeled block, so a break leaves it naming the
        // child that was not found.
        int id;
        missingId: {
            id = R.id.circle_progress_bar;
            CircleProgressbar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circleProgressBar == null) {
                break missingId;
            }

            id = R.id.friend_profile_interactions_average;
            TextView friendProfileInteractionsAverage = ViewBindings.findChildViewById(rootView, id);
            if (friendProfileInteractionsAverage == null) {
                break missingId;
            }

            id = R.id.friend_profile_interactions_friends_since;
            TextView friendProfileInteractionsFriendsSince = ViewBindings.findChildViewById(rootView, id);
            if (friendProfileInteractionsFriendsSince == null) {
                break missingId;
            }

            id = R.id.friend_profile_interactions_unfriend_button;
            TextView friendProfileInteractionsUnfriendButton = ViewBindings.findChildViewById(rootView, id);
            if (friendProfileInteractionsUnfriendButton == null) {
                break missingId;
            }

            id = R.id.friend_profile_interactions_watch_button;
            ImageView friendProfileInteractionsWatchButton = ViewBindings.findChildViewById(rootView, id);
            if (friendProfileInteractionsWatchButton == null) {
                break missingId;
            }

            id = R.id.my_awards_grid;
            GridView myAwardsGrid = ViewBindings.findChildViewById(rootView, id);
            if (myAwardsGrid == null) {
                break missingId;
            }

            id = R.id.my_awards_layout;
            LinearLayout myAwardsLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAwardsLayout == null) {
                break missingId;
            }

            // Unlike the other ids this one is camelCase; the name must match the layout's id
            // exactly for the lookup to succeed.
            id = R.id.profileAvatar;
            AvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }

            id = R.id.profile_bottles_fragment_container;
            LinearLayout profileBottlesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileBottlesFragmentContainer == null) {
                break missingId;
            }

            id = R.id.unfriend_layout;
            LinearLayout unfriendLayout = ViewBindings.findChildViewById(rootView, id);
            if (unfriendLayout == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded; casting rootView throws
            // ClassCastException when the root is not a ScrollView.
            return new FragmentProfileBinding((ScrollView) rootView, circleProgressBar,
                    friendProfileInteractionsAverage, friendProfileInteractionsFriendsSince,
                    friendProfileInteractionsUnfriendButton, friendProfileInteractionsWatchButton, myAwardsGrid,
                    myAwardsLayout, profileAvatar, profileBottlesFragmentContainer, unfriendLayout);
        }
        // For example, if unfriend_layout is absent, every other lookup passes, id is left at
        // R.id.unfriend_layout, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
