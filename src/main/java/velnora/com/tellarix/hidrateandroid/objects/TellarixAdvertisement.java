/*
 * Holds one advertisement record: an id, two flags named bottles and home, accessibility text,
 * start and stop dates, two image references, a destination URL and a debug flag. An instance can
 * be built empty, from a key-value map, or from a Parcel, and plain getters and setters expose
 * each field. The class carries Kotlin's deprecation marker, which points to a Kotlin counterpart.
 */
package velnora.com.tellarix.hidrateandroid.objects;

import android.os.Parcel;
import android.os.Parcelable;

import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import java.util.Date;
import java.util.Map;

@kotlin.Deprecated(message = "Deprecated in favor of kotlin version of TellarixAdvertisement." +
        "This class is used with older ParseSdk calls. Migrate towards API based Parse interactions.")
public class TellarixAdvertisement implements Parcelable {

    private String id;
    private boolean bottles;
    private boolean home;
    private String accessibilityText;
    private Date stopDate;
    private Date startDate;
    private String image;
    private String bannerImage;
    private String destinationURL;
    private boolean debug;

    /**
     * Leaves every reference field null and every flag false, for the setters to fill.
     */
    public TellarixAdvertisement() {

    }

    /**
     * Reads each field by its key name. The bottles, home and debug entries are cast to Boolean
     * and unboxed into boolean setters, so those entries must be present and hold Boolean values.
     */
    public TellarixAdvertisement(Map map) {
        setId(Strings.toString(map.get("id")));
        setBottles((Boolean) map.get("bottles"));
        setHome((Boolean) map.get("home"));
        setAccessibilityText(Strings.toString(map.get("accessibilityText")));
        // A missing or null date entry leaves the field null, and a present one must already be a
        // Date.
        if (map.get("stopDate") != null) {
            setStopDate((Date) map.get("stopDate"));
        }
        if (map.get("startDate") != null) {
            setStartDate((Date) map.get("startDate"));
        }
        setImage(Strings.toString(map.get("image")));
        setBannerImage(Strings.toString(map.get("bannerImage")));
        setDestinationURL(Strings.toString(map.get("destinationURL")));
        setDebug((Boolean) map.get("debug"));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isBottles() {
        return bottles;
    }

    public void setBottles(boolean bottles) {
        this.bottles = bottles;
    }

    public boolean isHome() {
        return home;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public void setAccessibilityText(String accessibilityText) {
        this.accessibilityText = accessibilityText;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getDestinationURL() {
        return destinationURL;
    }

    public void setDestinationURL(String destinationURL) {
        this.destinationURL = destinationURL;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Reads fields in a fixed order: id, bottles, home, accessibility text, stop date, start date,
     * image, banner image, URL and debug. Each flag is one byte, where any nonzero value means
     * true. The two dates arrive as strings that DateTimeUtils.parseDateTimeDB turns back into
     * Dates.
     */
    protected TellarixAdvertisement(Parcel in) {
        id = in.readString();
        bottles = in.readByte() != 0;
        home = in.readByte() != 0;
        accessibilityText = in.readString();
        stopDate = DateTimeUtils.parseDateTimeDB(in.readString());
        startDate = DateTimeUtils.parseDateTimeDB(in.readString());
        image = in.readString();
        bannerImage = in.readString();
        destinationURL = in.readString();
        debug = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android's Parcel machinery reads this static field to rebuild instances through the Parcel
     * constructor and to allocate typed arrays.
     */
    public static final Creator<TellarixAdvertisement> CREATOR = new Creator<TellarixAdvertisement>() {
        @Override
        public TellarixAdvertisement createFromParcel(Parcel in) {
            return new TellarixAdvertisement(in);
        }

        @Override
        public TellarixAdvertisement[] newArray(int size) {
            return new TellarixAdvertisement[size];
        }
    };
}
