/*
 * Describes one location record to send to the server: an optional objectId, an altitude, a
 * geographic point, and pointer objects for the bottle and user it belongs to. Every field is a
 * plain property with no validation, so unset fields stay null.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

public class LocationRequestObject {
    private String objectId;
    /**
     * Kept as Number so whatever numeric type the caller supplies is stored unchanged.
     */
    private Number altitude;
    private ParsePointerObject bottle;
    private ParseGeopointObject point;
    private ParsePointerObject user;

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

    public ParseGeopointObject getPoint() {
        return point;
    }

    public void setPoint(ParseGeopointObject point) {
        this.point = point;
    }

    public ParsePointerObject getUser() {
        return user;
    }

    public void setUser(ParsePointerObject user) {
        this.user = user;
    }
}
