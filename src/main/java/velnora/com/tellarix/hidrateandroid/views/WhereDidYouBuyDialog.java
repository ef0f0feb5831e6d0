/*
 * Asks where a bottle was bought, using a list dialog whose entries come from the bottleVendors
 * map in the Parse remote config. The config is fetched in the background, with the locally cached
 * config used if the fetch fails. The dialog is built inside that callback, so askWhereDidYouBuy
 * returns before anything appears. Choosing an entry stores its map key against the bottle serial
 * on the current user, saves the user, then shows a support-info dialog. If the config has no such
 * map, no dialog is shown.
 */
package velnora.com.tellarix.hidrateandroid.views;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseConfig;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WhereDidYouBuyDialog {

    public static final String AMAZON = "amazon";
    public static final String TELLARIX = "tellarix";
    public static final String TARGET = "target";
    public static final String BEDBATH = "bedbath";
    public static final String OTHER = "other";

    public static void askWhereDidYouBuy(Context context, String bottleSerial) {

        ParseConfig.getInBackground((config, e) -> {
            if (e == null) {
                Log.d("TAG", "Yay! Config was fetched from the server.");
            } else {
                config = ParseConfig.getCurrentConfig();
            }

            Map<String, String> list = config.getMap("bottleVendors");
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.where_did_you_buy));

            if (list != null) {
                // Labels are the map values and the saved value is the key at the same index. This
                // relies on keySet and values of the same map iterating in the same order. E.g.
                // for {k1: "Shop One", k2: "Shop Two"}, tapping the second row saves k2.
                Object[] keys = list.keySet().toArray();
                List<CharSequence> array = new ArrayList<>();
                for (String v : list.values()) {
                    array.add(v);
                }
                builder.setItems(array.toArray(new CharSequence[array.size()]), (dialog, which) -> {
                    String vendorValue = (String) keys[which];
                    // With no current user nothing is stored, but the support dialog still
                    // follows.
                    if (User.getCurrentUser() != null) {
                        User.getCurrentUser().addBottleVendor(bottleSerial, vendorValue);
                        DataService.saveUser(context, User.getCurrentUser());
                    }
                    showSupportInfoDialog(context);
                });
                builder.show();
            }
        });


        CharSequence choices[] = new CharSequence[]{
                context.getResources().getString(R.string.amazon),
                context.getResources().getString(R.string.tellarix_dot_com),
                context.getResources().getString(R.string.target),
                context.getResources().getString(R.string.bedbath),
                context.getResources().getString(R.string.other)
        };

    }


    /**
     * The dialog is cancelable, and its only button just dismisses it; nothing else happens when
     * it closes.
     */
    private static void showSupportInfoDialog(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dont_return_title)
                .setMessage(R.string.dont_return_message)
                .setCancelable(true)
                .setPositiveButton(R.string.got_it, (dialog, which) -> {
                    dialog.dismiss();
                });
        alertDialog.show();
    }
}
