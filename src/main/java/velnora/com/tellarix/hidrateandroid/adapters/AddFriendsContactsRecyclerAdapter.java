/*
 * Feeds a RecyclerView the add-friends list from two full lists, Tellarix users and other
 * contacts, each paired with a filtered copy. setLists or setFilter rebuild the filtered copies
 * and call notifyDataSetChanged. getItemCount, getItemViewType and onBindViewHolder then derive
 * every row, headers included, from the filtered lists and the loading flag, so the three methods
 * must stay in step. A single row stands in for the list while loading or when nothing matches.
 * Taps only report analytics and post events on the default EventBus.
 */
package velnora.com.tellarix.hidrateandroid.adapters;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.bus.events.EnableContactsEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.SendFriendshipRequestEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.SendInviteEvent;
import velnora.com.tellarix.hidrateandroid.databinding.AddFriendsListEmptyBinding;
import velnora.com.tellarix.hidrateandroid.databinding.AddFriendsListHeaderBinding;
import velnora.com.tellarix.hidrateandroid.databinding.AddFriendsListItemBinding;
import velnora.com.tellarix.hidrateandroid.objects.AddFriendItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists up to two sections, mTellarixUsers then mAllItems, each under a header row. With both
 * filled, 3 users and 5 contacts give 10 rows: header, 3 users, header, 5 contacts.
 */
