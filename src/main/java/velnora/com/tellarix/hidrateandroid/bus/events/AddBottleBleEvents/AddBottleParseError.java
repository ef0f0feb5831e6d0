/*
 * Event object that hands a Parse SDK exception, raised while adding a bottle, to its subscribers.
 */
package velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents;

import com.parse.ParseException;

public class AddBottleParseError {
    public ParseException parseException;

    public AddBottleParseError(ParseException exception) {
        parseException = exception;
    }
}
