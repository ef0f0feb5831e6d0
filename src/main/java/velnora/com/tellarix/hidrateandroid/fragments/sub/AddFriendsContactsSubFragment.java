/*
 * Shows the device's contacts as friend candidates and splits them into people already registered
 * in the app and everyone else. After READ_CONTACTS is granted and the adapter is empty, onResume
 * starts a background contacts scan. The scan keeps only contacts that have an email or phone,
 * then setAddFriendItems looks up registered users by email. Matched items move into a separate
 * list, get their friendship status from the complete friends list, and both lists go to the
 * adapter. EventBus events delivered between onResume and onPause handle invite updates, the
 * permission prompt and sending friend requests.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.adapters.AddFriendsContactsRecyclerAdapter;
import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject;
import velnora.com.tellarix.hidrateandroid.bus.events.EnableContactsEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.FriendInviteSentEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.SendFriendshipRequestEvent;
import velnora.com.tellarix.hidrateandroid.databinding.SubfragmentAddFriendsLayoutBinding;
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent;
import velnora.com.tellarix.hidrateandroid.objects.AddFriendItem;
import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.FriendsManager;
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFriendsContactsSubFragment extends Fragment {

    /**
     * This request code is sent along with the READ_CONTACTS permission request.
     */
    private final static int REQUEST_CODE_READ_CONTACTS = 1;

    SubfragmentAddFriendsLayoutBinding binding;
    private AddFriendsContactsRecyclerAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SubfragmentAddFriendsLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecycler();
        // A fresh, empty adapter is made with each new view. That emptiness is what lets onResume
        // trigger a load.
        mAdapter = new AddFriendsContactsRecyclerAdapter(new ArrayList<>());
        binding.recycler.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration here is paired with unregistration in onPause. Events are therefore
        // received only while the fragment is resumed.
        EventBus.getDefault().register(this);

        // The load starts only when nothing is loaded yet and permission is held. Without the
        // permission nothing happens until a later onResume finds it granted.
        if (mAdapter != null && mAdapter.isEmpty()) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                // The loading flag is raised and the adapter refreshed before the background task
                // starts, so the list can reflect the pending load.
                mAdapter.loading = true;
                mAdapter.notifyDataSetChanged();
                new GetContactsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setHasFixedSize(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendInviteSent(FriendInviteSentEvent event) {
        mAdapter.setRequestSent(event.getFriend());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnableContactsRequested(EnableContactsEvent event) {
        // Events can arrive when the fragment has no activity. The code below needs
        // requireActivity and would throw.
        if (!isAdded()) {
            return;
        }

        // The first request records that it asked, then shows the system permission dialog. Every
        // later request opens this app's details page in system settings instead.
        if (SharedPreferencesUtil.getHasAskedPermissionContacts(getContext())) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
            startActivity(intent);
        } else {
            SharedPreferencesUtil.setHasAskedPermissionContacts(getContext());
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendFriendshipRequestEvent(SendFriendshipRequestEvent event) {
        // Other types of SendFriendshipRequestEvent are ignored here.
        if (event.friendType != SendFriendshipRequestEvent.TYPE_CONTACT) {
            return;
        }
        DataService.sendFriendRequest(event.friend.getParseUser().getUserId(), new DataCallback<Map>() {
            @Override
            public void onSuccess(Map result) {
                // The callback may run after the fragment is detached. The toast is guarded, but
                // the analytics event is tracked either way.
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.friend_request_toast), Toast.LENGTH_LONG).show();
                }
                AnalyticsUtils.trackEvent(AnalyticsEvent.ADD_FRIEND);
            }

            @Override
            public void onFailure(ParseException e) {
                // The shared error handler runs even when detached. Only the toast depends on
                // isAdded.
                ParseErrorHandler.handleParseError(getActivity(), e);
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.generic_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private class GetContactsTask extends AsyncTask<Void, AddFriendItem, List<AddFriendItem>> {

        @Override
        protected List<AddFriendItem> doInBackground(Void... params) {
            if (!isAdded()) {
                // A detached fragment yields an empty list, which then flows through
                // setAddFriendItems as usual.
                return new ArrayList<>();
            }

            List<AddFriendItem> addFriendItems = new ArrayList<>();
            ContentResolver cr = getActivity().getContentResolver();
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
            if (cur != null) {
                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String photoUri = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                        // A missing thumbnail is stored as an empty string rather than null.
                        if (photoUri == null) {
                            photoUri = "";
                        }
                        AddFriendItem item = new AddFriendItem(name, photoUri, AddFriendItem.NONE);
                        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        if (cursor != null) {
                            if (cursor.moveToNext()) {
                                // The phone is taken only when the contact's HAS_PHONE_NUMBER
                                // column parses above zero, even though a phone row was found.
                                int hasPhone = Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                                if (hasPhone > 0) {
                                    item.setPhoneNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                                }
                            }
                            cursor.close();
                        }

                        cursor = cr.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                new String[]{id}, null);

                        if (cursor != null) {
                            if (cursor.moveToNext()) {
                                item.setEmail(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
                            }
                            cursor.close();
                        }
                        // Contacts with neither email nor phone cannot be matched or invited, so
                        // they are dropped.
                        if (!TextUtils.isEmpty(item.getEmail()) || !TextUtils.isEmpty(item.getPhoneNumber())) {
                            addFriendItems.add(item);
                        }
                    }
                }
                cur.close();
            }
            return addFriendItems;
        }

        @Override
        protected void onPostExecute(List<AddFriendItem> addFriendItems) {
            super.onPostExecute(addFriendItems);
            // This runs on the main thread and starts the email lookup against the backend.
            setAddFriendItems(addFriendItems);
        }
    }

    private void setAddFriendItems(final List<AddFriendItem> friendItems) {
        // Only non-empty emails are sent for lookup. Phone-only contacts always stay in the
        // non-user list.
        List<String> emails = new ArrayList<>();
        for (AddFriendItem item : friendItems) {
            if (!TextUtils.isEmpty(item.getEmail())) {
                emails.add(item.getEmail());
            }
        }

        final List<AddFriendItem> tellarixUsers = new ArrayList<>();

        DataService.getTellarixUsers(emails, new DataCallback<List<User>>() {
            @Override
            public void onSuccess(final List<User> tellarixFriendsInContacts) {
                if (tellarixFriendsInContacts == null) {
                    return;
                }

                // Each contact whose email equals a returned user's email, ignoring case, moves
                // from friendItems to tellarixUsers with that user attached. The first matching
                // user wins. For example, with [A(a@x), B(b@x), C] and one user a@x: at i=0, A is
                // removed, so i becomes -1, the loop increments it to 0, and B is checked next.
                outerLoop: for (int i = 0; i < friendItems.size(); i++) {
                    AddFriendItem friendItem = friendItems.get(i);
                    if (!TextUtils.isEmpty(friendItem.getEmail())) {
                        for (User user : tellarixFriendsInContacts) {
                            if (friendItem.getEmail().equalsIgnoreCase(user.getEmail())) {
                                friendItems.remove(i);
                                // the next item has moved into this index
                                i--;
                                friendItem.setParseUser(user);
                                tellarixUsers.add(friendItem);
                                continue outerLoop;
                            }
                        }
                    }
                }

                // This nested task runs the friends lookup off the main thread. Its onPostExecute
                // then hands both lists to the adapter.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        FriendsManager.getInstance().getCompleteFriendsList(new DataCallback<List<FriendDetailsObject>>() {
                            @Override
                            public void onSuccess(List<FriendDetailsObject> allUserFriends) {
                                for (AddFriendItem friendItem : tellarixUsers) {
                                    // 0 means no relation. The last matching friend entry with
                                    // kind active (1) or outgoingPending (2) sets the status. An
                                    // entry of any other kind leaves the value unchanged.
                                    int status = 0;
                                    for (FriendDetailsObject friend : allUserFriends) {
                                        if (Strings.equals(friend.getObjectId(), friendItem.getParseUser().getUserId())) {
                                            if (Strings.equals(friend.getKind(), "active")) {
                                                status = 1; // friends
                                            } else if (Strings.equals(friend.getKind(), "outgoingPending")) {
                                                status = 2; // request sent
                                            }
                                        }
                                    }
                                    friendItem.setSelectStatus(status);
                                }
                            }

                            @Override
                            public void onFailure(ParseException e) {
                                // The callback arrives on the main thread after onPostExecute.
                                ParseErrorHandler.handleParseError(getActivity(), e);
                                if (isAdded()) {
                                    Toast.makeText(getContext(), getString(R.string.generic_error), Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // The adapter gets the matched users and the remaining contacts as two
                        // lists, and the loading flag is cleared.
                        if (mAdapter != null) {
                            mAdapter.loading = false;
                            mAdapter.setLists(tellarixUsers, friendItems);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onFailure(ParseException e) {
                // When the email lookup fails, only the error handler runs. The adapter is not
                // updated.
                ParseErrorHandler.handleParseError(getActivity(), e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is released. The adapter reference survives, but onViewCreated replaces
        // it for the next view.
        binding = null;
    }
}
