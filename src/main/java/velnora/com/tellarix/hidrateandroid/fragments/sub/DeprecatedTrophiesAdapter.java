/*
 * Adapts a list of TellarixAward objects for a BaseAdapter-backed list view, with each row drawn
 * as a TrophyView. The list is used in place and never copied, so the row count and contents
 * follow whatever the list holds when the view asks.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import velnora.com.tellarix.hidrateandroid.objects.TellarixAward;
import velnora.com.tellarix.hidrateandroid.views.TrophyView;

import java.util.List;

/**
 * Binds TellarixAward items to TrophyView rows.
 */
@kotlin.Deprecated(message = "This is deprecated - Move to RecyclerView & [TrophiesAdapter]")
public class DeprecatedTrophiesAdapter extends BaseAdapter {

    /**
     * Set once in the constructor and passed unchanged to every row's bind call, so all rows share
     * one setting.
     */
    private boolean isCurrentUser;

    private final Context mContext;
    private final List<TellarixAward> awards;

    public DeprecatedTrophiesAdapter(Context context, List<TellarixAward> awards, boolean isCurrentUser) {
        super();
        this.mContext = context;
        this.awards = awards;
        this.isCurrentUser = isCurrentUser;
    }

    @Override
    public int getCount() {
        return awards.size();
    }

    @Override
    public Object getItem(int position) {
        return awards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Position is expected in the range 0 to getCount() minus one; outside it, List.get throws
        // IndexOutOfBoundsException.
        TellarixAward awardForCell = awards.get(position);

        // Binds awardForCell to TrophyView content.
        TrophyView trophyViewForCell = new TrophyView(mContext);
        // The recycled view argument is not reused: a fresh TrophyView is built for every call.
        trophyViewForCell.bind(awardForCell, isCurrentUser);
        return trophyViewForCell;
    }
}
