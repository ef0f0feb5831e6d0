package velnora.com.tellarix.hidrateandroid.bus.events;

public class StartAddBottleScanEvent {
    //Boolean should be used to determine whether
    //or not to start scanning for bottles. Should
    //only start if in the middle of firing up the
    //Add Bottle flow.
    //There should be not be more than one instance
    //of the Add Bottle fragment at a time!!!

    public boolean startScan;

    /**
     * startScan is public and non-final, so a subscriber could flip it for later ones.
     */
    public StartAddBottleScanEvent(boolean shouldScan) {
        this.startScan = shouldScan;
    }
}
