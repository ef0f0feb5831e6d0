/*
 * Declares data access for bottles, looked up by user id or by serial number. Several queries come
 * in blocking, RxJava Single and coroutine Flow forms, so callers can choose how to wait for the
 * results.
 */
package com.tellarix.persistence;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

import io.reactivex.Single;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface BottleDao {

  Flow<List<TellarixBottle>> getAllForUserFlow(String userId);

  List<TellarixBottle> getAllForUser(String userId);

  List<TellarixBottle> getAllDirtyForUser(String userId);

  Single<List<TellarixBottle>> getAllForUserAsync(String userId);

  List<TellarixBottle> getAllDeletedForUser(String userId);

  TellarixBottle getBottleBySerial(String serialNumber);

  Single<TellarixBottle> getBottleBySerialAsync(String serialNumber);

  /**
   * Returns the long the insert produces; insertBottleAsync wraps the same kind of result in a
   * Single.
   */
  long insertBottle(TellarixBottle bottle);

  Single<Long> insertBottleAsync(TellarixBottle bottle);

  void updateBottle(TellarixBottle bottle);

  Single<Integer> updateBottleAsync(TellarixBottle bottle);

  void delete(TellarixBottle bottle);

  void deleteTable(String userId);
}
