/*
 * Sends settings and reminder schedules to a connected bottle over BLE by writing short byte
 * arrays to the DEBUG, SET_POINT and LIGHT characteristics. Most setters build one payload and
 * pass it to writeToDebug or writeToSetPoint. Those helpers, and blinkLight, only write when the
 * device reports CONNECTED, and they keep each write subscription in a shared CompositeDisposable
 * until dispose() clears it. setupLightNotifications is the main entry point: it reads the current
 * user's wake and sleep times and the bottle's glow settings, sends the goal glow flag, the goal
 * percentage and the current time, then fills a fixed number of light slots through scheduleLight.
 * Multi-byte numbers are split with modulo and division by 256.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import android.content.Context;
import android.util.Log;

import com.polidea.rxandroidble2.RxBleConnection;

import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel;
import velnora.com.tellarix.hidrateandroid.helpers.DateHelper;
import velnora.com.tellarix.hidrateandroid.models.Lights;
import velnora.com.tellarix.hidrateandroid.parse.BottleKind;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import timber.log.Timber;

public class RxBLEBottleController {

    /**
     * Holds every write subscription made by this controller, so dispose() can cancel them
     * together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * clear() disposes every subscription held so far and cancels writes still in flight. Unlike
     * dispose() on the composite, it leaves the composite usable, so later writes still work after
     * this call.
     */
    public void dispose(){
        compositeDisposable.clear();
    }

    /**
     * Sets the bottle max.
     */
    public void setBottleMax(RxBLEDeviceConnection deviceConnection) {
        if(deviceConnection == null) return;

        byte[] totalBytes = {};
        writeToDebug(deviceConnection, totalBytes);
    }

    /**
     * Sets the bottle min.
     */
    public void setBottleMin(RxBLEDeviceConnection deviceConnection) {
        if(deviceConnection == null) return;

        byte[] totalBytes = {};
        writeToDebug(deviceConnection, totalBytes);
    }

    /**
     * deviceConnection must be non-null because it is dereferenced without a check; the callers in
     * this class check it first. The state is read once at call time, so a write requested while
     * the device is not connected is dropped with no error and no retry. Otherwise the connection
     * observable is flat-mapped to one DEBUG write, both results are delivered on the main thread,
     * and the subscription is kept in compositeDisposable.
     */
    public void writeToDebug(final RxBLEDeviceConnection deviceConnection, byte[] writeBytes){
        if(deviceConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
            compositeDisposable.add(deviceConnection.getConnectionObservable()
                    .flatMapSingle(rxBleConnection -> {
                        return rxBleConnection.writeCharacteristic(Uuids.DEBUG, writeBytes);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> {
                        Timber.d("Write to debug success");
                    }, this::onWriteFailure));
        }
    }

    /**
     * Same flow as writeToDebug but targets SET_POINT; every scheduling, time and goal-glow
     * payload goes through here.
     */
    private void writeToSetPoint(final RxBLEDeviceConnection deviceConnection, byte[] writeBytes){
        if(deviceConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
            compositeDisposable.add(deviceConnection.getConnectionObservable()
                    .flatMapSingle(rxBleConnection -> {
                        return rxBleConnection.writeCharacteristic(Uuids.SET_POINT, writeBytes);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> {
                        Timber.d("Write to set point success");
                    }, this::onWriteFailure));
        }
    }

    /**
     * Errors are only logged here; no caller is told that a write failed.
     */
    private void onWriteFailure(Throwable t){
        Timber.e(t);
    }


    /**
     * Compared with the bottle's firmware minor version in setupLightNotifications. Above it, or
     * on a Nordic connection, slots get the configured glow pattern; otherwise the boolean
     * overload of scheduleLight is used.
     */
    public static final int V2_BOOTLOADER_VERSION = 7;

    /**
     * Should be called on all bottles to reset all changeable settings back
     * @param context
     * @param deviceConnection
     * @param currentDay
     */
    public void setupLightNotifications(Context context, RxBLEDeviceConnection deviceConnection, TellarixDay currentDay, TellarixBottle bottle) {

        // Nothing is sent unless the user, both wake and sleep times, the bottle and the day are
        // all present.
        User user = User.getCurrentUser();
        if(user == null
               || user.getWakeTime() == null
                || user.getSleepTime() == null
                || bottle == null
                || currentDay == null){
            return;
        }

        // Move sleep time onto today
        Calendar calendar = Calendar.getInstance();
        // The GMT calendars keep the stored time of day and only have their date fields replaced
        // with today's local date, so wake and sleep become comparable moments on one day.
        Calendar calendarSleep = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendarSleep.setTime(user.getSleepTime());

        // Don't mingle with hours, minutes, seconds, etc, we only want the day/month/year
        calendarSleep.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
        calendarSleep.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendarSleep.set(Calendar.ERA, calendar.get(Calendar.ERA));

        // Move wake time onto today
        Calendar calendarWake = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendarWake.setTime(user.getWakeTime());

        calendarWake.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
        calendarWake.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendarWake.set(Calendar.ERA, calendar.get(Calendar.ERA));

        DateTime sleep = new DateTime(calendarSleep);
        DateTime wake = new DateTime(calendarWake);
        DateTime now =  new DateTime();
        DateTime midnight = now.withTimeAtStartOfDay();

        // A frequency of zero gives interval 0, and both branches then skip the division and
        // schedule no lights.
        int interval = GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowFrequency() * 60; // Interval in seconds
        BottleKind bottleKind = BottleKind.bottleKindFromBootLoaderVersion(bottle.getFirmwareBootloaderVersion());
        // Capacity used to turn shares of the goal into percentages, both in setGoalmL and in each
        // branch's brightness.
        int bottleMax = BottleKind.sizeFromBottle(bottleKind, bottle);


        // The goal glow and goal percentage are sent before the schedule on every call, whichever
        // branch runs.
        setGoalGlow(deviceConnection, GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowOnGoal());
        setGoalmL(deviceConnection, bottleMax, currentDay.getGoal());

        // A normal day has wake at or before sleep, for example wake 08:00 and sleep 22:00.
        // Otherwise the waking day crosses midnight and the else branch handles it.
        if(wake.compareTo(sleep) <= 0){
            // Seconds since local midnight. It is sent as the bottle's current time and compared
            // with each light time for snoozing.
            int nowS = new Duration(midnight, now).toStandardSeconds().getSeconds();

            // Get duration in seconds of the waking day
            int durationToSleep = new Duration(wake, sleep).toStandardSeconds().getSeconds();
            int numLights = 0;
            // Counts whole intervals in the waking day. Wake 08:00, sleep 22:00 and a 3600-second
            // interval give 50400 / 3600 = 14 lights.
            if (interval != 0) {
                numLights = durationToSleep / interval;
            }

            // If goal glow is on and the day's total already exceeds the goal, setTimeInSeconds
            // sends nothing.
            setTimeInSeconds(deviceConnection, nowS, currentDay.getGoal(), currentDay.getTotalAmount(), GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowOnGoal()); // send current time

            int snoozeTime = 0;

            if(GlowReminderViewModel.Companion.getBottleSettings(bottle).getSnoozeTime() != 0){
                DateTime snoozeDateTime = new DateTime(GlowReminderViewModel.Companion.getBottleSettings(bottle).getSnoozeTime());
                // The snooze end is measured in seconds after today's midnight, the same scale as
                // nowS and the light times; zero means no snooze.
                snoozeTime = new Duration(midnight, snoozeDateTime).toStandardSeconds().getSeconds();
            }

            // All 36 slots are written, so slots past numLights are sent with zero time and zero
            // brightness. If numLights exceeds 36, the extra lights are not scheduled.
            for(int i = 0; i < 36; ++i){

                int lightAmount = 0;
                double brightness = 0.0f;
                if(i < numLights){
                    // Slot i gets the cumulative share of the goal expected by then. With a 2000
                    // goal and 14 lights, slot 0 is 2000·1/15 ≈ 133 and slot 13 is ≈ 1867, so the
                    // last share stays below the full goal.
                    float splitGoal =  (currentDay.getGoal() * (i + 1) / (numLights + 1));
                    // The share as a percentage of capacity; 133 with a 592 capacity gives about
                    // 22.5.
                    brightness = splitGoal / bottleMax * 100f;

                    Timber.d(i + " " + wake.getSecondOfDay() + " " + interval + " " + (interval * (i + 1)));
                    // Wake's second-of-day plus (i + 1) intervals. With 28800 and 3600, slot 0 is
                    // 32400.
                    lightAmount = wake.getSecondOfDay() + (interval * (i + 1));
                }

                // A light is cleared only if it falls strictly after now and before the snooze
                // end. Lights already past, and unused slots with time 0, are never treated as
                // snoozed.
                boolean snoozed = snoozeTime != 0 && lightAmount > nowS && lightAmount < snoozeTime;

                if(snoozed){
                    lightAmount = 0;
                    brightness = 0;
                }

                // Older non-Nordic firmware receives a boolean from
                // DateHelper.currentTimeIsGreaterThan for that light time instead of a glow
                // pattern.
                if(deviceConnection.isNordic() || bottle.getFirmwareMinorVersion() > V2_BOOTLOADER_VERSION){
                    scheduleLight(deviceConnection, i,brightness,lightAmount, Lights.getLightFromByte(GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowType().byteValue()), GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowAlways());
                    Log.d("TELLARIX_GLOWS", Strings.toString(i) + " " + Strings.toString(brightness) + " " + Strings.toString(lightAmount));
                } else {
                    scheduleLight(deviceConnection, i,brightness,lightAmount, DateHelper.currentTimeIsGreaterThan( lightAmount), GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowAlways());
                }
            }
        } else {
            // For an odd sleep pattern
            // We need to adjust the startTime of this entire pattern.
            // If the wake time is later in the day(? e.g, 5PM), and
            // the current time is a earlier time in the day (? e.g, 3AM), subtract a day.
            int wakeTimeS = wake.getSecondOfDay();
            // The waking day starts at today's midnight plus wake's second-of-day, for example
            // 17:00 today.
            DateTime correctStartTime = now.withTimeAtStartOfDay().plusSeconds(wakeTimeS);

            if (wake.isAfterNow()) {
                correctStartTime = correctStartTime.minusDays(1);
            }

            // Subtract our current time from this new start time to get seconds since start.
            // Send this as the current time to the tellarix
            int seconds = new Duration(correctStartTime, now).toStandardSeconds().getSeconds();
            // The bottle's clock counts seconds since that start, not since midnight: at 02:00
            // with a start of 17:00 yesterday, it receives 32400.
            setTimeInSeconds(deviceConnection, seconds, currentDay.getGoal(), currentDay.getTotalAmount(), GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowOnGoal());

            // Calculate the seconds based off solely of the end of the day
            DateTime endTime = now.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);
            // Wake time to "sleep time"
            int durationToSleep = new Duration(midnight, sleep).toStandardSeconds().getSeconds();
            // The waking length is the rest of today after wake plus the time from midnight to
            // sleep. Wake 17:00 and sleep 03:00 give 25199 + 10800 = 35999 seconds, which makes 9
            // lights at a 3600 interval.
            int durationToEnd = new Duration(wake, endTime).toStandardSeconds().getSeconds();
            int numLights = 0;
            if (interval != 0) {
                numLights = (durationToEnd + durationToSleep) / interval;
            }

            int snoozeTime = 0;

            if (GlowReminderViewModel.Companion.getBottleSettings(bottle).getSnoozeTime() != 0) {
                DateTime snoozeDateTime = new DateTime(GlowReminderViewModel.Companion.getBottleSettings(bottle).getSnoozeTime());
                // Counted from the start of the waking day, like the lights' times.
                snoozeTime = new Duration(correctStartTime, snoozeDateTime).toStandardSeconds().getSeconds();
            }

            // Now split the lights throughout the day.
            for(int i = 0; i < 10; ++i){
                // This branch writes only 10 slots, so at most 10 lights are scheduled even when
                // numLights is larger.
                int lightAmount = 0;
                double brightness = 0.0f;
                if(i < numLights){
                    float splitGoal =  (currentDay.getGoal() * (i + 1) / (numLights + 1));
                    // Divide the splitGoal by the bottle max to get the percentage
                    brightness = splitGoal / 1 / bottleMax * 100f;

                    // Light times count from the start of the waking day, matching the clock sent
                    // above, so slot 0 falls one interval after wake, for example 3600.
                    lightAmount = interval * (i + 1);
                }

                // Seconds from today's midnight to the start. The value is negative when the start
                // moved to yesterday, and it only feeds the older-firmware flag below.
                int timeSinceStart = new Duration(midnight, correctStartTime).toStandardSeconds().getSeconds();

                // There is no check against now here: every light before the snooze end is
                // cleared.
                boolean snoozed = snoozeTime != 0 && lightAmount < snoozeTime;

                if (snoozed) {
                    lightAmount = 0;
                    brightness = 0;
                }

                // A minor version above 7 takes the glow-pattern overload. Otherwise the flag is
                // true when the start lies before today's midnight or timeSinceStart exceeds the
                // light time.
                if ( bottle.getFirmwareMinorVersion() > 7) {
                    scheduleLight(deviceConnection, i, brightness,lightAmount, Lights.getLightFromByte(GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowType().byteValue()), GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowAlways());
                } else {
                    scheduleLight(deviceConnection, i, brightness,lightAmount, (timeSinceStart < 0 || timeSinceStart > lightAmount), GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowAlways());
                }
            }
        }

    }

    /**
     * Sets the goal as a percentage of the bottle max.
     * @param goal
     */
    public void setGoalmL(RxBLEDeviceConnection deviceConnection, int bottleMax, float goal){
        if(deviceConnection == null) return;

        // The goal as a truncated percentage of capacity. Goal 2000 with bottleMax 592 gives 337,
        // which is sent after 0x22 as high byte 1, then low byte 81.
        int value = (int) ((goal * 100f) / (float) bottleMax);

        byte[] totalBytes = { 0x22,
                (byte) (value / 256 % 256),
                (byte) (value % 256)};

        writeToDebug(deviceConnection, totalBytes);
    }

    /**
     * Sets the goal glow.
     * @param goalGlow
     */
    public void setGoalGlow(RxBLEDeviceConnection deviceConnection, boolean goalGlow){
        if(deviceConnection == null) return;

        // Enabling sends 0x93 followed by the FastStrobeAlternating pattern byte; disabling sends
        // 0x92 alone.
        byte[] totalBytes = null;
        // Enable
        if(goalGlow){
            totalBytes = new byte[]{ (byte) 0x93,
                    Lights.FastStrobeAlternating.value };
            writeToSetPoint(deviceConnection,totalBytes);
        }
        // Disable
        else {
            totalBytes = new byte[]{ (byte) 0x92 };
            writeToSetPoint(deviceConnection, totalBytes);
        }
    }

    public void setTimeInSeconds(RxBLEDeviceConnection deviceConnection, int seconds, float goal, int total, boolean goalGlow){
        if(deviceConnection == null) return;

        // With goal glow on, the time is skipped once the total exceeds the goal; a total equal to
        // the goal still sends it.
        if(goalGlow){
            if(total > goal){
                return;
            }
        }

        // The payload is 0x77, three zero bytes, then seconds little-endian in four bytes; 45296
        // becomes 240, 176, 0, 0.
        byte[] totalBytes = { (byte) 0x77,
                (byte) 0, (byte) 0, (byte) 0, (byte) (seconds % 256),
                (byte) (seconds / 256 % 256),
                (byte) (seconds / 65536 % 256),
                (byte) (seconds / 16777216 % 256) };


        writeToSetPoint(deviceConnection, totalBytes);
    }

    /**
     * Builds an 8-byte slot record: the slot index (callers pass the loop counter as lightAmount),
     * the pattern byte, two brightness bytes, then seconds little-endian. A brightness of 22.5
     * gives b1 22 and b2 0, because the casts drop the fraction.
     */
    public void scheduleLight(RxBLEDeviceConnection deviceConnection, int lightAmount, double brightness, long seconds, Lights glowType, boolean glowAlways){
        if(deviceConnection == null) return;

        byte glow = glowType.value;
        byte b1 =  (byte) (brightness % 255);
        byte b2 = (byte)  (brightness / 256 % 255);

        // glowAlways forces both brightness bytes to 255. A zero time below overrides that, so
        // unused or snoozed slots always go out with zero brightness.
        if(glowAlways){
            b1 = (byte) 255;
            b2 = (byte) 255;
        }

        if(seconds == 0){
            b2 = (byte) 0;
            b1 = (byte) 0;
        }

        byte[] totalBytes = { (byte) lightAmount, glow, b1, b2, (byte) (seconds % 256),
                (byte) (seconds / 256 % 256),
                (byte) (seconds / 65536 % 256),
                (byte) (seconds / 16777216 % 256) };

        writeToSetPoint(deviceConnection, totalBytes);
    }

    /**
     * Same layout as the overload above, except the second byte is a 1 or 0 flag instead of a glow
     * pattern.
     */
    public void scheduleLight(RxBLEDeviceConnection deviceConnection, int lightAmount, double brightness, long seconds, boolean glowType, boolean glowAlways){
        if(deviceConnection == null) return;

        byte b1 =  (byte) (brightness % 256);
        byte b2 = (byte)  (brightness / 256 % 256);

        if(glowAlways){
            b1 = (byte) 255;
            b2 = (byte) 255;
        }

        if(seconds == 0){
            b2 = (byte) 0;
            b1 = (byte) 0;
        }

        byte[] totalBytes = { (byte) lightAmount, glowType ? (byte) 1 : (byte) 0, b1, b2, (byte) (seconds % 256),
                (byte) (seconds / 256 % 256),
                (byte) (seconds / 65536 % 256),
                (byte) (seconds / 16777216 % 256) };

        Timber.d("scheduling light: "  + lightAmount + " | " + brightness + " | " + seconds + " | " + glowType);

        writeToSetPoint(deviceConnection, totalBytes);
    }

    /**
     * Update the bottle total here
     * @param deviceConnection
     * @param currentDay
     * @param bootLoaderVersion
     */
    public void updateBottleTotal(RxBLEDeviceConnection deviceConnection, TellarixDay currentDay, int bootLoaderVersion){

        if(deviceConnection == null) return;
        if(currentDay == null) return;

        // Bottle max is 710 for bootloader versions up to 7, otherwise 592
        int bottleMax = bootLoaderVersion <= 7  ? 710 : 592;
        int total = currentDay.getTotalAmount();
        int totalPercentage = (total * 100) / bottleMax;

        byte b1 =  (byte) (totalPercentage % 256);
        byte b2 = (byte)  (totalPercentage / 256 % 256);

        byte[] totalBytes = { (byte) 0x21, b2, b1};

        writeToDebug(deviceConnection, totalBytes);
    }


    public void blinkLight(RxBLEDeviceConnection deviceConnection, Lights light) {
        if(deviceConnection == null) return;

        // The single pattern byte is written directly to LIGHT rather than through the helpers,
        // with the same connected-state check and main-thread delivery.
        byte[] totalBytes = { light.value };

        if(deviceConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
            compositeDisposable.add(deviceConnection.getConnectionObservable()
                    .flatMapSingle(rxBleConnection ->

                            rxBleConnection.writeCharacteristic(Uuids.LIGHT, totalBytes)
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> {
                        Timber.d("Write to blinky success");
                    }, this::onWriteFailure));
        }
    }

    /**
     * Start demo mode with specified light setting.
     */
    public void enterDemoMode(RxBLEDeviceConnection deviceConnection, Lights light) {
        if (deviceConnection == null) return;
        if (deviceConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED) {
            byte[] resetBytes = {};
            writeToDebug(deviceConnection, resetBytes);
            // Each writeToDebug call opens its own subscription; this second payload is 0xB6
            // followed by the chosen pattern byte.
            byte[] totalBytes = {(byte) 0xB6, light.value};
            writeToDebug(deviceConnection, totalBytes);
        }
    }

    /**
     * Stop demo mode.
     */
    public void exitDemoMode(RxBLEDeviceConnection deviceConnection) {
        if (deviceConnection == null) return;
        if (deviceConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED) {
            byte[] totalBytes = {};
            writeToDebug(deviceConnection, totalBytes);
        }
    }

    /**
     * Enables Sip Glow feature.
     * @param deviceConnection
     */
    public void enableSipGlow(RxBLEDeviceConnection deviceConnection) {
        if (deviceConnection == null) return;
        if (deviceConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED) {
            byte[] totalBytes = {};
            writeToDebug(deviceConnection, totalBytes);
        }
    }

    /**
     * Disables Sip Glow feature.
     * @param deviceConnection
     */
    public void disableSipGlow(RxBLEDeviceConnection deviceConnection) {
        if (deviceConnection == null) return;
        if (deviceConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED) {
            byte[] totalBytes = {};
            writeToDebug(deviceConnection, totalBytes);
        }
    }
}
