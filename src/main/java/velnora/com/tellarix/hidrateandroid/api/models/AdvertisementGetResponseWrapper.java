/*
 * Wraps a list of advertisement objects under a results field. Absent results leave the list null.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

import java.util.List;

public class AdvertisementGetResponseWrapper {
    List<AdvertisementResponseObject> results;

    public List<AdvertisementResponseObject> getResults() {
        return results;
    }

    public void setResults(List<AdvertisementResponseObject> results) {
        this.results = results;
    }
}
