/*
 * Holds the list of location records found under the results key of a location query response.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

import java.util.List;

public class LocationGetResponseWrapper {
    List<LocationResponseObject> results;

    public List<LocationResponseObject> getResults() {
        return results;
    }

    public void setResults(List<LocationResponseObject> results) {
        this.results = results;
    }
}
