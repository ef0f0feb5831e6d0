/*
 * Holds one bottle's record as a mutable bean, passes it between Android components through
 * Parcelable, and turns it into a BottleRequestObject for the Parse-style API. Capability checks
 * (kind, legacy, glow studio) depend on firmwareBootloaderVersion, and sometimes on
 * firmwareMinorVersion, tested against BootloaderRange ranges. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order. Location is kept as two
 * strings and settings as a JSON string, and getRequestObject parses both only when it builds a
 * request.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Moshi;

import velnora.com.tellarix.hidrateandroid.api.models.BROBottleSettings;
import velnora.com.tellarix.hidrateandroid.api.models.BottleRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject;
import velnora.com.tellarix.hidrateandroid.api.models.ParseGeopointObject;
import velnora.com.tellarix.hidrateandroid.api.models.ParsePointerObject;
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class TellarixBottle implements Parcelable {
    private String serialNumber;
    private String objectId;
    private int batteryLevel;
    private Date lastSynced;
    private String name;
    private String userId;
    private String liquidId;
    private boolean shouldUpdate;
    private int firmwareBootloaderVersion;
    private int firmwareMinorVersion;
    /**
     * Coordinates are stored as decimal text. getRequestObject parses both with Double.valueOf
     * whenever longitude is non-null, so latitude must be a parsable number whenever longitude is
     * set.
     */
    private String latitude;
    private String longitude;
    private String bottleSize;
    private String attributes;
    private String glowColor;
    /**
     * Both flags are carried through the Parcel as single bytes. No method in this class changes
     * them except their setters.
     */
    private boolean isDirty;
    private boolean isDeleted;

    /**
     * Kept as raw text and decoded with Moshi only inside getRequestObject, so a bad value shows
     * up only when a request is built.
     */
    private String bottleSettings; // JSON of BROBottleSettings

    public TellarixBottle() {
    }

    /**
     * Sets every field except bottleSize, attributes and glowColor, which stay null until their
     * setters are called.
     */
    public TellarixBottle(String serialNumber, String objectId, int batteryLevel, Date lastSynced, String name, String userId, String liquidId, boolean shouldUpdate, int firmwareBootloaderVersion, int firmwareMinorVersion, String latitude, String longitude, boolean isDirty, boolean isDeleted, String bottleSettings) {
        this.serialNumber = serialNumber;
        this.objectId = objectId;
        this.batteryLevel = batteryLevel;
        this.lastSynced = lastSynced;
        this.name = name;
        this.userId = userId;
        this.liquidId = liquidId;
        this.shouldUpdate = shouldUpdate;
        this.firmwareBootloaderVersion = firmwareBootloaderVersion;
        this.firmwareMinorVersion = firmwareMinorVersion;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isDirty = isDirty;
        this.isDeleted = isDeleted;

        this.bottleSettings = bottleSettings;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public Date getLastSynced() {
        return lastSynced;
    }

    public void setLastSynced(Date lastSynced) {
        this.lastSynced = lastSynced;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLiquidId() {
        return liquidId;
    }

    public void setLiquidId(String liquidId) {
        this.liquidId = liquidId;
    }

    public boolean isShouldUpdate() {
        return shouldUpdate;
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }

    public int getFirmwareBootloaderVersion() {
        return firmwareBootloaderVersion;
    }

    public void setFirmwareBootloaderVersion(int firmwareBootloaderVersion) {
        this.firmwareBootloaderVersion = firmwareBootloaderVersion;
    }

    public int getFirmwareMinorVersion() {
        return firmwareMinorVersion;
    }

    public void setFirmwareMinorVersion(int firmwareMinorVersion) {
        this.firmwareMinorVersion = firmwareMinorVersion;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Nulls both coordinates together, so getRequestObject's longitude check then leaves the
     * request's location unset.
     */
    public void clearLocation() {
        this.latitude = null;
        this.longitude = null;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBottleSize() {
        return bottleSize;
    }

    public void setBottleSize(String bottleSize) {
        this.bottleSize = bottleSize;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getGlowColor() {
        return glowColor;
    }

    public void setGlowColor(String glowColor) {
        this.glowColor = glowColor;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * The kind comes only from the bootloader version. The minor version and the other fields play
     * no part in it.
     */
    public BottleKind getBottleKind() {
        return BottleKind.bottleKindFromBootLoaderVersion(firmwareBootloaderVersion);
    }

    public BottleConfiguration getBottleConfiguration() {
        return BottleConfiguration.getBottleConfigurationForTellarixBottle(this);
    }

    public String getBottleSettings() { return this.bottleSettings; }

    public void setBottleSettings(String settingsString) {
        this.bottleSettings = settingsString;
    }

    /**
     * Legacy means a bootloader version below 50 that lies outside the NFC range. For example, 49
     * outside NFC is legacy, 49 inside NFC is not, and 50 or above is never legacy.
     */
    public boolean isLegacyBottle() {
        return firmwareBootloaderVersion < 50 && !BootloaderRange.NFC.getRange().contains(firmwareBootloaderVersion);
    }

    /**
     * Delegates to the Kotlin extension, which picks the name from the context, this bottle, the
     * user's other bottles and the unit flag, then stores it with setName.
     */
    public void setDefaultName(Context context, List<TellarixBottle> tellarixBottles, Boolean isMetric) {
        this.setName(TellarixBottleExtensionsKt.getTellarixBottleDefaultName(context,this, tellarixBottles, isMetric));
    }

    public boolean hasBadSize() {
        // a missing, blank or "0" size counts as bad
        return (this.getBottleSize() == null || this.getBottleSize().isEmpty() || this.getBottleSize().equals("0"));
    }

    /**
     * CYPRUS_SMALL bottles qualify only when both thresholds are met. For example, bootloader 53
     * with minor 60 returns false, and 53 with 61 returns true. Bottles in the other listed ranges
     * qualify on the bootloader range alone.
     */
    public boolean supportsGlowStudio() {
        if (BootloaderRange.CYPRUS_SMALL.getRange().contains(firmwareBootloaderVersion)) {
            return firmwareBootloaderVersion >= 53 && firmwareMinorVersion >= 61;
        } else {
            return BootloaderRange.NORDIC_LARGE.getRange().contains(firmwareBootloaderVersion)
                    || BootloaderRange.NORDIC_SMALL.getRange().contains(firmwareBootloaderVersion)
                    || BootloaderRange.CYPRUS_LARGE.getRange().contains(this.firmwareBootloaderVersion)
                    || BootloaderRange.CYPRUS_REVISED_UNRELEASED.getRange().contains(this.firmwareBootloaderVersion);
        }
    }

    public BottleRequestObject getRequestObject() {
        // Starts with all eleven constructor arguments null and fills the fields one by one.
        // Liquid type and location stay null when their source fields are absent.
        BottleRequestObject requestObject = new BottleRequestObject(null, null, null, null,null, null, null, null, null, null, null);
        requestObject.setName(this.getName());
        // The user pointer is always attached, even when userId is null.
        requestObject.setUser(new ParsePointerObject("_User", this.userId));
        if (this.getLiquidId() != null) {
            requestObject.setLiquidTypeInfo(new ParsePointerObject("LiquidTypeInfo", this.getLiquidId()));
        }
        // The date goes through DateTimeUtils.formatDateTimeDB and is wrapped as a Parse date
        // object.
        requestObject.setLastSynced(new ParseDateObject(DateTimeUtils.formatDateTimeDB(this.getLastSynced())));
        // Only longitude is checked, and then both strings are parsed. A non-numeric value throws
        // NumberFormatException out of this method, because this step sits outside the try block
        // below.
        if (longitude != null) {
            requestObject.setLocation(new ParseGeopointObject(Double.valueOf(this.getLatitude()), Double.valueOf(this.getLongitude())));
        }
        requestObject.setBatteryLevel(this.getBatteryLevel());
        requestObject.setSerialNumber(this.getSerialNumber());
        requestObject.setFirmwareBootloaderVersion(this.getFirmwareBootloaderVersion());
        requestObject.setFirmwareMinorVersion(this.getFirmwareMinorVersion());
        // The request object converts the size text to a capacity with its own method.
        requestObject.setCapacity(requestObject.capacityFromBottleSize(this.getBottleSize()));
        // A new Moshi instance is built on every call. Any exception from decoding, including one
        // caused by null or malformed JSON, is printed and swallowed, so the request is returned
        // without bottle settings.
        try {
            BROBottleSettings brobs = new Moshi.Builder().build()
                    .adapter(BROBottleSettings.class).fromJson(this.getBottleSettings());

            requestObject.setBottleSettings(brobs);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestObject;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in only one of the two methods shifts every value read after it.
     */
    protected TellarixBottle(Parcel in) {
        objectId = in.readString();
        serialNumber = in.readString();
        batteryLevel = in.readInt();
        long tmpLastSynced = in.readLong();
        // -1 is the marker for a null date. So a Date whose time is exactly -1 ms comes back as
        // null.
        lastSynced = tmpLastSynced != -1 ? new Date(tmpLastSynced) : null;
        name = in.readString();
        userId = in.readString();
        liquidId = in.readString();
        // Booleans are stored as bytes, and any non-zero byte reads as true.
        shouldUpdate = in.readByte() != 0;
        firmwareBootloaderVersion = in.readInt();
        firmwareMinorVersion = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
        isDirty = in.readByte() != 0;
        isDeleted = in.readByte() != 0;
        attributes = in.readString();
        bottleSettings = in.readString();
        bottleSize = in.readString();
        glowColor = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TellarixBottle> CREATOR = new Creator<TellarixBottle>() {
        @Override
        public TellarixBottle createFromParcel(Parcel in) {
            return new TellarixBottle(in);
        }

        @Override
        public TellarixBottle[] newArray(int size) {
            return new TellarixBottle[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(serialNumber);
        dest.writeInt(batteryLevel);
        // Writes -1 for a missing date, which the Parcel constructor maps back to null.
        dest.writeLong(lastSynced != null ? lastSynced.getTime() : -1L);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeString(liquidId);
        dest.writeByte((byte) (shouldUpdate ? 1 : 0));
        dest.writeInt(firmwareBootloaderVersion);
        dest.writeInt(firmwareMinorVersion);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeByte((byte) (isDirty ? 1 : 0));
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(attributes);
        dest.writeString(bottleSettings);
        dest.writeString(bottleSize);
        dest.writeString(glowColor);
    }

    /**
     * True for bootloader version 20 and above. For example, 19 gives false and 20 gives true.
     */
    private boolean isTapToTrackBottle() {
        return getFirmwareBootloaderVersion() >= 20;
    }

}
