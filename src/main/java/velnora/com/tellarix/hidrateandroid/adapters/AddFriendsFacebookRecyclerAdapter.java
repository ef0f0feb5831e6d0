/*
 * Shows Facebook-linked users as add-friend rows, each with an icon for its friendship status. The
 * constructor starts loadList, which fetches Facebook users through DataService. A background
 * AsyncTask then fetches the complete friends list from FriendsManager and merges the two into
 * AddFriendItems. The result is handed to updateList, which replaces mAllItems and rebuilds
 * mFilteredItems through setFilter. The row count and view type come from the loading flag and
 * mAllItems, while item rows read mFilteredItems. Tapping the icon on an unrequested row posts a
 * friend-request event on EventBus and marks the row sent.
 */
package velnora.com.tellarix.hidrateandroid.adapters;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject;
import velnora.com.tellarix.hidrateandroid.bus.events.LinkFacebookEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.SendFriendshipRequestEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.ShareToFaceBookEvent;
import velnora.com.tellarix.hidrateandroid.databinding.AddFriendsListEmptyBinding;
import velnora.com.tellarix.hidrateandroid.databinding.AddFriendsListItemBinding;
import velnora.com.tellarix.hidrateandroid.objects.AddFriendItem;
import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.FriendsManager;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter listing Facebook friends that can be added as friends.
 */
