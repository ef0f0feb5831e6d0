/*
 * Shows a profile screen for either the signed-in user or a friend passed in as a parcelable
 * FriendDetailsObject. onCreate picks the user, and onResume registers for bus events, sets the
 * nav bar title and calls updateView, which routes to one of two binders. The binders fill the
 * avatar and today's progress ring, and for a FriendDetailsObject they also fill a trophy grid
 * built by matching local trophies against that user's awards. The view binding lives between
 * onCreateView and onDestroyView, and a UserInfoUpdateEvent re-runs updateView only while the
 * fragment is resumed.
 */
package velnora.com.tellarix.hidrateandroid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.api.models.FriendAwardObject;
import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject;
import velnora.com.tellarix.hidrateandroid.bus.events.UserInfoUpdateEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentProfileBinding;
import velnora.com.tellarix.hidrateandroid.fragments.sub.DeprecatedTrophiesAdapter;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment;
import velnora.com.tellarix.hidrateandroid.objects.TellarixAward;
import velnora.com.tellarix.hidrateandroid.parse.FriendsManager;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@kotlin.Deprecated(message = "Replaced with ProfileFriendFragment")
public class ProfileFragment extends Fragment {
    /**
     * Bundle key under which createInstance stores the profile user and onCreate reads it back.
     */
    private static final String KEY_USER = "user";

    /**
     * Profile being shown; onCreate falls back to the signed-in user's details, and a null value
     * here sends updateView down the signed-in path.
     */
    FriendDetailsObject mCurrentUser;
    FragmentProfileBinding binding;

    /**
     * The user is stored in the arguments Bundle so it survives fragment re-creation; a null user
     * leaves onCreate to fall back to the signed-in user's details.
     */
    public static ProfileFragment createInstance(FriendDetailsObject user) {
        final Bundle args = new Bundle();
        args.putParcelable(ProfileFragment.KEY_USER, user);

        final ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        final Bundle args = getArguments();
        if (args != null && args.containsKey(ProfileFragment.KEY_USER)) {
            mCurrentUser = args.getParcelable(ProfileFragment.KEY_USER);
        }
        if (mCurrentUser == null) {
            mCurrentUser = FriendDetailsObject.getCurrentUserFDO();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // The cast requires the host activity to be MainActivity; the title falls back to the
        // signed-in user's name when no profile user is set.
        final MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setNavBar(true, true, false,
                mCurrentUser != null ? mCurrentUser.getName() : User.getCurrentUser().getName());
        updateView();
        // The toolbar's navigation button acts as back only when the profile belongs to someone
        // other than the signed-in user.
        if (mCurrentUser != null && !Strings.equals(mCurrentUser.getObjectId(), User.getCurrentUser().getUserId())) {
            Toolbar actionBar = getActivity().findViewById(R.id.toolbar);
            actionBar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Keeps registration paired with onResume, since EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().unregister(this);
    }

    private void updateViewWithCurrentUser() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        // A fresh instance is built on every call but is added only when no fragment tagged
        // "bottlesFragment" exists, so repeated updates keep a single bottles fragment.
        final ProfileBottlesFragment fragment = (ProfileBottlesFragment) Fragment.instantiate(getContext(), ProfileBottlesFragment.class.getName());
        if (fragment != null && fragmentManager.findFragmentByTag("bottlesFragment") == null) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.profile_bottles_fragment_container, fragment, "bottlesFragment");
            transaction.commit();
            // Runs the add at once instead of leaving it queued on the main thread.
            fragmentManager.executePendingTransactions();
        }
        if (mCurrentUser != null) {
            binding.profileAvatar.bind(mCurrentUser, 0);
            binding.circleProgressBar.setProgress(mCurrentUser.getTodaysPercentage());
            buildTrophiesView();
        } else {
            binding.profileAvatar.bind(User.getCurrentUser());
            if (FriendsManager.getInstance().getCurrentUserFriendDetailsObject() != null) {
                binding.circleProgressBar.setProgress(FriendsManager.getInstance().getCurrentUserFriendDetailsObject().getTodaysPercentage());
            }
        }
    }

    private void updateViewWithNonLoggedInUser() {
        binding.profileAvatar.bind(mCurrentUser,0);
        binding.circleProgressBar.setProgress(mCurrentUser.getTodaysPercentage());
        buildTrophiesView();
    }

    private void updateView() {
        // A null user, or one whose kind is "myself", takes the signed-in path; every other user
        // goes through updateViewWithNonLoggedInUser.
        if (mCurrentUser == null || Strings.equals(mCurrentUser.getKind(), "myself")) {
            updateViewWithCurrentUser();
        } else {
            updateViewWithNonLoggedInUser();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        this.binding = null;
    }

    private void buildTrophiesView() {
        List<TellarixAward> latest = FriendsManager.getInstance().getTrophies();
        // With a null or empty trophy list, the grid and its visibility are left as they were.
        if (latest != null && !latest.isEmpty()) {
            final List<TellarixAward> trophies = new ArrayList<>();
            // Copy the user's award progress onto the matching local trophies
            for (TellarixAward localTrophy : latest)
                for (FriendAwardObject friendTrophy : mCurrentUser.getAwards())
                    if (Strings.equals(friendTrophy.getTrophyId(), localTrophy.getTrophyId())) {
                        localTrophy.setProgress(friendTrophy.getProgress());
                        trophies.add(localTrophy);
                    }
            // The last argument tells the adapter whether no profile user is set.
            DeprecatedTrophiesAdapter adapter = new DeprecatedTrophiesAdapter(getContext(), trophies, mCurrentUser == null);
            binding.myAwardsGrid.setAdapter(adapter);
            // Only grids of more than nine trophies, which is more than three full rows of three,
            // get an explicit height.
            if (trophies.size() > 9) {
                setGridViewHeightBasedOnChildren(binding.myAwardsGrid, 3);
            }
            binding.myAwardsLayout.setVisibility(trophies.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void setGridViewHeightBasedOnChildren(final GridView gridView,
            final int columns) {
        final ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }

        final int items = adapter.getCount();
        int rows;
        int height;
        // Row height comes from the first item measured at unspecified size, so the adapter must
        // hold at least one item; the only caller passes more than nine.
        final View child = adapter.getView(0, null, gridView);
        child.measure(0, 0);
        height = child.getMeasuredHeight();

        // With no more items than columns, the grid stays one row high.
        if (items > columns) {
            // Round the row count up when the last row is only partly filled
            float x = items / columns;
            rows = (int) (items % columns != 0 ? x + 1 : x);
            height *= rows;
            height += gridView.getVerticalSpacing() * rows + 36;
        }

        final ViewGroup.LayoutParams layoutParamsGrid = gridView
                .getLayoutParams();
        layoutParamsGrid.height = height;
        gridView.setLayoutParams(layoutParamsGrid);
    }

    /**
     * Delivered on the main thread, so updateView can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent eventWrapper) {
        updateView();
    }
}