public class AddFriendsContactsRecyclerAdapter extends FilterableRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and switched on when creating and binding holders;
     * LOADING and EMPTY only appear as the sole row at position 0.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private static final int VIEW_TYPE_LOADING = 3;

    /**
     * Position lookups read only the filtered pair. mFilterText keeps the last query so
     * setRequestSent can reapply it.
     */
    private List<AddFriendItem> mAllItems;
    private List<AddFriendItem> mFilteredItems;
    private String mFilterText;
    private List<AddFriendItem> mTellarixUsers;
    private List<AddFriendItem> mFilteredTellarixUsers;
    /**
     * Read by getItemViewType and getItemCount; setting it notifies nothing, so the change shows
     * only after a later notify or setFilter call.
     */
    public boolean loading = false;

    /**
     * Until the first setFilter or setLists call, the filtered fields point at the same lists as
     * the full ones, so changes to the caller's allItems list show through directly. allItems must
     * not be null, because isEmpty and setFilter read it.
     */
    public AddFriendsContactsRecyclerAdapter(List<AddFriendItem> allItems) {
        mFilterText = "";
        mTellarixUsers = new ArrayList<>();
        mFilteredTellarixUsers = mTellarixUsers;
        mAllItems = allItems;
        mFilteredItems = allItems;
    }

    /**
     * Marks only the first matching contact, and only among currently filtered contacts (not
     * Tellarix users), as sent (status 2), then reapplies the current filter to redraw.
     */
    public void setRequestSent(AddFriendItem requestSent) {
        for (AddFriendItem addFriendItem : mFilteredItems) {
            if (addFriendItem.equals(requestSent)) {
                addFriendItem.setSelectStatus(AddFriendItem.SENT);
                // Rebuilding through the saved filter text also calls notifyDataSetChanged, so the
                // row redraws with the sent icon and the user's query is kept.
                setFilter(mFilterText);
                return;
            }
        }
    }

    /**
     * A filter that matches nothing also makes this true, bringing up the empty row even though
     * the full lists hold items.
     */
    public boolean isEmpty() {
        return mFilteredTellarixUsers.isEmpty() && mFilteredItems.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // Loading is checked first, so it outranks the empty state.
        if (loading) {
            return VIEW_TYPE_LOADING;
        } else if (isEmpty()) {
            return VIEW_TYPE_EMPTY;
        } else if (mFilteredTellarixUsers.isEmpty()) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            }
            return VIEW_TYPE_ITEM;
        } else if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if ((position - 1) == mFilteredTellarixUsers.size()) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder legoViewHolder;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                legoViewHolder = AddFriendHeaderHolder.create(parent);
                break;
            case VIEW_TYPE_ITEM:
                legoViewHolder = AddFriendItemHolder.create(parent);
                break;
            case VIEW_TYPE_EMPTY:
                legoViewHolder = AddFriendEmptyHolder.create(parent);
                break;
            case VIEW_TYPE_LOADING:
                legoViewHolder = AddFriendLoadingHolder.create(parent);
                break;
            default:
                legoViewHolder = null;
                break;
        }
        return legoViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AddFriendItem item;
        // The empty row's content depends on the READ_CONTACTS permission at bind time. Without
        // the permission, the row asks the user to enable contacts, its button posts
        // EnableContactsEvent, and the privacy rationale is shown. With the permission, the row
        // says there are no contacts and hides the button and the disclosure. Execution then falls
        // through to the header and item checks, which fail for this type.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            AddFriendEmptyHolder addFriendEmptyHolder = (AddFriendEmptyHolder) holder;
            if (ContextCompat.checkSelfPermission(holder.itemView.getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                addFriendEmptyHolder.binding.emptyMessageTextView.setText(R.string.enable_contacts_label);
                addFriendEmptyHolder.binding.emptyButton.setText(R.string.enable_contacts);
                addFriendEmptyHolder.binding.emptyButton.setOnClickListener(view ->
                        EventBus.getDefault().post(new EnableContactsEvent()));
                addFriendEmptyHolder.binding.privacyDisclosure.setVisibility(View.VISIBLE);
                addFriendEmptyHolder.binding.privacyDisclosure.setText(R.string.privacy_policy_rationale);
            } else {
                addFriendEmptyHolder.binding.emptyMessageTextView.setText(R.string.no_contacts_label);
                addFriendEmptyHolder.binding.emptyButton.setVisibility(View.GONE);
                addFriendEmptyHolder.binding.privacyDisclosure.setVisibility(View.GONE);
            }
        }
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // Guards the cast; a holder of another class is left unbound.
            if (!(holder instanceof AddFriendHeaderHolder)) {
                return;
            }
            AddFriendHeaderHolder addFriendHeaderHolder = (AddFriendHeaderHolder) holder;
            // The first header reads with-Tellarix only when users exist; otherwise it, and any
            // second header, introduce contacts without Tellarix.
            if (position == 0) {
                if (mFilteredTellarixUsers.size() > 0) {
                    addFriendHeaderHolder.binding.headerTextView.setText(R.string.contacts_with_tellarix);
                } else {
                    addFriendHeaderHolder.binding.headerTextView.setText(R.string.contacts_without_tellarix);
                }
            } else {
                addFriendHeaderHolder.binding.headerTextView.setText(R.string.contacts_without_tellarix);
            }
        } else if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            // Maps the adapter position to a list index. With 3 users, position 2 gives index 1,
            // the second user. Position 5 gives index 4, then 4 - 1 - 3 = 0, the first contact.
            // Without users, position 1 gives contact 0.
            int index = position - 1;
            if (!(holder instanceof AddFriendItemHolder)) {
                return;
            }
            final AddFriendItemHolder contactHolder = (AddFriendItemHolder) holder;
            if (!mFilteredTellarixUsers.isEmpty() && index < mFilteredTellarixUsers.size()) {
                item = mFilteredTellarixUsers.get(index);
            } else {
                // Skip the second header and the Tellarix users above it
                if (!mFilteredTellarixUsers.isEmpty()) {
                    index--;
                    index -= mFilteredTellarixUsers.size();
                }
                item = mFilteredItems.get(index);
            }
            View.OnClickListener listener;
            // A contact without a ParseUser can only be invited. Each tap reports analytics and
            // posts SendInviteEvent unless the item is SELECTED. The status and the icon are left
            // unchanged.
            if (item.getParseUser() == null) {
                listener = view -> {
                    MainActivity.analyticsHelper.reportFriendRequestEvent(AnalyticsHelper.METHOD_CONTACTS);
                    if (item.getSelectStatus() != AddFriendItem.SELECTED) {
                        EventBus.getDefault().post(new SendInviteEvent(item));
                    }
                };
            } else {
                // A contact with a ParseUser gets a friend request. The item itself is marked
                // SENT, so later binds keep the sent icon, and the icon is swapped at once without
                // notifying the adapter.
                listener = view -> {
                    MainActivity.analyticsHelper.reportFriendRequestEvent(AnalyticsHelper.METHOD_CONTACTS);
                    EventBus.getDefault().post(new SendFriendshipRequestEvent(item, SendFriendshipRequestEvent.TYPE_CONTACT));
                    item.setSelectStatus(AddFriendItem.SENT);
                    contactHolder.binding.addFriendsSelect.setImageResource(R.drawable.sent);
                };
            }
            // The listener is set on every bind because recycled holders still carry the previous
            // row's listener.
            contactHolder.bind(item, listener);
        }
    }

    @Override
    public int getItemCount() {
        // The empty state and the loading state each show exactly one row, matching
        // getItemViewType at position 0.
        if (isEmpty()) {
            return 1;
        } else if (loading) {
            return 1;
        } else {
            // Each non-empty section adds its rows plus one header: 0 users and 4 contacts give 0
            // + (4 + 1) = 5.
            int itemCount = 0;
            if (!mFilteredTellarixUsers.isEmpty()) {
                itemCount = 0 + (mFilteredTellarixUsers.size() + 1);
            }
            if (!mFilteredItems.isEmpty()) {
                return itemCount + (mFilteredItems.size() + 1);
            }
            return itemCount;
        }
    }

    @Override
    public void setFilter(String filterText) {
        // Null or empty text restores every row. Each branch builds fresh lists, so after this
        // call the filtered lists no longer share storage with the full ones.
        if (TextUtils.isEmpty(filterText)) {
            mFilterText = "";
            mFilteredItems = new ArrayList<>();
            mFilteredItems.addAll(mAllItems);
            mFilteredTellarixUsers = new ArrayList<>();
            mFilteredTellarixUsers.addAll(mTellarixUsers);
        } else {
            // Matching is a case-insensitive substring test on getName applied to both sections,
            // so "an" keeps both "Dana" and "ANDY". getName must not return null.
            mFilterText = filterText;
            mFilteredItems = new ArrayList<>();
            for (AddFriendItem item : mAllItems) {
                if (item.getName().toLowerCase().contains(filterText.toLowerCase())) {
                    mFilteredItems.add(item);
                }
            }
            mFilteredTellarixUsers = new ArrayList<>();
            for (AddFriendItem item : mTellarixUsers) {
                if (item.getName().toLowerCase().contains(filterText.toLowerCase())) {
                    mFilteredTellarixUsers.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the given lists by reference and calls setFilter(null), which clears any typed query:
     * mFilterText becomes empty and every row shows.
     */
    public void setLists(List<AddFriendItem> tellarixUsers, List<AddFriendItem> allItems) {
        mTellarixUsers = tellarixUsers;
        mAllItems = allItems;
        setFilter(null);
    }

    public static class AddFriendHeaderHolder extends RecyclerView.ViewHolder {
        AddFriendsListHeaderBinding binding;

        public AddFriendHeaderHolder(View itemView) {
            super(itemView);
            binding = AddFriendsListHeaderBinding.bind(itemView);
        }

        public static AddFriendHeaderHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_friends_list_header, parent, false);
            return new AddFriendHeaderHolder(view);
        }
    }

    public static class AddFriendItemHolder extends RecyclerView.ViewHolder {
        AddFriendsListItemBinding binding;

        public AddFriendItemHolder(View itemView) {
            super(itemView);
            binding = AddFriendsListItemBinding.bind(itemView);
        }

        public static AddFriendItemHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_friends_list_item, parent, false);
            return new AddFriendItemHolder(view);
        }

        /**
         * Chooses the action icon from the item's select status and loads it through Glide: NONE
         * shows the add icon, SELECTED the approved icon, and SENT the sent icon.
         */
        public void bind(final AddFriendItem item, View.OnClickListener onClickListener) {
            binding.addFriendsName.setText(item.getName());
            binding.addFriendsAvatar.bind(item);
            switch (item.getSelectStatus()) {
                case AddFriendItem.NONE:
                    Glide.with(itemView.getContext())
                            .load(R.drawable.ic_add_friend)
                            .into(binding.addFriendsSelect);
                    break;
                case AddFriendItem.SELECTED:
                    Glide.with(itemView.getContext())
                            .load(R.drawable.ic_approved)
                            .into(binding.addFriendsSelect);
                    break;
                case AddFriendItem.SENT:
                    Glide.with(itemView.getContext())
                            .load(R.drawable.sent)
                            .into(binding.addFriendsSelect);
                    break;
            }
            binding.addFriendsSelect.setOnClickListener(onClickListener);
        }
    }

    public static class AddFriendEmptyHolder extends RecyclerView.ViewHolder {
        AddFriendsListEmptyBinding binding;

        public AddFriendEmptyHolder(View itemView) {
            super(itemView);
            binding = AddFriendsListEmptyBinding.bind(itemView);
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_friends_list_empty, parent, false);
            return new AddFriendEmptyHolder(view);
        }
    }

    private static class AddFriendLoadingHolder extends RecyclerView.ViewHolder {
        private AddFriendLoadingHolder(View itemView) {
            super(itemView);
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_friends_loading, parent, false);
            return new AddFriendLoadingHolder(view);
        }
    }
}
