/*
 * Receives a bottle query reply. Gson fills results from the response's results array and leaves
 * it null if the array is absent.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

import java.util.List;

public class BottleGetResponseWrapper {
    List<BottleResponseObject> results;

    public List<BottleResponseObject> getResults() {
        return results;
    }

    public void setResults(List<BottleResponseObject> results) {
        this.results = results;
    }
}
