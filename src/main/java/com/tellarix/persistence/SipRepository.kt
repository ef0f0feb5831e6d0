/*
 * Keeps a user's sips in step between the local Room database and the remote service, and
 * refreshes each day's totals after sips change. Service methods load the day, call the remote
 * service, then pass the result to a small handler object that gets this repository back, so it
 * can use the repository's methods. Day totals come either from the server alone, or from the
 * server and then a local re-sum when a counted sip has not been uploaded yet. Database reads are
 * scoped to the injected user and turn Room's EmptyResultSetException into an empty list. Insert
 * and update errors are logged, then turned into a BlanketError failure, so those Singles never
 * end in error.
 */
package com.tellarix.persistence

import androidx.room.EmptyResultSetException

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.parse.CalculateDayTotalResponse
import com.squareup.moshi.Moshi

import velnora.com.tellarix.hidrateandroid.models.UserSettings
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
        internal val dayRepository: DayRepository,
        internal val tellarixDatabase: TellarixDatabase,
        internal val tellarixServiceManager: TellarixServiceManager,
        private val user: User
){

	//region Sip Service calls
	fun updateSipsWithLiquid(sips: List<TellarixSip>, liquid: TellarixLiquid): Completable {
		// An empty list completes at once with no database or network call, which also keeps
		// first() below from throwing.
		if (sips.isEmpty()) return Completable.complete()
		// The first sip's day stands for the whole batch, so the sips passed in are expected to
		// share one day.
		val dayId = sips.first().dayId
		return dayRepository.getDayById(dayId)
				.zipWith(tellarixDatabase.userSettingsDao().getUserSettings()) { day, settings -> with(UserSettings) {
					// The caller's own sips take the liquid and the impact a new sip of it gets: 0 for a
					// liquid the user doesn't count towards the goal.
					val prefs = settings.firstOrNull()?.liquidPreferencesJsonString?.toLiquidPrefsFromJson(Moshi.Builder().build())?.first.orEmpty()
					// The sips are changed before the service call, so the server gets the new
					// values. For example, a liquid with impact 0.8 that the preferences count
					// gives each sip 0.8; a liquid they don't count gives 0.
					sips.forEach { it.liquidId = liquid.objectId; it.hydrationImpact = if (prefs.countsTowardsGoal(liquid.type)) liquid.hydrationImpact else 0f }
					day
				} }
				.flatMapCompletable { day ->
					tellarixServiceManager.updateSips(sips)
							.flatMap {
								// Inside these lambdas, this is the repository, not the day; the
								// handler's count goes on to the recalculation step.
								updateSipsResponse(sips, this,  liquid, it)
							}
							.flatMapCompletable {
								recalculateAfterUpdate(this, day, it)
							}
				}
	}

	fun deleteSips(sips: List<TellarixSip>): Completable {
		// An empty batch returns early, as in updateSipsWithLiquid.
		if (sips.isEmpty()) return Completable.complete()
		return dayRepository.getDayById(sips.first().dayId)
				.flatMapCompletable { day ->
					tellarixServiceManager.deleteSips(sips)
							.flatMap {
								deleteSipsResponse(sips, this, it)
							}
							.flatMapCompletable {
								// Passing null sips makes this a server-only recalculation; the
								// resulting day pair is dropped, and only completion or error is
								// reported.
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
								// The handler receives the Int emitted by the delete handler,
								// together with the day loaded before the delete.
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

	/**
	 * Takes totals from the server only; no local sips are read or passed on.
	 */
	fun recalculateHydrationScore(day: TellarixDay): Single<Pair<TellarixDay, Boolean>> {
		return remoteRecalculateDayTotals(day, null)
	}

	/**
	 * The mapper decides from the day's local sips whether, and how, to recalculate, and gives
	 * back only a Boolean.
	 */
	fun conditionalRecalculateDayTotals(day: TellarixDay): Single<Boolean> {
		return getSipsForDayForUser(day.objectId)
				.flatMap { sipsForCurrentDay -> Single.just(sipsForCurrentDay) }
				.flatMap { conditionalRecalculateResult(day, this, it) }
	}

	internal fun localRecalculateDayTotals(day: TellarixDay, sipsForCurrentDay: List<TellarixSip>): Single<Pair<TellarixDay, Boolean>> {
		// Sips over the limit are dropped from all three sums. For example, a 500 ml bottle sip
		// with impact 1.0 and a 200 ml manual sip with impact 0.5 give hydration 600, volume 700
		// and bottle 500.
		val filteredSips = sipsForCurrentDay.filter { it.isBelowSipLimit() }
		val newHydrationAmount = filteredSips.fold(0.0) { acc, sip -> acc + (sip.amount * sip.hydrationImpact) }
		val newVolumeAmount = filteredSips.fold(0.0) { acc, sip -> acc + sip.amount }
		val newBottleAmount = filteredSips.filter { it.bottleSerialNumber != null }.fold(0.0) { acc, sip -> acc + sip.amount }
		day.setTotalAmount(newHydrationAmount.toFloat())
		day.setTotalVolumeAmount(newVolumeAmount.toFloat())
		// toInt truncates, so a bottle sum of 499.9 is stored as 499.
		day.totalBottleAmount = newBottleAmount.toInt()
		// The day is written only locally; the handler turns the write result into the day/Boolean
		// pair.
		return dayRepository.updateDayLocally(day)
				.flatMap { localRecalculateResult(day, it) }
	}

	/**
	 * Uses the same service call as remoteRecalculateDayTotals; only the handler differs, since
	 * this one also gets the local sips for the follow-up sum.
	 */
	internal fun remoteThenLocalRecalculateDayTotals(day: TellarixDay, sipsForCurrentDay: List<TellarixSip>?): Single<Pair<TellarixDay, Boolean>> {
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
	 * The month is zero-padded to two digits, so March is sent as "03"; the year is sent as its
	 * plain decimal text.
	 */
	fun getSipsForMonth(month: YearMonth): Single<List<TellarixSip>> =
			tellarixDatabase.sipDao()
					.getSipsForMonthForUserAsync(
							user.userId,
							if (month.monthValue < 10) "0${month.monthValue}" else "${month.monthValue}",
							"${month.year}")
					.onErrorReturn { if (it is EmptyResultSetException) emptyList() else throw it }

	/**
	 * Room's insert result goes to the create handler; any error on the way is logged, then
	 * emitted as a BlanketError failure.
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

	/**
	 * The local row is updated first, and the server is called only when Room reports at least one
	 * changed row; zero rows gives BlanketError without any network call.
	 */
	fun updateSip(sip: TellarixSip): Single<Either<Any, NetworkingError>> {
		return tellarixDatabase.sipDao().updateSipAsync(sip)
				.flatMap { insertResult ->
					if (insertResult > 0) {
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
	 * fromAction defers the DAO call until subscription and runs it with the injected user's id.
	 */
	fun deleteTable(): Completable =
			Completable.fromAction { tellarixDatabase.sipDao().deleteTable(user.userId) }
	//endregion

	//region Sync calls
	fun insertSipLocally(sip: TellarixSip): Long = tellarixDatabase.sipDao().insertSip(sip)

	/**
	 * A sip from the server has no local row id; the stored copy with its objectId or clientSipId
	 * gives it, so that row is the one overwritten.
	 */
	fun updateSipLocally(sip: TellarixSip) {
		(doesSipExist(sip) ?: doesClientSipExist(sip))?.let { sip.id = it.id }
		// When neither lookup finds a stored row, the sip keeps its own id for this update.
		tellarixDatabase.sipDao().updateSip(sip)
	}

	/**
	 * Looks up by server objectId; returns null when no row matches.
	 */
	fun doesSipExist(sip: TellarixSip): TellarixSip? = tellarixDatabase.sipDao().getSipById(sip.objectId)

	/**
	 * A fallback lookup by clientSipId, for sips stored before the server gave them an objectId.
	 */
	fun doesClientSipExist(sip: TellarixSip): TellarixSip? = tellarixDatabase.sipDao().getSipByClientId(sip.clientSipId)

	/**
	 * Returns a Completable, so nothing is deleted until it is subscribed.
	 */
	fun deleteSipLocally(sip: TellarixSip): Completable = tellarixDatabase.sipDao().deleteAsync(sip)

	/**
	 * The user's sips flagged deleted whose server delete is still pending, whatever their day.
	 */
	fun getDeletedSipsForDayForUser(): List<TellarixSip> = tellarixDatabase.sipDao().getAllDeletedForUser(user.userId)

	/**
	 * After the server totals were stored, the day is summed again from its local sips.
	 */
	internal fun recalculateDayTotals(day: TellarixDay, result: Either<Any?, NetworkingError>) =
			SipRepositoryRemoteThenLocalRecalculate(this, day).invoke(result)
	//endregion

	//region Result handlers
	private fun updateSipsResponse(sips: List<TellarixSip>, repository: SipRepository, liquid: TellarixLiquid, result: Either<Any, NetworkingError>) =
			UpdateSipsLiquidMapper(sips, repository, liquid).invoke(result)

	/**
	 * Each handler below builds a new object on every call, around only the inputs it needs, and
	 * is passed the repository so it can use the repository's methods.
	 */
	private fun recalculateAfterUpdate(repository: SipRepository, day: TellarixDay, updatedCount: Int) =
			CalculateDayTotalAfterUpdate(repository, day).invoke(updatedCount)

	private fun deleteSipsResponse(sips: List<TellarixSip>, repository: SipRepository, result: Either<Any?, NetworkingError>) =
			DeleteSipsResultHandler(sips, repository).invoke(result)

	private fun deleteSipResponse(sip: TellarixSip, repository: SipRepository, result: Either<Any?, NetworkingError>) =
			DeleteSipResultHandler(sip, repository).invoke(result)

	private fun recalculateAfterDelete(repository: SipRepository, day: TellarixDay, result: Int) =
			DeleteSipRecalculateHandler(repository, day).invoke(result)

	private fun conditionalRecalculateResult(day: TellarixDay, repository: SipRepository, sipsForCurrentDay: List<TellarixSip>) =
			ConditionalRecalculateDayTotalsMapper(day, repository).invoke(sipsForCurrentDay)

	private fun localRecalculateResult(day: TellarixDay, result: Either<Any?, NetworkingError>) =
			SipRepositoryLocalRecalculateDayTotals(day).invoke(result)

	private fun remoteThenLocalResult(sipsForCurrentDay: List<TellarixSip>?, repository: SipRepository, day: TellarixDay, result: Either<CalculateDayTotalResponse, NetworkingError>) =
			RemoteThenLocalRecalculateMapper(sipsForCurrentDay, repository, day).invoke(result)

	/**
	 * Unlike remoteThenLocalResult, this handler is also reached with null sips, as from
	 * deleteSips and recalculateHydrationScore.
	 */
	private fun remoteRecalculateResult(sipsForCurrentDay: List<TellarixSip>?, repository: SipRepository, day: TellarixDay, result: Either<CalculateDayTotalResponse, NetworkingError>) =
			SipRepositoryRemoteRecalculateDayTotals(sipsForCurrentDay, repository, day).invoke(result)

	private fun insertSipResult(sip: TellarixSip, repository: SipRepository, insertResult: Long) =
			InsertSipCreateHandler(sip, repository).invoke(insertResult)

	private fun insertSipsResult(sips: List<TellarixSip>, repository: SipRepository, localResult: Array<Long>) =
			SipRepositoryInsertSipsLocal(sips, repository).invoke(localResult)

	/**
	 * InsertSipLogError is used without construction, so one shared logger serves both insertSip
	 * and insertSips.
	 */
	private fun logInsertError(error: Throwable) = InsertSipLogError.invoke(error)

	private fun updateSipResult(repository: SipRepository, sip: TellarixSip, result: Either<Any, NetworkingError>) =
			UpdateSipMapper(repository, sip).invoke(result)

	/**
	 * Update failures go to LogErrorAction, a separate logger from the one used for inserts.
	 */
	private fun logUpdateError(error: Throwable) = LogErrorAction.invoke(error)
	//endregion
}
