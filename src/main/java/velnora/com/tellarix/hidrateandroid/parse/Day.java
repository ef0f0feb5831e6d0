/*
 * Parse-backed record of one user's day under the "Day" class. It holds a date string, the goal
 * and recommended goal, the total amount, a rank, weather values, a location, an altitude and a
 * step count. The date is stored as a "yyyy-MM-dd" string and parsed with Joda-Time for the today,
 * yesterday and same-year checks, which compare against the device clock. Numeric getters read
 * values as Number, so stored ints and floats both work; most of them return 0 or null when a
 * value is absent.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@ParseClassName("Day")
public class Day extends ParseObject {

  public static final String KEY_DATE = "date";
  public static final String KEY_USER = "user";
  private static final String KEY_GOAL = "goal";
  private static final String KEY_RECOMMENDED_GOAL = "recommendedGoal";
  public static final String KEY_RANK = "rank";
  private static final String KEY_TOTAL_AMOUNT = "totalAmount";
  private static final String KEY_TEMPERATURE = "temperature";
  private static final String KEY_HUMIDITY = "humidity";
  public static final String KEY_LOCATION = "location";
  public static final String KEY_ALTITUDE = "altitude";
  private static final String KEY_STEPS = "steps";

  public String getDate() {
    ParseObject po = null;
    try {
      // fetchIfNeeded is a blocking call that can hit the network when the object has no data yet;
      // a failed fetch prints the error and yields null.
      po = fetchIfNeeded();
      return po.getString(KEY_DATE);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Null when getDate is null, as after a failed fetch.
   */
  public LocalDateTime getDateTime() {
    DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
    String date = getDate();
    // A date-only string parses to midnight of that day.
    return date == null ? null : LocalDateTime.parse(date, dtf);
  }

  public boolean isToday() {
    DateTime today = new DateTime();
    // Only day-of-year numbers are compared; the year is not checked here.
    int day = today.getDayOfYear();

    LocalDateTime dt = getDateTime();
    return dt != null && day == dt.getDayOfYear();
  }

  /**
   * On the first day of the year this yields the last day of the previous year.
   */
  public boolean isYesterDay() {
    DateTime today = new DateTime();
    int day = today.minusDays(1).getDayOfYear();

    LocalDateTime dt = getDateTime();
    return dt != null && day == dt.getDayOfYear();
  }

  public boolean isSameYear() {
    DateTime today = new DateTime();
    int year = today.getYear();

    LocalDateTime dt = getDateTime();
    // Compares the year alone, ignoring month and day.
    return dt != null && year == dt.getYear();
  }

  public void setDate(String ISO8601) {
    put(KEY_DATE, ISO8601);
  }

  public User getUser() {
    return (User) getParseObject(KEY_USER);
  }

  public void setUser(User user) {
    put(KEY_USER, user);
  }

  /**
   * An absent goal reads as 0, which getCurrentPercentage treats as 100 percent.
   */
  public float getGoal() {
    Number goal = getNumber(KEY_GOAL);
    if (goal != null) {
      return goal.floatValue();
    } else {
      return 0;
    }
  }

  public void setGoal(Float goal) {
    put(KEY_GOAL, goal);
  }

  public float getRecommendedGoal() {
    return getNumber(KEY_RECOMMENDED_GOAL) != null ? getNumber(KEY_RECOMMENDED_GOAL).floatValue() : 0;
  }

  public int getRank() {
    Number rank = getNumber(KEY_RANK);
    if (rank != null) {
      return rank.intValue();
    } else {
      return 0;
    }
  }

  public void setRank(Integer rank) {
    put(KEY_RANK, rank);
  }

  public int getTotalAmount() {
    // The stored value is truncated to int, so 250.7 reads as 250.
    return getNumber(KEY_TOTAL_AMOUNT).intValue();
  }

  public void setTotalAmount(float amount) {
    put(KEY_TOTAL_AMOUNT, amount);
  }

  /**
   * Example: a total of 750 and a goal of 2000 give 750*100/2000 = 37.5, rounded to 38. A goal of
   * 0 returns 100 instead of dividing.
   */
  public int getCurrentPercentage() {
    float goal = getGoal();
    if (goal == 0) {
      return 100;
    } else {
      return Math.round((getTotalAmount() * 100) / goal);
    }
  }

  /**
   * Returns null rather than 0 when absent, so callers can tell missing data from a zero reading.
   */
  public Float getTemperature() {
    Number temperature = getNumber(KEY_TEMPERATURE);
    if (temperature != null) {
      return temperature.floatValue();
    } else {
      return null;
    }
  }

  public Integer getHumidity() {
    Number humidity = getNumber(KEY_HUMIDITY);
    if (humidity != null) {
      return humidity.intValue();
    } else {
      return null;
    }
  }

  public Integer getSteps() {
    Number number = getNumber(KEY_STEPS);
    if (number != null) {
      return number.intValue();
    } else {
      return null;
    }
  }

  public Location getLocation() {
    return (Location) getParseObject(KEY_LOCATION);
  }

  public void setSteps(int steps) {
    put(KEY_STEPS, steps);
  }

  /**
   * Stored as a double, but getAltitude truncates it to an Integer, so 12.9 reads as 12.
   */
  public void setAltitude(double altitude) {
    put(KEY_ALTITUDE, altitude);
  }

  public Integer getAltitude() {
    Number altitude = getNumber(KEY_ALTITUDE);
    if (altitude == null) {
      return null;
    }
    return altitude.intValue();
  }

  public void setLocation(Location location) {
    put(KEY_LOCATION, location);
  }
}
