package velnora.com.tellarix.hidrateandroid.api.models;

/**
 * The group a groupinfo or groupmembership call returns. No caller reads its fields.
 */
public class GroupInfoResponsObject {
}
