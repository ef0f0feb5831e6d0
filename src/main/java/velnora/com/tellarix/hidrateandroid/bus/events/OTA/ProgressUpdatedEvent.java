/*
 * Event payload that pairs a numeric progress value with a text label; the fields are
 * package-private, so code in this package can change them.
 */
package velnora.com.tellarix.hidrateandroid.bus.events.OTA;

public class ProgressUpdatedEvent {

    double percent;
    String text;

    public ProgressUpdatedEvent(double percent, String text) {
        this.percent = percent;
        this.text = text;
    }

    public double getPercent() {
        return percent;
    }

    public String getText() {
        return text;
    }
}
