/*
 * Pairs a user pointer with a list of pointers held under watching, as the body of a watching
 * request; both are plain properties with no logic.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

import java.util.List;

public class WatchingRequestObject {
    private List<ParsePointerObject> watching;

    public ParsePointerObject getUser() {
        return user;
    }

    public void setUser(ParsePointerObject user) {
        this.user = user;
    }

    public List<ParsePointerObject> getWatching() {
        return watching;
    }

    public void setWatching(List<ParsePointerObject> watching) {
        this.watching = watching;
    }

    private ParsePointerObject user;
}
