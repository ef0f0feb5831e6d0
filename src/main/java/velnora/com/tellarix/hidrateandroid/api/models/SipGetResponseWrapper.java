/*
 * Holds the list of sip records found under the results key of a sip query response.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

import java.util.List;

public class SipGetResponseWrapper {
    List<SipResponseObject> results;

    public List<SipResponseObject> getResults() {
        return results;
    }

    public void setResults(List<SipResponseObject> results) {
        this.results = results;
    }
}
