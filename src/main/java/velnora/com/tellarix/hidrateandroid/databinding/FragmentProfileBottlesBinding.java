/*
 * Gives typed access to the eleven required child views of the fragment_profile_bottles layout,
 * whose root is a ScrollView, from a ViewPager to several LinearLayout cells. The inflate
 * overloads always inflate detached, attach to parent afterwards if asked, and pass the root to
 * bind; bind can also be called on a root inflated elsewhere. bind resolves each id in field order
 * and throws on the first missing one, so a returned instance has all fields set and keeps no
 * other state.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomButton;

public final class FragmentProfileBottlesBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * ViewPager from androidx.viewpager; its pages depend on the adapter the caller sets, not on
     * this class.
     */
    @NonNull
    public final ViewPager adPager;

    /**
     * Typed as TextView, so any TextView subclass placed under add_bottle_button satisfies the
     * lookup.
     */
    @NonNull
    public final TextView addBottleButton;

    @NonNull
    public final LinearLayout bottleGlowStudioCell;

    @NonNull
    public final LinearLayout bottleSettingsCell;

    @NonNull
    public final LinearLayout bottleSnoozeCell;

    @NonNull
    public final LinearLayout bottlesLayout;

    /**
     * buyBottle and buyBottleButton are separate ids and separate views, a LinearLayout and a
     * CustomButton, each required by bind.
     */
    @NonNull
    public final LinearLayout buyBottle;

    @NonNull
    public final CustomButton buyBottleButton;

    @NonNull
    public final TextView glowStudioText;

    @NonNull
    public final LinearLayout newBottleCell;

    @NonNull
    public final TextView snoozeText;

    /**
     * Six of the arguments are LinearLayout and three are TextView, so the positional call in bind
     * must keep field order; swapping two of the same type would compile and bind the wrong views.
     */
    private FragmentProfileBottlesBinding(@NonNull ScrollView rootView, @NonNull ViewPager adPager,
                                          @NonNull TextView addBottleButton,
                                          @NonNull LinearLayout bottleGlowStudioCell,
                                          @NonNull LinearLayout bottleSettingsCell,
                                          @NonNull LinearLayout bottleSnoozeCell,
                                          @NonNull LinearLayout bottlesLayout, @NonNull LinearLayout buyBottle,
                                          @NonNull CustomButton buyBottleButton, @NonNull TextView glowStudioText,
                                          @NonNull LinearLayout newBottleCell, @NonNull TextView snoozeText) {
        this.rootView = rootView;
        this.adPager = adPager;
        this.addBottleButton = addBottleButton;
        this.bottleGlowStudioCell = bottleGlowStudioCell;
        this.bottleSettingsCell = bottleSettingsCell;
        this.bottleSnoozeCell = bottleSnoozeCell;
        this.bottlesLayout = bottlesLayout;
        this.buyBottle = buyBottle;
        this.buyBottleButton = buyBottleButton;
        this.glowStudioText = glowStudioText;
        this.newBottleCell = newBottleCell;
        this.snoozeText = snoozeText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBottlesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBottlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot stays false so root is the inflated ScrollView rather than parent, which
        // bind needs as the search root and for the cast.
        View root = inflater.inflate(R.layout.fragment_profile_bottles, parent, false);
        // Adding the view only after inflation keeps one code path into bind whether or not the
        // caller attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBottlesBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so when the labeled block is left by a break it names the
        // absent child.
        int id;
        missingId: {
            // Lookups run in field order; if both bottles_layout and snooze_text were missing,
            // only bottles_layout would be reported, since the break at the first failure skips
            // the rest.
            id = R.id.ad_pager;
            ViewPager adPager = ViewBindings.findChildViewById(rootView, id);
            if (adPager == null) {
                break missingId;
            }

            id = R.id.add_bottle_button;
            TextView addBottleButton = ViewBindings.findChildViewById(rootView, id);
            if (addBottleButton == null) {
                break missingId;
            }

            id = R.id.bottle_glow_studio_cell;
            LinearLayout bottleGlowStudioCell = ViewBindings.findChildViewById(rootView, id);
            if (bottleGlowStudioCell == null) {
                break missingId;
            }

            id = R.id.bottle_settings_cell;
            LinearLayout bottleSettingsCell = ViewBindings.findChildViewById(rootView, id);
            if (bottleSettingsCell == null) {
                break missingId;
            }

            id = R.id.bottle_snooze_cell;
            LinearLayout bottleSnoozeCell = ViewBindings.findChildViewById(rootView, id);
            if (bottleSnoozeCell == null) {
                break missingId;
            }

            id = R.id.bottles_layout;
            LinearLayout bottlesLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottlesLayout == null) {
                break missingId;
            }

            id = R.id.buy_bottle;
            LinearLayout buyBottle = ViewBindings.findChildViewById(rootView, id);
            if (buyBottle == null) {
                break missingId;
            }

            id = R.id.buy_bottle_button;
            CustomButton buyBottleButton = ViewBindings.findChildViewById(rootView, id);
            if (buyBottleButton == null) {
                break missingId;
            }

            id = R.id.glow_studio_text;
            TextView glowStudioText = ViewBindings.findChildViewById(rootView, id);
            if (glowStudioText == null) {
                break missingId;
            }

            id = R.id.new_bottle_cell;
            LinearLayout newBottleCell = ViewBindings.findChildViewById(rootView, id);
            if (newBottleCell == null) {
                break missingId;
            }

            id = R.id.snooze_text;
            TextView snoozeText = ViewBindings.findChildViewById(rootView, id);
            if (snoozeText == null) {
                break missingId;
            }

            // Runs only when all eleven views were found; the cast throws ClassCastException if
            // rootView is not a ScrollView.
            return new FragmentProfileBottlesBinding((ScrollView) rootView, adPager, addBottleButton,
                    bottleGlowStudioCell, bottleSettingsCell, bottleSnoozeCell, bottlesLayout, buyBottle,
                    buyBottleButton, glowStudioText, newBottleCell, snoozeText);
        }
        // getResourceName renders the id as its full resource name, so the exception text
        // identifies the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
