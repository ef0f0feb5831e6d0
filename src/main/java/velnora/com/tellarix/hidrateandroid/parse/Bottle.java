/*
 * Parse-backed record of a bottle linked to a user, stored under the "Bottle" class. Typed getters
 * and setters cover its identifiers, battery level, last sync time, name, owner, firmware
 * versions, an update flag and its location. Each accessor reads or writes one named key in the
 * ParseObject's own key-value store.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import android.text.TextUtils;

import com.parse.ParseClassName;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

import java.util.Date;

/**
 * A Bottle is an object that is connected to a user.
 */
@ParseClassName("Bottle")
public class Bottle extends ParseObject {
  public static final String KEY_UUID = "UUID";
  public static final String KEY_SERIAL_NUMBER = "serialNumber";
  public static final String KEY_BATTERY_LEVEL = "batteryLevel";
  public static final String KEY_LAST_SYNCED = "lastSynced";
  public static final String KEY_NAME = "name";
  public static final String KEY_USER = "user";
  public static final String KEY_SHOULD_UPDATE = "shouldUpdate";
  public static final String KEY_FIRMWARE_MINOR_VERSION = "firmwareMinorVersion";
  public static final String KEY_FIRMWARE_BOOTLOADER_VERSION = "firmwareBootloaderVersion";
  public static final String PIN_KEY = "bottle";
  public static final String KEY_LOCATION = "location";

  public String getUuid() {
    return getString(KEY_UUID);
  }

  public void setUuid(String uuid) {
    put(KEY_UUID, uuid);
  }

  public String getSerialNumber() {
    return getString(KEY_SERIAL_NUMBER);
  }

  public void setSerialNumber(String serialNumber) {
    put(KEY_SERIAL_NUMBER, serialNumber);
  }

  /**
   * getInt gives 0 when the key is absent, so 0 also stands for a level that was never recorded.
   */
  public int getBatteryLevel() {
    return getInt(KEY_BATTERY_LEVEL);
  }

  public void setBatteryLevel(int batteryLevel) {
    put(KEY_BATTERY_LEVEL, batteryLevel);
  }

  public Date getLastSynced() {
    return getDate(KEY_LAST_SYNCED);
  }

  public void setLastSynced(Date lastSynced) {
    put(KEY_LAST_SYNCED, lastSynced);
  }

  public String getName() {
    // TextUtils.isEmpty covers both a missing name and an empty one, and both yield "Unknown".
    if (TextUtils.isEmpty(getString(KEY_NAME))) {
      return "Unknown";
    } else {
      return getString(KEY_NAME);
    }
  }

  public void setName(String name) {
    put(KEY_NAME, name);
  }

  public User getUser() {
    // The cast expects the stored user to be a User instance; an unset key gives null.
    return (User) getParseUser(KEY_USER);
  }

  public void setUser(User user) {
    put(KEY_USER, user);
  }

  /**
   * getBoolean gives false when the flag was never set.
   */
  public boolean shouldUpdate() {
    return getBoolean(KEY_SHOULD_UPDATE);
  }


  /**
   * Like the minor version below, this reads 0 when no value is stored.
   */
  public int getFirmwareBootloaderVersion() {
    return getInt(KEY_FIRMWARE_BOOTLOADER_VERSION);
  }

  public void setFirmwareBootloaderVersion(int bootloaderVersion) {
    put(KEY_FIRMWARE_BOOTLOADER_VERSION, bootloaderVersion);
  }

  public int getFirmwareMinorVersion() {
    return getInt(KEY_FIRMWARE_MINOR_VERSION);
  }

  public void setFirmwareMinorVersion(int firmwareMinorVersion) {
    put(KEY_FIRMWARE_MINOR_VERSION, firmwareMinorVersion);
  }

  /**
   * Returns the raw geo point, or null when none is stored.
   */
  public ParseGeoPoint getLocation() {
    return getParseGeoPoint(KEY_LOCATION);
  }
}
