package velnora.com.tellarix.hidrateandroid.objects;

/**
 * A stored location of a user's bottle; altitude is in metres.
 */
public class TellarixLocation {
    private double altitude;
    private double latitude;
    private double longitude;
    private String bottleId;
    private String userId;

    public double getAltitude() {
        return altitude;
    }

    /**
     * The server may leave altitude out; that reads as 0.
     */
    public void setAltitude(Number altitude) {
        this.altitude = altitude != null ? altitude.doubleValue() : 0.0;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setBottleId(String bottleId) {
        this.bottleId = bottleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
