package velnora.com.tellarix.hidrateandroid.adapters;

import android.os.Bundle;

/**
 * Event object carrying a Bundle of changed data in a final field.
 */
public class DataChangedEvent {

    public final Bundle data;

    public DataChangedEvent(Bundle data) {
        this.data = data;
    }
}