public class AddFriendsFacebookRecyclerAdapter extends FilterableRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder maps each one to its holder
     * class.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_EMPTY = 1;
    private static final int VIEW_TYPE_LOADING = 2;

    /**
     * Full merged list from the last load, replaced wholesale by updateList; mFilteredItems is the
     * subset that item rows actually bind.
     */
    private List<AddFriendItem> mAllItems = new ArrayList<>();
    private List<AddFriendItem> mFilteredItems = new ArrayList<>();

    /**
     * While true, the adapter shows exactly one loading row whatever the lists hold; it is set
     * false just before a merged list is published.
     */
    private boolean loading = false;

    /**
     * updateList installs an empty list so the adapter starts in a valid state: with mAllItems
     * empty, the count is 1 and that row is the link-Facebook prompt.
     */
    public AddFriendsFacebookRecyclerAdapter() {
        loadList();
        updateList(new ArrayList<>());
    }

    /**
     * A null filter copies every item into the fresh filtered list and notifies, so any filter
     * text in effect is dropped on each reload.
     */
    private void updateList(List<AddFriendItem> friends) {
        mAllItems = friends;
        mFilteredItems = new ArrayList<>();
        setFilter(null);
    }

    /**
     * Load the facebook friend list from the server, combine with the tellarix friend list, and display it.
     */
    public void loadList() {
        // On success the merging runs off the main thread; on failure the empty prompt is shown.
        DataService.getFacebookFriends(new DataCallback<List<User>>() {
            @Override
            public void onSuccess(final List<User> result) {
                new AsyncTask<Void, Void, List<AddFriendItem>>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected List<AddFriendItem> doInBackground(Void... objects) {
                        final List<AddFriendItem> newList = new ArrayList<>();

                        // A null Facebook result returns an empty list, but nothing reaches
                        // updateList in this case, so the adapter keeps its current rows.
                        if (result == null) {
                            return newList;
                        }

                        FriendsManager.getInstance().getCompleteFriendsList(new DataCallback<List<FriendDetailsObject>>() {
                            @Override
                            public void onSuccess(List<FriendDetailsObject> friendData) {
                                // For each Facebook user, a linear search finds the friend record
                                // whose object id equals the user's id; the first match wins.
                                for (User user: result) {
                                    FriendDetailsObject relevantDetails = null;
                                    for (FriendDetailsObject details: friendData) {
                                        if (Strings.equals(user.getUserId(), details.getObjectId())) {
                                            relevantDetails = details;
                                            break;
                                        }
                                    }

                                    // Kind "active" gives SELECTED and "outgoingPending" gives
                                    // SENT; any other kind, or no matching record, leaves NONE so
                                    // the row can be tapped to send a request.
                                    int selectStatus = AddFriendItem.NONE;
                                    if (relevantDetails != null) {
                                        if (Strings.equals(relevantDetails.getKind(), "active")) {
                                            selectStatus = AddFriendItem.SELECTED;
                                        } else if (Strings.equals(relevantDetails.getKind(), "outgoingPending")) {
                                            selectStatus = AddFriendItem.SENT;
                                        }
                                    }
                                    // A user without a profile image gets a null URL rather than
                                    // failing.
                                    String profileUrl = null;
                                    if (user.getProfileImage() != null) {
                                        profileUrl = user.getProfileImage().getUrl();
                                    }

                                    AddFriendItem item = new AddFriendItem(user.getName(), profileUrl, selectStatus, null, user.getEmail());
                                    item.setParseUser(user);
                                    newList.add(item);
                                }

                                // Clearing loading before updateList lets the notify inside
                                // setFilter render item rows instead of the loading row.
                                loading = false;
                                updateList(newList);
                            }

                            // On failure the adapter keeps whatever list it already had.
                            @Override
                            public void onFailure(ParseException e) {

                            }
                        });

                        // onPostExecute only calls super, so the adapter is updated from the
                        // friends callback above, not from this return value.
                        return newList;
                    }

                    @Override
                    protected void onPostExecute(List<AddFriendItem> addFriendItems) {
                        super.onPostExecute(addFriendItems);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onFailure(ParseException e) {
                // A failed Facebook fetch leaves mAllItems empty, which yields the single
                // link-Facebook prompt row.
                updateList(new ArrayList<>());

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Loading takes priority; otherwise the type depends only on whether the full list is
        // empty, not on the filtered list or the position.
        if (loading) {
            return VIEW_TYPE_LOADING;
        }
        if (mAllItems.isEmpty()) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // An unrecognised viewType falls through the switch and returns null.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_ITEM:
                viewHolder = AddFriendItemHolder.create(viewGroup);
                break;
            case VIEW_TYPE_EMPTY:
                viewHolder = AddFriendEmptyHolder.create(viewGroup);
                break;
            case VIEW_TYPE_LOADING:
                viewHolder = AddFriendLoadingHolder.create(viewGroup);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The empty row asks the user to link Facebook; its button posts LinkFacebookEvent for a
        // subscriber to handle.
        if (getItemViewType(i) == VIEW_TYPE_EMPTY) {
            // These instanceof checks skip binding when the holder does not match the type
            // computed now.
            if (!(viewHolder instanceof AddFriendEmptyHolder)) {
                return;
            }

            AddFriendEmptyHolder emptyHolder = (AddFriendEmptyHolder) viewHolder;
            emptyHolder.binding.emptyMessageTextView.setText(R.string.link_to_facebook_label);

            emptyHolder.binding.emptyButton.setText(R.string.enable_facebook_label);
            emptyHolder.binding.emptyButton.setOnClickListener(v -> EventBus.getDefault().post(new LinkFacebookEvent()));
        }

        if (getItemViewType(i) == VIEW_TYPE_ITEM) {
            if (!(viewHolder instanceof AddFriendItemHolder)) {
                return;
            }

            AddFriendItemHolder itemHolder = (AddFriendItemHolder) viewHolder;
            // Position indexes the filtered list, which matches getItemCount whenever mAllItems is
            // non-empty.
            final AddFriendItem finalFriend = mFilteredItems.get(i);
            itemHolder.bind(finalFriend, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only NONE rows send a request; SELECTED and SENT rows ignore taps. Setting
                    // SENT and notifying swaps in the sent icon and makes repeat taps do nothing.
                    if (finalFriend.getSelectStatus() == AddFriendItem.NONE) {
                        MainActivity.analyticsHelper.reportFriendRequestEvent(AnalyticsHelper.METHOD_FACEBOOK);

                        EventBus.getDefault().post(new SendFriendshipRequestEvent(finalFriend, SendFriendshipRequestEvent.TYPE_FACEBOOK));
                        finalFriend.setSelectStatus(AddFriendItem.SENT);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (loading) {
            return 1;
        }

        // Example: 5 items with a filter matching 2 gives 2 rows; no items gives 1 prompt row;
        // items with a filter matching none gives 0 rows.
        return mAllItems.size() == 0? 1 : mFilteredItems.size();
    }

    @Override
    public void setFilter(String filterText) {
        // Null or empty text restores the full list; both branches clear first, so the filtered
        // list never holds duplicates.
        if (TextUtils.isEmpty(filterText)) {
            mFilteredItems.clear();
            mFilteredItems.addAll(mAllItems);
        } else {
            mFilteredItems.clear();
            for (AddFriendItem item: mAllItems) {
                // Case-insensitive substring match on the name, so "ann" matches "Joanna";
                // lowercasing uses the default locale.
                if (item.getName().toLowerCase().contains(filterText.toLowerCase())) {
                    mFilteredItems.add(item);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Posts ShareToFaceBookEvent; its View parameter lets it serve as a click-listener method
     * reference.
     */
    private static void onShareClicked(View view) {
        EventBus.getDefault().post(new ShareToFaceBookEvent());
    }

    /**
     * Holds the inflated item binding; rows are built through create rather than the private
     * constructor.
     */
    public static class AddFriendItemHolder extends RecyclerView.ViewHolder {
        AddFriendsListItemBinding binding;
        private AddFriendItemHolder(View view) {
            super(view);
            binding = AddFriendsListItemBinding.bind(itemView);
        }

        public static AddFriendItemHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_friends_list_item, parent, false);
            return new AddFriendItemHolder(view);
        }

        /**
         * Sets the name and avatar, then loads the status icon into the select view through Glide
         * for the three known statuses.
         */
        public void bind(final AddFriendItem friend, View.OnClickListener selectClickListener) {
            binding.addFriendsName.setText(friend.getName());
            binding.addFriendsAvatar.bind(friend);

            switch (friend.getSelectStatus()) {
                case AddFriendItem.NONE: {
                    Glide.with(itemView.getContext()).load(R.drawable.ic_add_friend)
                            .into(binding.addFriendsSelect);
                    break;
                }
                case AddFriendItem.SELECTED: {
                    Glide.with(itemView.getContext()).load(R.drawable.ic_approved)
                            .into(binding.addFriendsSelect);
                    break;
                }
                case AddFriendItem.SENT: {
                    Glide.with(itemView.getContext()).load(R.drawable.sent)
                            .into(binding.addFriendsSelect);
                    break;
                }
            }

            // The listener is reattached on every bind so a recycled holder acts on its current
            // item.
            binding.addFriendsSelect.setOnClickListener(selectClickListener);
        }
    }

    /**
     * Only inflates the loading layout; it binds nothing.
     */
    private static class AddFriendLoadingHolder extends RecyclerView.ViewHolder {
        private AddFriendLoadingHolder(View view) {
            super(view);
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_friends_loading, parent, false);
            return new AddFriendLoadingHolder(view);
        }
    }

    /**
     * Exposes its binding so onBindViewHolder can set the prompt text and button.
     */
    public static class AddFriendEmptyHolder extends RecyclerView.ViewHolder {
        AddFriendsListEmptyBinding binding;
        private AddFriendEmptyHolder(View view) {
            super(view);
            binding = AddFriendsListEmptyBinding.bind(itemView);
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_friends_list_empty, parent, false);
            return new AddFriendEmptyHolder(view);
        }
    }
}
