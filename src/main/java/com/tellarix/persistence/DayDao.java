/*
 * Declares data access for a user's day records, queried by id, by date string or by date range.
 * Most reads and both inserts return RxJava Singles, while getDayById, getDayCount and updateDay
 * run synchronously.
 */
package com.tellarix.persistence;

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface DayDao {

  Single<List<TellarixDay>> getAfterYesterdayForUser(String userId, String date);

  Flow<TellarixDay> getDayByIdFlow(String id);

  Single<TellarixDay> getDayByIdAsync(String id);

  TellarixDay getDayById(String id);

  Single<List<TellarixDay>> getAllForUser(String userId);

  Single<List<TellarixDay>> getAllDirtyForUser(String userId);

  Single<TellarixDay> getDayForDateForUser(String userId, String date);

  Single<List<TellarixDay>> getWeekForUser(String userId, String date);

  Single<List<TellarixDay>> getLast14Days(String userId);

  /**
   * toDate comes before fromDate in the parameter list, so callers must pass the range end first,
   * as named.
   */
  Single<List<TellarixDay>> getAllForUserForMonth(String userId, String toDate, String fromDate);

  Single<TellarixDay> getEarliestDateForUser(String userId);

  int getDayCount();

  Single<Long> insertDay(TellarixDay day);

  Single<Long[]> insertDays(List<TellarixDay> days);

  void updateDay(TellarixDay day);

  Single<Integer> updateDayAsync(TellarixDay day);

  Completable deleteTable(String userId);
}
