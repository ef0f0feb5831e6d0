/*
 * Holds one Bottle record as Gson reads it from a bottle query reply, with a getter and setter for
 * each field. Numeric fields are declared as Number, so callers convert them with intValue or
 * doubleValue. Pointers, dates and geopoints stay as small Parse wrapper objects, and the
 * timestamps stay raw strings. Missing JSON keys leave object fields null and shouldUpdate false.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

public class BottleResponseObject {
    /**
     * Declared as Number rather than a primitive, so an absent key reads as null. Gson fills such
     * fields with a lazily parsed number that is converted when read.
     */
    private Number firmwareMinorVersion;
    /**
     * This is a primitive, so a reply without this key cannot be told apart from one that sends
     * false.
     */
    private boolean shouldUpdate;
    private Number batteryLevel;
    private ParsePointerObject user;
    private ParseDateObject lastSynced;
    private ParseGeopointObject location;
    /**
     * Server timestamps are kept as the raw strings from the JSON, and nothing here parses them.
     */
    private String updatedAt;
    private String createdAt;
    /**
     * Nested settings object, null when the record has no bottleSettings key.
     */
    private BROBottleSettings bottleSettings;
    private Number firmwareBootloaderVersion;
    private Number capacity;
    /**
     * Pointer to a liquid type record, null when the key is absent.
     */
    private ParsePointerObject liquidTypeInfo;
    private String objectId;
    private String name;
    private String serialNumber;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ParsePointerObject getUser() {
        return user;
    }

    public void setUser(ParsePointerObject user) {
        this.user = user;
    }

    public ParseDateObject getLastSynced() {
        return lastSynced;
    }

    public void setLastSynced(ParseDateObject lastSynced) {
        this.lastSynced = lastSynced;
    }

    public ParseGeopointObject getLocation() {
        return location;
    }

    public void setLocation(ParseGeopointObject location) {
        this.location = location;
    }

    public Number getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(Number batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isShouldUpdate() {
        return shouldUpdate;
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Number getFirmwareBootloaderVersion() {
        return firmwareBootloaderVersion;
    }

    public void setFirmwareBootloaderVersion(Number firmwareBootloaderVersion) {
        this.firmwareBootloaderVersion = firmwareBootloaderVersion;
    }

    public Number getCapacity() {
        return capacity;
    }

    public void setCapacity(Number capacity) {
        this.capacity = capacity;
    }

    public Number getFirmwareMinorVersion() {
        return firmwareMinorVersion;
    }

    public void setFirmwareMinorVersion(Number firmwareMinorVersion) {
        this.firmwareMinorVersion = firmwareMinorVersion;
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

    public ParsePointerObject getLiquidTypeInfo() {
        return liquidTypeInfo;
    }

    public void setLiquidTypeInfo(ParsePointerObject liquidTypeInfo) {
        this.liquidTypeInfo = liquidTypeInfo;
    }

    public BROBottleSettings getBottleSettings() {
        return bottleSettings;
    }

    public void setBottleSettings(BROBottleSettings bottleSettings) {
        this.bottleSettings = bottleSettings;
    }
}
