/*
 * Maps a Parse "Sip" record (time, user, amount, day pointer and optional min, max, start and stop
 * numbers) onto typed accessors. The four-argument constructor stages day, time, user and amount
 * through the setters. getType then classifies the sip by which of min and start are present.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import com.parse.FindCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import velnora.com.tellarix.hidrateandroid.objects.TellarixDayExtensionsKt;

import java.util.Date;
import java.util.List;

@ParseClassName("Sip")
public class Sip extends ParseObject {

    public static final String TIME_IDENTIFIER = "time";
    public static final String USER_IDENTIFIER = "user";
    public static final String AMOUNT_IDENTIFIER = "amount";
    public static final String DAY_IDENTIFIER = "day";
    public static final String MIN_IDENTIFIER = "min";
    public static final String MAX_IDENTIFIER = "max";
    public static final String START_IDENTIFIER = "start";
    public static final String STOP_IDENTIFIER = "stop";
    public static final String FITBIT_LOG_ID_IDENTIFIER = "fitbitLogId";
    public Sip() {
        // A default constructor is required.
    }

    public Sip(TellarixDay day, Date date, ParseUser user, float amount) {
        setDay(day);
        setDate(date);
        setUser(user);
        setAmount(amount);
    }

    public Date getTime() {
        return getDate(TIME_IDENTIFIER);

    }

    public void setDate(Date date) {
        put(TIME_IDENTIFIER, date);
    }

    public ParseUser getUser() {
        return getParseUser(USER_IDENTIFIER);

    }

    public void setUser(ParseUser currentUser) {
        put(USER_IDENTIFIER, currentUser);
    }

    /**
     * The stored number is truncated with intValue before being widened to float, so a stored
     * 250.7 comes back as 250.0.
     */
    public float getAmount() {
        return getNumber(AMOUNT_IDENTIFIER).intValue();
    }

    public void setAmount(float amount) {
        put(AMOUNT_IDENTIFIER, amount);
    }

    /**
     * The day pointer is written inside the FindCallback, not directly by setDay. The field
     * therefore holds the first Day passed to done, and it stays unset until getParseDay invokes
     * the callback.
     */
    public void setDay(TellarixDay day) {
        TellarixDayExtensionsKt.getParseDay(day, new FindCallback<Day>() {
            @Override
            public void done(List<Day> objects, ParseException e) {
                put(DAY_IDENTIFIER, objects.get(0));
            }
        });
    }

    public Day getDay() {
        return (Day) getParseObject(DAY_IDENTIFIER);
    }

    public void setMin(int min) {
        put(MIN_IDENTIFIER, min);
    }

    public void setMax(int max) {
        put(MAX_IDENTIFIER, max);
    }

    public void setStart(int start) {
        put(START_IDENTIFIER, start);
    }

    public void setStop(int stop) {
        put(STOP_IDENTIFIER, stop);
    }

    public Number getMin() {
        return getNumber(MIN_IDENTIFIER);
    }

    public Number getMax() {
        return getNumber(MAX_IDENTIFIER);
    }

    public Number getStart() {
        return getNumber(START_IDENTIFIER);
    }

    public Number getStop() {
        return getNumber(STOP_IDENTIFIER);
    }

    /**
     * A missing min marks a manual entry. Otherwise a non-zero start gives an empty label, and a
     * null or zero start gives "adjusted". For example, min=10 with start=0 yields "adjusted",
     * while min=10 with start=42 yields "".
     */
    public String getType() {
        if (this.getMin() == null)
            return "manually added";
        else if (this.getStart() != null && this.getStart().intValue() != 0)
            return "";
        else
            return "adjusted";
    }
}
