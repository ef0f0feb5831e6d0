/*
 * Mirrors LocationRequestObject for records returned by the server, adding the createdAt and
 * updatedAt timestamps. Every field is a plain property with no logic, so anything absent from the
 * response stays null.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

public class LocationResponseObject {
    private String objectId;
    private Number altitude;
    private ParsePointerObject bottle;
    private ParsePointerObject user;
    private ParseGeopointObject point;
    /**
     * Both timestamps are kept as the raw strings received, with no parsing; callers must convert
     * them to dates themselves.
     */
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Number getAltitude() {
        return altitude;
    }

    public void setAltitude(Number altitude) {
        this.altitude = altitude;
    }

    public ParsePointerObject getBottle() {
        return bottle;
    }

    public void setBottle(ParsePointerObject bottle) {
        this.bottle = bottle;
    }

    public ParsePointerObject getUser() {
        return user;
    }

    public void setUser(ParsePointerObject user) {
        this.user = user;
    }

    public ParseGeopointObject getPoint() {
        return point;
    }

    public void setPoint(ParseGeopointObject point) {
        this.point = point;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }


}
