package com.tellarix.persistence

import androidx.room.EmptyResultSetException

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.TellarixServiceManager

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User

import io.reactivex.Completable
import io.reactivex.Single

import java.time.YearMonth

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SipRepository @Inject constructor(
        private val dayRepository: DayRepository,
        private val tellarixDatabase: TellarixDatabase,
        private val tellarixServiceManager: TellarixServiceManager,
        private val user: User
){

	//region Sip Service calls
	fun updateSipsWithLiquid(sips: List<TellarixSip>, liquid: TellarixLiquid): Completable {
		// An empty list completes without calls; otherwise every sip is assumed to share the first
		// sip's day.
		if (sips.isEmpty()) return Completable.complete()
		val dayId = sips.first().dayId
		// This sets liquidId on the caller's own sip objects before they are sent.
		sips.forEach { it.liquidId = liquid.objectId }
		return dayRepository.getDayById(dayId)
				.flatMapCompletable { day ->
					tellarixServiceManager.updateSips(sips)
							.flatMap {
								updateSipsResponse(sips, this,  liquid, it)
							}
							.flatMapCompletable {
								recalculateAfterUpdate(this, day, it)
							}
				}
	}

	fun deleteSips(sips: List<TellarixSip>): Completable {
		if (sips.isEmpty()) return Completable.complete()
		return dayRepository.getDayById(sips.first().dayId)
				.flatMapCompletable { day ->
					tellarixServiceManager.deleteSips(sips)
							.flatMap {
								deleteSipsResponse(sips, this, it)
							}
							.flatMapCompletable {
								remoteRecalculateDayTotals(day, null).ignoreElement()
							}
				}
	}

	fun deleteSip(sip: TellarixSip): Completable {
		return dayRepository.getDayById(sip.dayId)
				.flatMapCompletable { day ->
					tellarixServiceManager.deleteSip(sip)
							.flatMap {
								deleteSipResponse(sip, this, it)
							}
							.flatMapCompletable {
								recalculateAfterDelete(this, day, it)
							}
				}
	}

	fun syncRecalculateDayTotals(day: TellarixDay): Single<Pair<TellarixDay, Boolean>> {
		return getSipsForDayForUser(day.objectId)
				.flatMap { Single.just(it) }
				.flatMap { sipsForCurrentDay ->
					if (sipsForCurrentDay.any { sip ->  sip.objectId == null && !sip.isDeleted && sip.isBelowSipLimit()}) {
						remoteThenLocalRecalculateDayTotals(day, sipsForCurrentDay)
					} else {
						remoteRecalculateDayTotals(day, sipsForCurrentDay)
					}
				}
	}

	fun recalculateHydrationScore(day: TellarixDay): Single<Pair<TellarixDay, Boolean>> {
		return remoteRecalculateDayTotals(day, null)
	}

	fun conditionalRecalculateDayTotals(day: TellarixDay): Single<Boolean> {
		return getSipsForDayForUser(day.objectId)
				.flatMap { sipsForCurrentDay -> Single.just(sipsForCurrentDay) }
				.flatMap { conditionalRecalculateResult(day, this, it) }
	}

	/**
	 * Only sips below the limit count. Hydration is weighted by impact, volume is not: a 500 sip
	 * with impact 0.8 adds 400 to totalAmount and 500 to totalVolumeAmount.
	 */
	private fun localRecalculateDayTotals(day: TellarixDay, sipsForCurrentDay: List<TellarixSip>): Single<Pair<TellarixDay, Boolean>> {
		val filteredSips = sipsForCurrentDay.filter { it.isBelowSipLimit() }
		val newHydrationAmount = filteredSips.fold(0.0) { acc, sip -> acc + (sip.amount * sip.hydrationImpact) }
		val newVolumeAmount = filteredSips.fold(0.0) { acc, sip -> acc + sip.amount }
		// Only sips with a bottle serial number count toward the bottle total, which is truncated
		// to Int.
		val newBottleAmount = filteredSips.filter { it.bottleSerialNumber != null }.fold(0.0) { acc, sip -> acc + sip.amount }
		day.totalAmount = newHydrationAmount.toFloat()
		day.totalVolumeAmount = newVolumeAmount.toFloat()
		day.totalBottleAmount = newBottleAmount.toInt()
		return dayRepository.updateDayLocally(day)
				.flatMap { localRecalculateResult(day, it) }
	}

	private fun remoteThenLocalRecalculateDayTotals(day: TellarixDay, sipsForCurrentDay: List<TellarixSip>?): Single<Pair<TellarixDay, Boolean>> {
		return tellarixServiceManager.calculateDayTotal(day.objectId)
				.flatMap {
					remoteThenLocalResult(sipsForCurrentDay, this, day, it)
				}
	}

	fun remoteRecalculateDayTotals(day: TellarixDay, sipsForCurrentDay: List<TellarixSip>?): Single<Pair<TellarixDay, Boolean>> {
		return tellarixServiceManager.calculateDayTotal(day.objectId)
				.flatMap {
					remoteRecalculateResult(sipsForCurrentDay, this, day, it)
				}
	}
	//endregion

	//region Sip Database calls
	fun getSipsForDayForUser(date: String): Single<List<TellarixSip>> =
			tellarixDatabase.sipDao()
					.getSipsForDayForUserAsync(user.userId, date)
					.onErrorReturn { if (it is EmptyResultSetException) emptyList() else throw it }

	/**
	 * Month numbers below 10 are zero-padded so the query always gets two digits, e.g. month 3
	 * becomes "03" and month 11 stays "11"; the year is passed as its plain number.
	 */
	fun getSipsForMonth(month: YearMonth): Single<List<TellarixSip>> =
			tellarixDatabase.sipDao()
					.getSipsForMonthForUserAsync(
							user.userId,
							if (month.monthValue < 10) "0${month.monthValue}" else "${month.monthValue}",
							"${month.year}")
					.onErrorReturn { if (it is EmptyResultSetException) emptyList() else throw it }

	/**
	 * Errors are logged, then turned into a BlanketError failure, so this Single never emits an
	 * error.
	 */
	fun insertSip(sip: TellarixSip): Single<Either<Int, NetworkingError>> =
			tellarixDatabase.sipDao()
					.insertSipAsync(sip)
					.flatMap {
						insertSipResult(sip, this, it)
					}
					.doOnError { logInsertError(it) }
					.onErrorReturn { Either.Failure(NetworkingError.BlanketError) }

	fun insertSips(sips: List<TellarixSip>): Single<Either<Array<Long>, NetworkingError.BlanketError>> =
			tellarixDatabase.sipDao()
					.insertSipsAsync(sips)
					.flatMap {
						insertSipsResult(sips, this, it)
					}
					.doOnError { logInsertError(it) }
					.onErrorReturn { Either.failure(NetworkingError.BlanketError) }

	fun updateSip(sip: TellarixSip): Single<Either<Any, NetworkingError>> {
		return tellarixDatabase.sipDao().updateSipAsync(sip)
				.flatMap { insertResult ->
					if (insertResult >= 0) {
						tellarixServiceManager.updateSip(sip)
								.flatMap { updateSipResult(this, sip, it) }
					} else {
						Single.just(Either.Failure(NetworkingError.BlanketError))
					}
				}
				.doOnError { logUpdateError(it) }
				.onErrorReturn { Either.Failure(NetworkingError.BlanketError) }
	}

	/**
	 * This removes only the current user's rows, and only when subscribed.
	 */
	fun deleteTable(): Completable =
			Completable.fromAction { tellarixDatabase.sipDao().deleteTable(user.userId) }
	//endregion
}
