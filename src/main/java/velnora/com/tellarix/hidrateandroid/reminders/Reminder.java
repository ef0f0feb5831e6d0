package velnora.com.tellarix.hidrateandroid.reminders;

import java.util.ArrayList;
import java.util.List;

/**
 * One reminder text from assets/reminders.json, with the notification types it belongs to.
 */
public class Reminder {
    private String text;
    private List<String> types;

    public String getText() {
        return text;
    }

    /**
     * A reminder without types in the file gets an empty list.
     */
    public List<String> getTypes() {
        return types != null ? types : new ArrayList<>();
    }
}
