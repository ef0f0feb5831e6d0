/*
 * Hosts the add-friends screen: a ViewPager of sub-pages from AddFriendsPagerAdapter with a tab
 * strip, plus an invite dialog driven by EventBus. While the fragment is resumed it is registered
 * for SendInviteEvent. Each event opens a dialog listing the friend's phone number and/or email.
 * The chosen entry triggers a ParseConfig fetch, then an SMS or HTML email invite carrying the
 * current user's id, followed by a FriendInviteSentEvent. The page-change listener records the
 * current page, which filterSearchResults uses to find the contacts page and apply a text filter
 * to its list.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.parse.ParseConfig;
import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.adapters.AddFriendsPagerAdapter;
import velnora.com.tellarix.hidrateandroid.adapters.FilterableRecyclerAdapter;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.bus.events.FriendInviteSentEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.SendInviteEvent;
import velnora.com.tellarix.hidrateandroid.databinding.AddFriendsLayoutBinding;
import velnora.com.tellarix.hidrateandroid.objects.AddFriendItem;
import velnora.com.tellarix.hidrateandroid.parse.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AddFriendsFragment extends Fragment {
    /**
     * Read once when the fragment object is built; both invite branches show an error toast
     * instead of sending when it is null.
     */
    private final User currentUser = User.getCurrentUser();
    /**
     * Index of the selected pager page, updated in onPageSelected; it is 0 until a page change is
     * reported.
     */
    private int mCurrentViewPagerPosition;
    private AddFriendsLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        binding = AddFriendsLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the child fragment manager so the pages belong to this fragment and are torn down
        // with it.
        final AddFriendsPagerAdapter adapter =
                new AddFriendsPagerAdapter(getActivity(), getChildFragmentManager());
        binding.addFriendsViewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so neighbouring pages are
        // not destroyed and rebuilt on every swipe.
        binding.addFriendsViewPager.setOffscreenPageLimit(2);
        binding.addFriendsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels
            ) {

            }

            @Override
            public void onPageSelected(int position) {
                InputMethodManager imm =
                        (InputMethodManager) requireContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // Closes any keyboard left open by a text field on the page being left.
                imm.hideSoftInputFromWindow(binding.addFriendsViewPager.getWindowToken(), 0);
                mCurrentViewPagerPosition = position;
            }
        });
        // Ties the tabs to the pager so tab taps and swipes stay in sync, with tab titles taken
        // from the adapter.
        binding.addFriendsPagerTabStrip.setupWithViewPager(binding.addFriendsViewPager);
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_ADD_FRIEND);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so invite events are handled only while
        // this screen is in front. Pairing it with onPause also avoids EventBus's error on
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).setNavBar(
                true, true, false, this.getString(R.string.nav_bar_title_add_friends));
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setNavigationOnClickListener(
                view -> {
                    // The click may arrive after the fragment is detached, so the activity is
                    // checked before the back action is delegated to it.
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).onBackPressed();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread, so the dialog, toasts and activity launches can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendInviteReceived(SendInviteEvent event) {
        final AddFriendItem friend = event.getFriend();

        // Dialog entries and their kinds: 0 = phone number, 1 = email
        final List<String> options = new ArrayList<>();
        // Runs parallel to options: a row is added only for a non-empty field, so the kind must be
        // looked up by row index. For a friend with only an email, options is [email] and
        // optionsId is [1], so tapping row 0 takes the email branch.
        final List<Integer> optionsId = new ArrayList<>();
        if (!TextUtils.isEmpty(event.getFriend().getPhoneNumber())) {
            options.add(event.getFriend().getPhoneNumber());
            optionsId.add(0);
        }

        if (!TextUtils.isEmpty(event.getFriend().getEmail())) {
            options.add(event.getFriend().getEmail());
            optionsId.add(1);
        }

        // With neither a phone number nor an email, the dialog shows its title and no rows.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Send invite to:");
        builder.setItems(
                options.toArray(new String[options.size()]), (dialog, index) -> {
                    dialog.dismiss();
                    if (optionsId.get(index) == 0) {
                        ParseConfig.getInBackground((config, e) -> {
                            if (e == null) {
                                Timber.d("Yay! Config was fetched from the server.");
                            } else {
                                // Falls back to the config last stored on the device when the
                                // fetch fails.
                                config = ParseConfig.getCurrentConfig();
                            }
                            if (currentUser == null) {
                                Toast.makeText(
                                        requireContext(),
                                        R.string.unknown_error_occurred,
                                        Toast.LENGTH_SHORT
                                ).show();
                                return;
                            }
                            String downloadUrl = config.getString(
                                    "downloadAppUrl", "https://invite.example/friend");
                            // A plain link without markup for SMS; for example, downloadUrl D and
                            // id u1 give D?id=u1.
                            String friendBody =
                                    downloadUrl + "?id=" + currentUser.getUserId();
                            // The sms: URI and the address extra both carry the friend's number,
                            // and sms_body pre-fills the message for apps that read that extra.
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("sms:" + event.getFriend().getPhoneNumber())
                            );
                            intent.putExtra(
                                    "sms_body",
                                    getResources().getString(R.string.invite_text, friendBody));
                            intent.putExtra("address", friend.getPhoneNumber());
                            // The chooser lets the user pick which messaging app handles the
                            // intent.
                            startActivity(Intent.createChooser(intent, "Send SMS"));
                            // Posted right after the chooser is launched; nothing here waits for
                            // the chosen app's result.
                            EventBus.getDefault().post(new FriendInviteSentEvent(friend));
                        });
                    } else if (optionsId.get(index) == 1) {
                        ParseConfig.getInBackground((config, e) -> {
                            if (e == null) {
                                Timber.d("Yay! Config was fetched from the server.");
                            } else {
                                config = ParseConfig.getCurrentConfig();
                            }
                            if (currentUser == null) {
                                Toast.makeText(
                                        requireContext(),
                                        R.string.unknown_error_occurred,
                                        Toast.LENGTH_SHORT
                                ).show();
                                return;
                            }
                            String downloadUrl = config.getString(
                                    "downloadAppUrl", "https://invite.example/friend");
                            // The same anchor-wrapped link that the email sub-page builds,
                            // formatted into invite_text.
                            String inviteUrl =
                                    "<a>" + downloadUrl + "?id=" + currentUser.getUserId() + "</a>";
                            String inviteText = getString(R.string.invite_text, inviteUrl);

                            ShareCompat.IntentBuilder.from(requireActivity())
                                                     .setType("text/html")
                                                     .addEmailTo(friend.getEmail())
                                                     .setSubject(
                                                             getString(
                                                                     R.string.friend_invite_subject))
                                                     .setHtmlText(inviteText).setChooserTitle(
                                            getString(
                                                    R.string.friend_invite_chooser_title)
                                    ).startChooser();

                            // Posted once the chooser is started, as in the SMS branch.
                            EventBus.getDefault().post(new FriendInviteSentEvent(friend));
                        });
                    }
                }
        );
        builder.show();
    }

    /**
     * Looks up the page at the recorded pager position and, only when it is the contacts page with
     * a live view and an adapter, sets that adapter's filter.
     */
    private void filterSearchResults(String text) {
        final Fragment fragment =
                ((AddFriendsPagerAdapter) binding.addFriendsViewPager.getAdapter()).getItem(
                        mCurrentViewPagerPosition
                );
        // The view check skips a contacts page whose view has been destroyed, since its binding
        // would then be unusable.
        if (fragment instanceof AddFriendsContactsSubFragment && fragment.getView() != null) {
            AddFriendsContactsSubFragment sub = (AddFriendsContactsSubFragment) fragment;
            FilterableRecyclerAdapter adapter =
                    (FilterableRecyclerAdapter) sub.binding.recycler.getAdapter();
            if (adapter == null) {
                return;
            }
            // An empty query is passed as null rather than as an empty string.
            if ("".equals(text)) {
                adapter.setFilter(null);
            } else {
                adapter.setFilter(text);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the view hierarchy is not kept alive after destruction.
        binding = null;
    }
}
