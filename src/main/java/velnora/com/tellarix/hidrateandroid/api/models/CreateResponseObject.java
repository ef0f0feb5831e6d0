package velnora.com.tellarix.hidrateandroid.api.models;

/**
 * Parse's reply to a create: the new object's id and creation time.
 */
public class CreateResponseObject {
    private String objectId;
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
