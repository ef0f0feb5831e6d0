package velnora.com.tellarix.hidrateandroid.api.models;

/**
 * JSON body of the group membership call. The group and the join flag travel as query parameters,
 * so the body carries no fields of its own.
 */
public class GroupJoinRequestObject {
}
