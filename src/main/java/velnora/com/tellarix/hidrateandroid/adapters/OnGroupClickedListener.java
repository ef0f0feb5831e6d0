package velnora.com.tellarix.hidrateandroid.adapters;

import com.tellarix.networking.models.group.TellarixGroupItem;

/**
 * Callback receiving the TellarixGroupItem that the user clicked.
 */
public interface OnGroupClickedListener {
    void onClicked(TellarixGroupItem item);
}
