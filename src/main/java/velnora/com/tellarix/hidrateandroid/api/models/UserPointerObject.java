package velnora.com.tellarix.hidrateandroid.api.models;

/**
 * A Parse pointer to the _User row with the given objectId, as used in a "where" query on user.
 */
public class UserPointerObject {
    private final String __type = "Pointer";
    private final String className = "_User";
    private final String objectId;

    public UserPointerObject(String objectId) {
        this.objectId = objectId;
    }
}
