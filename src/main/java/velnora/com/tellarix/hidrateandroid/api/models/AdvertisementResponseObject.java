package velnora.com.tellarix.hidrateandroid.api.models;

/**
 * One advertisement row of a query reply. No caller reads its fields.
 */
public class AdvertisementResponseObject {
}
