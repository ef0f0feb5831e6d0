package velnora.com.tellarix.hidrateandroid.api.models;

/**
 * A Parse pointer to the Location row with the given objectId, as used in a "where" query on location.
 */
public class LocationPointerObject {
    private final String __type = "Pointer";
    private final String className = "Location";
    private final String objectId;

    public LocationPointerObject(String objectId) {
        this.objectId = objectId;
    }
}
