/*
 * Declares the data-access contract for sip records: lookups by object id or client id, day and
 * date-range reads for a user, queries for deleted, dirty and most recently updated rows, and
 * single, batch and bulk writes. Several operations come in a blocking form and an RxJava form
 * that returns a Single or Completable instead.
 */
package com.tellarix.persistence;

import velnora.com.tellarix.hidrateandroid.parse.TellarixSip;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface SipDao {

    TellarixSip getSipById(String objectId);

    TellarixSip getSipByClientId(String clientId);

    List<TellarixSip> getSipsForDayForUser(
            String userId,
            String date);

    Single<List<TellarixSip>> getSipsForDayForUserAsync(
            String userId,
            String date);

    Single<List<TellarixSip>> getSipsForMonthForUserAsync(
            String userId,
            String startDate,
            String endDate);

    List<TellarixSip> getAllDeletedForUser(String userId);

    List<TellarixSip> getAllDirtyForUser(String userId);

    List<TellarixSip> getMostRecentlyUpdatedSipsForUser(String userId);

    long insertSip(TellarixSip sip);

    Single<Long> insertSipAsync(TellarixSip sip);

    Single<Long[]> insertSipsAsync(List<TellarixSip> sips);

    void updateSip(TellarixSip sip);

    Single<Integer> updateSipAsync(TellarixSip sip);

    void delete(TellarixSip sip);

    Completable deleteAsync(TellarixSip sip);

    /**
     * Ids here are ints, while deleteItemByIdsAsync takes String ids, so callers must pass
     * whichever key each method expects.
     */
    Completable updateSipsWithLiquid(
            int[] ids,
            String newLiquid);

    /**
     * Removes the given user's sips.
     */
    void deleteTable(String userId);

    Completable deleteItemByIdsAsync(String[] ids);
}
