package velnora.com.tellarix.hidrateandroid.api.models;

import java.util.List;

/**
 * The results list stays null, not empty, when the response lacks "results".
 */
public class DayGetResponseWrapper {
    List<DayResponseObject> results;

    public List<DayResponseObject> getResults() {
        return results;
    }

    public void setResults(List<DayResponseObject> results) {
        this.results = results;
    }
}
