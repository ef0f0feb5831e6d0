/*
 * Lets the user type an email address and either send a friend request to a matching account or
 * open an email invite instead. Typing shows or hides the send button and strips spaces. Tapping
 * the button hides the keyboard and asks DataService for a user with that address. A found user
 * gets a friend request, with a toast and analytics on success. A failed lookup or a null user
 * falls through to startEmailIntent, which fetches ParseConfig and builds an HTML invite that
 * carries the current user's id. The binding is shared by all callbacks and nulled in
 * onDestroyView, so late callbacks first check for a live context or binding.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import com.parse.ParseConfig;
import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.databinding.SubfragmentEmailLayoutBinding;
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent;
import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils;
import velnora.com.tellarix.hidrateandroid.utils.DataService;

import java.util.Map;

import timber.log.Timber;

public class AddFriendsEmailSubFragment extends Fragment {
    /**
     * Read once when the fragment object is constructed; startEmailIntent shows an error toast
     * instead of an invite when it is null.
     */
    private final User currentUser = User.getCurrentUser();
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that can outlive the view must
     * not touch it unchecked.
     */
    private SubfragmentEmailLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = SubfragmentEmailLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden until the field holds text, so an empty address cannot be submitted from a fresh
        // screen.
        binding.addFriendsSendEmailButton.setVisibility(View.GONE);
        binding.addFriendsTargetEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the field, including the reset after a sent
                // request, hides the button again.
                binding.addFriendsSendEmailButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String filtered = s.toString().replaceAll(" ", "");
                if (!s.toString().equals(filtered)) {
                    binding.addFriendsTargetEmail.setText(filtered);
                    // Moves the cursor to the end of the rewritten text so typing continues where
                    // the user left off.
                    binding.addFriendsTargetEmail.setSelection(filtered.length());
                }
            }
        });
        binding.addFriendsSendEmailButton.setOnClickListener((view1) -> {
            onSendEmailClick();
        });
    }

    public void onSendEmailClick() {
        InputMethodManager imm =
                (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the button's window token to close the keyboard before the network calls start.
        imm.hideSoftInputFromWindow(binding.addFriendsSendEmailButton.getWindowToken(), 0);
        // trim() also drops leading or trailing whitespace such as tabs or newlines, which the
        // watcher's space-only filter keeps.
        final String email = binding.addFriendsTargetEmail.getText().toString().trim();

        DataService.getTellarixUser(
                email, new DataCallback<User>() {
                    @Override
                    public void onFailure(ParseException e) {
                        // A failed lookup is handled like an unknown address: the user is offered
                        // an email invite instead.
                        startEmailIntent(email);
                    }

                    @Override
                    public void onSuccess(User user) {
                        // A null user means no account matches the address, so the else branch
                        // sends an invite rather than a request.
                        if (user != null) {
                            DataService.sendFriendRequest(
                                    user.getUserId(), new DataCallback<Map>() {
                                        @Override
                                        public void onFailure(ParseException e) {
                                            // The request may finish after the fragment is
                                            // detached; without a context the toast is skipped.
                                            if (getContext() != null) {
                                                Toast.makeText(
                                                        getContext(),
                                                        getString(R.string.generic_error),
                                                        Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public void onSuccess(Map result) {
                                            if (getContext() != null) {
                                                Toast.makeText(
                                                        getContext(),
                                                        getString(R.string.friend_request_toast),
                                                        Toast.LENGTH_LONG).show();
                                                // Reported only while attached, together with the
                                                // toast.
                                                MainActivity.analyticsHelper.reportFriendRequestEvent(
                                                        AnalyticsHelper.METHOD_EMAIL);
                                            }
                                            // Clear the entered email, if the view is still
                                            // there: it is gone once the user has left.
                                            if (binding != null) {
                                                binding.addFriendsTargetEmail.setText("");
                                            }
                                            // Tracked whether or not the fragment is still
                                            // attached, unlike the reportFriendRequestEvent call
                                            // above.
                                            AnalyticsUtils.trackEvent(AnalyticsEvent.ADD_FRIEND);
                                        }
                                    });
                        } else {
                            startEmailIntent(email);
                        }
                    }
                });
    }

    /**
     * Fetches ParseConfig in the background and, once it returns, opens a share chooser with an
     * HTML email invite addressed to email.
     */
    private void startEmailIntent(String email) {
        ParseConfig.getInBackground((config, e) -> {
            if (e == null) {
                Timber.d("Yay! Config was fetched from the server.");
            } else {
                // If the fetch fails, falls back to the config last stored on the device, so an
                // invite can still be built.
                config = ParseConfig.getCurrentConfig();
            }
            // The user may have left and the fragment detached before the config came back.
            if (getContext() == null) {
                return;
            }
            // Without a signed-in user there is no id to put in the link, so an error toast
            // replaces the invite.
            if (currentUser == null) {
                Toast.makeText(
                        requireContext(), R.string.unknown_error_occurred, Toast.LENGTH_SHORT)
                     .show();
                return;
            }
            // Uses the server's downloadAppUrl key, or a fixed default when the key is absent.
            String downloadUrl = config.getString(
                    "downloadAppUrl", "https://invite.example/friend");
            // Appends the inviter's id as a query parameter and wraps the link in an anchor. For
            // example, a downloadUrl of D and an id of u1 give "<a>D?id=u1</a>", which is then
            // formatted into invite_text.
            String inviteUrl =
                    "<a>" + downloadUrl + "?id=" + currentUser.getUserId() + "</a>";
            String inviteText = getString(R.string.invite_text, inviteUrl);

            // Pre-fills the recipient, subject and HTML body, then lets the user pick the email
            // app from a chooser.
            ShareCompat.IntentBuilder.from(requireActivity())
                                     .setType("text/html")
                                     .addEmailTo(email)
                                     .setSubject(getString(R.string.friend_invite_subject))
                                     .setHtmlText(inviteText)
                                     .setChooserTitle(
                                             getString(R.string.friend_invite_chooser_title))
                                     .startChooser();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view hierarchy is not kept alive; pending callbacks check for
        // null.
        binding = null;
    }
}
