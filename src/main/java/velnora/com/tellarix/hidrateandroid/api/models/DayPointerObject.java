package velnora.com.tellarix.hidrateandroid.api.models;

/**
 * A Parse pointer to the Day row with the given objectId, as used in a "where" query on day.
 */
public class DayPointerObject {
    private final String __type = "Pointer";
    private final String className = "Day";
    private final String objectId;

    public DayPointerObject(String objectId) {
        this.objectId = objectId;
    }
}
