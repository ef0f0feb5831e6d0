package velnora.com.tellarix.hidrateandroid.api.models;

/**
 * Parse's reply to an update: the object's new update time. A delete replies with an empty object.
 */
public class SaveResponseObject {
    private String updatedAt;

    public String getUpdatedAt() {
        return updatedAt;
    }
}
