/*
 * Supplies the pages of the add-friends pager: a single email page, whose fragment is created once
 * in the constructor and returned on each request, titled from string resources.
 */
package velnora.com.tellarix.hidrateandroid.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.fragments.sub.AddFriendsContactsSubFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.AddFriendsEmailSubFragment;

/**
 * Pager adapter for displaying sub-fragments within the add friends tab.
 */
public class AddFriendsPagerAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private AddFriendsEmailSubFragment mEmailFrag;
    private AddFriendsContactsSubFragment mContactFrag;

    public AddFriendsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        mContactFrag = new AddFriendsContactsSubFragment();
        mEmailFrag = new AddFriendsEmailSubFragment();
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            // Position 0 is the email fragment; any other position returns null, but getCount
            // keeps the pager to position 0.
            case 0:
                return mEmailFrag;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // The title is read from resources through the stored context, so it follows the
                // current locale.
                return mContext.getResources().getString(R.string.add_friends_email);
        }
        return "";
    }

    @Override
    public int getCount() {
        // One page, so only position 0 is ever requested.
        return 1;
    }
}
