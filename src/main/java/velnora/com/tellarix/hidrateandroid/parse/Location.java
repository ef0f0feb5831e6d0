/*
 * Maps a Parse "Location" record (altitude, geopoint, owning user and optional bottle) onto typed
 * accessors, and converts it into a LocationRequestObject for the API layer. Setters only stage
 * values with put. Reads of user, bottle and point use data already loaded, while the altitude
 * read may fetch the record first.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import android.util.Log;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

import velnora.com.tellarix.hidrateandroid.api.models.LocationRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.ParseGeopointObject;
import velnora.com.tellarix.hidrateandroid.api.models.ParsePointerObject;

@ParseClassName("Location")
public class Location extends ParseObject {
    public static final String KEY_ALTITUDE = "altitude";
    public static final String KEY_USER = "user";
    public static final String KEY_BOTTLE = "bottle";
    public static final String KEY_GEOPOINT = "point";

    /**
     * fetchIfNeeded loads the record from the server when its data is not yet available, so this
     * call can block. A ParseException is logged and the method returns 0.0, which looks the same
     * as a stored altitude of zero.
     */
    public double getAltitude() {
        double altitude = 0.0;
        try {
            altitude = this.fetchIfNeeded().getDouble(KEY_ALTITUDE);
        } catch (ParseException e) {
            Log.e("LocationParseObj", e.toString());
            e.printStackTrace();
        }

        return altitude;
    }

    public void setAltitude(double newAltitude) {
        put(KEY_ALTITUDE, newAltitude);
    }

    public Bottle getBottle() {
        return (Bottle) get(KEY_BOTTLE);
    }

    public void setBottleId(Bottle mBottle) {
        put(KEY_BOTTLE, mBottle);
    }

    public ParseGeoPoint getLocation() {
        return getParseGeoPoint(KEY_GEOPOINT);
    }

    public void setLocation(double latitude, double longitude) {
        put(KEY_GEOPOINT, new ParseGeoPoint(latitude, longitude));
    }

    public void setUser(User currentUser) {
        put(KEY_USER, currentUser);
    }

    public User getUser() {
        return (User) get(KEY_USER);
    }

    /**
     * The bottle pointer is added only when a bottle is set. getUser() and getLocation() are
     * dereferenced without checks, so both must be set before calling. Pointers use the class
     * names "Bottle" and "_User", and the altitude read may go to the network.
     */
    public LocationRequestObject getRequestObject() {
        LocationRequestObject locationRequestObject = new LocationRequestObject();
        locationRequestObject.setAltitude(getAltitude());

        if (getBottle() != null)
            locationRequestObject.setBottle(new ParsePointerObject("Bottle", getBottle().getObjectId()));

        locationRequestObject.setUser(new ParsePointerObject("_User", getUser().getObjectId()));
        locationRequestObject.setPoint(new ParseGeopointObject(getLocation().getLatitude(), getLocation().getLongitude()));

        return locationRequestObject;
    }

}
