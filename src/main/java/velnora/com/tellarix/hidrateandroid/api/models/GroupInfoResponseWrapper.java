/*
 * Holds the single result object of a group info response in its result field.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

public class GroupInfoResponseWrapper {
    private GroupInfoResponsObject result;

    public GroupInfoResponsObject getResult() {
        return result;
    }

    public void setResult(GroupInfoResponsObject result) {
        this.result = result;
    }
}
