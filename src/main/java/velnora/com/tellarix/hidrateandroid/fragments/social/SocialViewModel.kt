/*
 * Drives the social screen: it loads the user's friends, incoming friend requests and active
 * challenges, turns them into display models and publishes them as one SocialState. UI code sends
 * SocialAction values through setAction, and a collector started at construction passes each one
 * to handleAction. handleAction may reload everything through initialize, patch the current
 * Content, or call the social service. State lives in a StateFlow, while one-shot events such as
 * toasts, dialogs and opening a challenge go out on a separate SharedFlow of SocialEffect. When
 * the network fails, challenges and friends fall back to OfflineCache, which is refreshed on every
 * successful load.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.tellarix.networking.models.challenges.ChallengeDateExtensions
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.SocialServiceManager
import com.tellarix.networking.models.challenges.allChallenges.ChallengesResult
import com.tellarix.networking.models.challenges.allChallenges.isChallengeClosed
import com.tellarix.networking.models.challenges.allChallenges.isChallengeUpcoming
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTypeStructure
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeTrophy
import com.tellarix.networking.models.social.PendingFriendRequest
import com.tellarix.persistence.DayRepository
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.requests.RequestsUtils
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.utils.OfflineCache
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.EnumMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Holds the social screen's state and runs its actions inside viewModelScope. application supplies
 * the context for string lookups and the offline cache, and dispatcher is the context on which the
 * action collector runs.
 */
class SocialViewModel @Inject constructor(
    val application: Application,
    val user: User,
    private val socialServiceManager: SocialServiceManager,
    private val dayRepository: DayRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a spinner until the first initialize finishes; only
     * setState writes to it.
     */
    private val _state = MutableStateFlow<SocialState>(SocialState.Loading)
    /**
     * Exposes _state read-only as a StateFlow. initialize, updateChallenge and the friend-request
     * updates read state.value to decide whether there is Content to patch.
     */
    val state: StateFlow<SocialState> get() = _state

    /**
     * Action bus with no replay or buffer: an action emitted while nothing collects is dropped,
     * which is why init starts the collector before any caller can use setAction.
     */
    private val _action = MutableSharedFlow<SocialAction>()
    val action: SharedFlow<SocialAction> get() = _action

    /**
     * One-shot UI events; with no replay, an effect emitted while the screen is not collecting is
     * lost rather than delivered later.
     */
    private val _effect = MutableSharedFlow<SocialEffect>()
    val effect: SharedFlow<SocialEffect> get() = _effect

    /**
     * The collector has to be running before the first setAction, or early actions such as
     * Initialize would be dropped.
     */
    init {
        collectActions()
    }

    /**
     * Builds the whole Content in one pass. It zips friends, friend requests and active
     * challenges, reads today's and the last seven days' hydration, maps each part into UI models
     * with cache fallbacks, and publishes the result. Any exception from these calls, including an
     * Rx error surfaced by await, lands in the catch at the end and turns the screen into Error.
     */
    suspend fun initialize() {
        try {

            // A refresh over existing Content keeps it on screen instead of flashing back to
            // Loading; the first load, or a load after Error, shows Loading.
            if (state.value !is SocialState.Content) {
                setState(SocialState.Loading)
            }

            val today = LocalDate.now()

            // Month and day are unpadded here, while the day queries below use padded yyyy-MM-dd;
            // requests are fetched from one year before today.
            val dateFormatter = DateTimeFormatter.ofPattern("yyyy-M-d")
            val startDate = dateFormatter.format(today.minusYears(1))

            // Singles.zip waits for all three requests and yields them as a Triple. Each element
            // is an Either, so a failed endpoint arrives as Failure, while an error on a Single
            // itself throws from await and goes to the catch. The friends list is capped at 100
            // entries.
            val (animatedFriends, requests, newChallenges) =
                flowOf(
                    Singles.zip(
                        socialServiceManager.getFriendsList(100),
                        socialServiceManager.getFriendRequests(startDate),
                        socialServiceManager.getActiveChallenges(),
                    ).subscribeOn(Schedulers.io())
                        .await(),
                ).first()

            // Scale factor that turns a goal ratio into a whole percent, not a volume: 1500 drunk
            // against a goal of 2000 gives 1500 * 100 / 2000 = 75.
            val hydrationGoal = 100

            // Today's record supplies the amount and goal for the user's own row in the friends
            // list and the percentage shown in the header.
            val todayStats = dayRepository.getDayForUser(
                date = today.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            ).subscribeOn(Schedulers.io())
                .await()

            val lastWeekStats = dayRepository.getLast7Days(
                date = today.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            ).subscribeOn(Schedulers.io())
                .await()

            // Averages each day's ratio of amount to goal: days at 0.5, 1.0 and 0.75 average 0.75,
            // shown later as 75. Every day needs a non-null goal, or the !! throws and the catch
            // sets Error. An empty list averages to NaN, and NaN.toInt() gives 0.
            val sevenDayAverageForUser = lastWeekStats.map {
                it.totalAmount / it.goal!!
            }.average()

            // These stay empty when a source fails and has no cached copy, so Content can still be
            // published with partial data.
            var challenges: List<ChallengeUtils.Challenge> = listOf()
            var friends: List<FriendUtils.Friend> = listOf()
            var friendRequests: List<RequestsUtils.FriendRequest> = listOf()

            // Ten fallback drawables are cycled through for challenges that have no image URL; the
            // modulo below depends on there being exactly ten entries.
            val challengePreviewImages = listOf<Int>(
                R.drawable.ic_challenge_preview_1,
                R.drawable.ic_challenge_preview_2,
                R.drawable.ic_challenge_preview_3,
                R.drawable.ic_challenge_preview_4,
                R.drawable.ic_challenge_preview_5,
                R.drawable.ic_challenge_preview_6,
                R.drawable.ic_challenge_preview_7,
                R.drawable.ic_challenge_preview_8,
                R.drawable.ic_challenge_preview_9,
                R.drawable.ic_challenge_preview_10,
            )

            // cache challenges for offline viewing
            when (newChallenges) {
                is Either.Success -> {
                    // One short, locale-aware date formatter is shared by every challenge in this
                    // branch.
                    val df = DateFormat.getDateInstance(
                        DateFormat.SHORT,
                        Locale.getDefault(),
                    )
                    // Counts only challenges without an image URL, so the fallback images advance
                    // without gaps left by challenges that carry their own picture.
                    var index = 0
                    // Stores the raw response before mapping, so the Failure branch can rebuild
                    // the same list offline on a later load.
                    OfflineCache.setChallengesCache(
                        context = application.applicationContext,
                        joinableChallengesResponse = newChallenges.success,
                    )
                    // sortedBy on a Boolean key puts false before true. The key is true only for a
                    // challenge that is neither upcoming, closed nor completed, so upcoming and
                    // finished challenges come first and active ones last. The sort is stable, and
                    // the later joined-and-active sort keeps this order for everything it does not
                    // move.
                    challenges =
                        newChallenges.success.result
                            .sortedBy { challenge: ChallengesResult ->
                                !((challenge.isChallengeUpcoming(Calendar.getInstance().time) == true) || (challenge.isChallengeClosed(Calendar.getInstance().time) == true
                                    || challenge.completedOn != null)) // Active
                            }
                            .map { challenge: ChallengesResult ->
                                // Make list so that users see as many different images as possible
                                var imageUri = ""
                                // A challenge with a URL keeps preview 1 as its drawable and
                                // passes the URL as imageUri. One without a URL gets the next
                                // image in the cycle: the first, second and third such challenges
                                // get previews 1, 2 and 3, and the eleventh wraps back to preview
                                // 1.
                                val imageDrawable =
                                    if (challenge.icon != null) {
                                        imageUri = challenge.icon
                                        R.drawable.ic_challenge_preview_1
                                    } else {
                                        index += 1
                                        challengePreviewImages[(index - 1) % 10]
                                    }

                                // Maps the server model into the display model and keeps the raw
                                // ChallengesResult alongside it. A missing end or completion date
                                // stays null, and a missing participant count becomes 0.
                                // Leaderboard structure maps to LEADERBOARD, Team to BATTLE, and
                                // any other structure to ECO.
                                ChallengeUtils.Challenge(
                                    id = challenge.id,
                                    name = challenge.name,
                                    desc = challenge.description,
                                    startDate = df.format(challenge.startDate.iso),
                                    endDate = challenge.endDate?.iso?.let { df.format(it) },
                                    completedOn = challenge.completedOn?.iso?.let { df.format(it) },
                                    type =
                                        if (challenge.type.structure == ChallengeDetailTypeStructure.Leaderboard)
                                            ChallengeUtils.ChallengeType.LEADERBOARD
                                        else if (challenge.type.structure == ChallengeDetailTypeStructure.Team)
                                            ChallengeUtils.ChallengeType.BATTLE
                                        else
                                            ChallengeUtils.ChallengeType.ECO,
                                    status =
                                        if (challenge.isChallengeUpcoming(Calendar.getInstance().time)) {
                                            // Status is tested in order: upcoming first; then
                                            // closed at the current time, or carrying a completion
                                            // date, counts as COMPLETED; anything else is ACTIVE.
                                            // A challenge that is both upcoming and has a
                                            // completion date is therefore UPCOMING.
                                            ChallengeUtils.ChallengeStatus.UPCOMING
                                        } else if ((challenge.isChallengeClosed(Calendar.getInstance().time) == true || challenge.completedOn != null)) {
                                            ChallengeUtils.ChallengeStatus.COMPLETED
                                        } else {
                                            ChallengeUtils.ChallengeStatus.ACTIVE
                                        },
                                    isUserInChallenge = challenge.isUserInChallenge,
                                    participants = challenge.participantCount ?: 0,
                                    imageUrl = imageUri,
                                    image = imageDrawable,
                                    challenge = challenge,
                                )
                            }
                }

                is Either.Failure -> {
                    // When the request failed, the last successful response is rebuilt with the
                    // same sorting, image cycling, type and status rules as the Success branch;
                    // without a cache, challenges stays empty.
                    val cachedChallenges = OfflineCache.getChallengesCache(context = application.applicationContext)
                    if (cachedChallenges != null) {
                        var index = 0
                        challenges = cachedChallenges.result
                            .sortedBy { challenge: ChallengesResult ->
                                !((challenge.isChallengeUpcoming(Calendar.getInstance().time) == true) || (challenge.isChallengeClosed(Calendar.getInstance().time) == true
                                    || challenge.completedOn != null)) // Active
                            }
                            .map {
                                var imageUri = ""
                                val imageDrawable =
                                    if (it.icon != null) {
                                        imageUri = it.icon
                                        R.drawable.ic_challenge_preview_1
                                    } else {
                                        index += 1
                                        challengePreviewImages[(index - 1) % 10]
                                    }

                                val type =
                                    if (it.type.structure == ChallengeDetailTypeStructure.Leaderboard) {
                                        ChallengeUtils.ChallengeType.LEADERBOARD
                                    } else if (it.type.structure == ChallengeDetailTypeStructure.Team) {
                                        ChallengeUtils.ChallengeType.BATTLE
                                    } else {
                                        ChallengeUtils.ChallengeType.ECO
                                    }

                                // Unlike the Success branch, a formatter is created for each
                                // challenge here; the output is the same short locale date.
                                val df = DateFormat.getDateInstance(
                                    DateFormat.SHORT,
                                    Locale.getDefault(),
                                )

                                ChallengeUtils.Challenge(
                                    id = it.id,
                                    name = it.name,
                                    desc = it.description,
                                    startDate = df.format(it.startDate.iso),
                                    endDate = it.endDate?.iso?.let { df.format(it) },
                                    completedOn = it.completedOn?.iso?.let { df.format(it) },
                                    type = type,
                                    status =
                                        if (it.isChallengeUpcoming(Calendar.getInstance().time)) {
                                            ChallengeUtils.ChallengeStatus.UPCOMING
                                        } else if ((it.isChallengeClosed(Calendar.getInstance().time) == true || it.completedOn != null)) {
                                            ChallengeUtils.ChallengeStatus.COMPLETED
                                        } else {
                                            ChallengeUtils.ChallengeStatus.ACTIVE
                                        },
                                    isUserInChallenge = it.isUserInChallenge,
                                    participants = it.participantCount ?: 0,
                                    imageUrl = imageUri,
                                    image = imageDrawable,
                                    challenge = it,
                                )
                            }
                    }
                }
            }

            // cache friends list
            when (animatedFriends) {
                is Either.Success -> {
                    // Caches the raw friends response so a later offline load can still show the
                    // list.
                    OfflineCache.setFriendsListCache(
                        context = application.applicationContext,
                        getMyFriendsResponse = animatedFriends.success,
                    )
                    // Today's percentage uses the scale above and truncates: 1234 against 2000 is
                    // 61.7, shown as 61. Without a goal the user shows 0.
                    val todayHydrationPercentage =
                        if (todayStats.goal != null) {
                            ((todayStats.totalAmount * hydrationGoal) / (todayStats.goal ?: 1F)).toInt()
                        } else {
                            0
                        }

                    // The signed-in user may be null. Then name and username fall back to the
                    // localized unknown string, and the avatar falls back to an empty URL.
                    val user = User.getCurrentUser()
                    val meProgress =
                        FriendUtils.Friend(
                            name =
                                user?.name
                                    ?: application.applicationContext.getString(R.string.unknown),
                            username =
                                user?.username
                                    ?: application.applicationContext.getString(R.string.unknown),
                            hydration = todayHydrationPercentage,
                            progress = (sevenDayAverageForUser * 100).toInt(),
                            profileUrl = user?.profileImage?.url ?: "",
                            activeFriend = null,
                            trophies = emptyList(),
                        )
                    // The current user's own row is always appended after the friends. When the
                    // response has no result or no friends, the list holds only that row.
                    friends =
                        animatedFriends.success.result?.friends?.map {
                            FriendUtils.Friend(
                                name =
                                    it.name ?: application.applicationContext.getString(R.string.unknown),
                                username = it.username ?: "",
                                hydration = it.getDayPercentage(),
                                progress = it.getSevenDayPercentage(),
                                profileUrl = it.profileImageUrl ?: "",
                                activeFriend = it.toActiveFriend(),
                                trophies = emptyList(),
                            )
                        }?.plus(meProgress) ?: listOf(meProgress)

                    // Friend requests are read only inside this branch, so when the friends call
                    // fails they stay empty even if the requests call succeeded.
                    when (requests) {
                        is Either.Success -> {
                            OfflineCache.setFriendsListCache(
                                context = application.applicationContext,
                                getMyFriendsResponse = animatedFriends.success,
                            )
                            // Only incoming pending requests are shown. A missing list becomes
                            // empty, and missing usernames or images become empty strings.
                            friendRequests =
                                requests.success.getMyFriendsResult.incomingPending?.map {
                                    RequestsUtils.FriendRequest(
                                        username = it.username ?: "",
                                        profilePicUrl = it.profileImageUrl ?: "",
                                        pendingRequest = it.toPendingFriendRequest(),
                                    )
                                } ?: emptyList()
                        }

                        is Either.Failure -> {
                            friendRequests = emptyList()
                        }
                    }
                }

                is Either.Failure -> {
                    // With no cached friends, friends stays empty and the user's own row is not
                    // added either.
                    val cachedFriendsList = OfflineCache.getFriendsListCache(context = application.applicationContext)
                    if (cachedFriendsList != null) {

                        val todayHydrationPercentage =
                            if (todayStats.goal != null) {
                                ((todayStats.totalAmount * hydrationGoal) / (todayStats.goal ?: 1F)).toInt()
                            } else {
                                0
                            }

                        val user = User.getCurrentUser()
                        val meProgress =
                            FriendUtils.Friend(
                                name =
                                    user?.name
                                        ?: application.applicationContext.getString(R.string.unknown),
                                username =
                                    user?.username
                                        ?: application.applicationContext.getString(R.string.unknown),
                                hydration = todayHydrationPercentage,
                                progress = (sevenDayAverageForUser * 100).toInt(),
                                profileUrl = user?.profileImage?.url ?: "",
                                activeFriend = null,
                                trophies = emptyList(),
                            )
                        // Same mapping as the live branch, applied to the cached response, with
                        // the user's own row last.
                        friends =
                            cachedFriendsList.result?.friends?.map {
                                FriendUtils.Friend(
                                    name =
                                        it.name
                                            ?: application.applicationContext.getString(R.string.unknown),
                                    username = it.username ?: "",
                                    hydration = it.getDayPercentage(),
                                    progress = it.getSevenDayPercentage(),
                                    profileUrl = it.profileImageUrl ?: "",
                                    activeFriend = it.toActiveFriend(),
                                    trophies = emptyList(),
                                )
                            }?.plus(meProgress) ?: listOf(meProgress)
                    }
                }
            }

            // Read again here for the header and the QR link; a null user gives the unknown name
            // and an empty avatar.
            val account = User.getCurrentUser()

            // Sorting is stable, so joined active challenges move to the front and everything else
            // keeps the order from above: upcoming and finished first, then active ones the user
            // has not joined.
            val finalChallenges =
                challenges.sortedByDescending {
                    it.status == ChallengeUtils.ChallengeStatus.ACTIVE && it.isUserInChallenge == true
                }

            // The header's day percentage comes from the record's currentPercentage, while the
            // user's row in the friends list uses the value computed above from amount and goal.
            setState(
                SocialState.Content(
                    user =
                        FriendUtils.Friend(
                            name =
                                account?.name
                                    ?: application.applicationContext.getString(R.string.unknown),
                            username =
                                account?.username
                                    ?: application.applicationContext.getString(R.string.unknown),
                            hydration = todayStats.currentPercentage,
                            progress = (sevenDayAverageForUser * 100).toInt(),
                            profileUrl = account?.profileImage?.url ?: "",
                        ),
                    challenges = finalChallenges,
                    friends = friends,
                    friendRequests = friendRequests,
                    qrCode =
                        createQRCode(
                            content = "https://links.example/friend?id=${account?.userId}",
                        ),
                ),
            )
        } catch (e: Exception) {
            // Any failure in the load leaves the screen in Error; nothing built in this pass is
            // published, because Content is only set at the very end.
            e.printStackTrace()
            Timber.e(e)
            setState(SocialState.Error)
        }
    }

    /**
     * Renders content as a QR code bitmap for Compose, or returns null when the encoder rejects
     * the content; Content.qrCode is nullable to carry that case.
     */
    private fun createQRCode(content: String): ImageBitmap? {
        val hints =
            EnumMap<EncodeHintType, Any>(
                EncodeHintType::class.java,
            )
        // Medium error correction lets a scanner recover roughly fifteen percent of damaged
        // modules.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M
        val writer = MultiFormatWriter()

        try {
            // 400 by 400 is the requested size; the loops below read the matrix's own width and
            // height rather than assuming 400.
            val matrice = writer.encode(content, BarcodeFormat.QR_CODE, 400, 400, hints)

            val w = matrice.width
            val h = matrice.height

            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    // Each set module becomes a black pixel and each unset one a white pixel, so
                    // the bitmap is fully opaque.
                    bitmap.setPixel(x, y, if (matrice.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap.asImageBitmap()
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Sends a request addressed by username only. showDialog receives string resource ids for
     * title and message, and handleAction turns them into a ShowDialog effect. Only a success is
     * tracked in analytics.
     */
    private suspend fun sendFriendRequestWithUsername(username: String, showDialog: (Int, Int) -> Unit) {
        val result =
            socialServiceManager.sendFriendRequest(
                userId = null,
                username = username,
            ).await()

        if (result is Either.Success) {
            AnalyticsUtils.trackEvent(AnalyticsEvent.ADD_FRIEND)
            showDialog(
                R.string.friend_request_sent,
                R.string.you_won_t_see_your_friend_s_progress_until_they_accept_the_friend_request,
            )
        } else if (result is Either.Failure) {
            // Any failure is reported as the username not being found, whatever the server's
            // reason.
            showDialog(
                R.string.friend_request_failed,
                R.string.username_not_found,
            )
        }
    }

    /**
     * Same flow as the username variant but addressed by user id. A failure gets a generic
     * could-not-send message instead of the not-found one.
     */
    private suspend fun sendFriendRequestWithId(id: String, showDialog: (Int, Int) -> Unit) {
        val result =
            socialServiceManager.sendFriendRequest(
                userId = id,
                username = null,
            ).await()

        if (result is Either.Success) {
            AnalyticsUtils.trackEvent(AnalyticsEvent.ADD_FRIEND)
            showDialog(
                R.string.friend_request_sent,
                R.string.you_won_t_see_your_friend_s_progress_until_they_accept_the_friend_request,
            )
        } else if (result is Either.Failure) {
            showDialog(
                R.string.friend_request_failed,
                R.string.could_not_send_a_friend_request_at_this_time,
            )
        }
    }

    /**
     * Accepts by username; by this point handleAction has already hidden the row through
     * updateFriendRequest.
     */
    private suspend fun acceptFriendRequest(fr: PendingFriendRequest) {
        val result = socialServiceManager.acceptFriendRequest(fr.username)
            .subscribeOn(Schedulers.io())
            .await()

        if (result is Either.Success) {
            AnalyticsUtils.trackEvent(AnalyticsEvent.ACCEPT_FRIEND)
            // Success triggers a full reload through the action bus, so the new friend appears in
            // the friends list.
            setAction(SocialAction.Initialize)
        } else if (result is Either.Failure) {
            setEffect(SocialEffect.ShowToast(R.string.generic_error))
        }
    }

    /**
     * Unlike accept, a successful decline triggers no reload; the row stays hidden only through
     * the isDeleted flag set beforehand.
     */
    private suspend fun denyFriendRequest(fr: PendingFriendRequest) {
        val result = socialServiceManager.denyFriendRequest(fr.username)
            .subscribeOn(Schedulers.io())
            .await()

        if (result is Either.Success) {
            AnalyticsUtils.trackEvent(AnalyticsEvent.DECLINE_FRIEND)
        } else if (result is Either.Failure) {
            setEffect(SocialEffect.ShowToast(R.string.generic_error))
        }
    }

    /**
     * Replaces the challenge with the same id in the current Content, or appends it if none
     * matches, then re-sorts with joined active challenges first. Does nothing while the state is
     * Loading or Error.
     */
    private suspend fun updateChallenge(challenge: ChallengeUtils.Challenge) {
        val value = state.value
        if (value is SocialState.Content) {
            val currentContent = value

            val updatedChallenges = currentContent.challenges
                .map {
                    if (it.id == challenge.id) {
                        challenge
                    } else {
                        it
                    }
                }.toMutableList()

            // Appending covers a challenge not yet in the list. A newly added one lands at the end
            // unless it is active and joined.
            if (updatedChallenges.none { it.id == challenge.id }) {
                updatedChallenges.add(challenge)
            }

            val finalChallenges =
                updatedChallenges.sortedByDescending {
                    it.status == ChallengeUtils.ChallengeStatus.ACTIVE && it.isUserInChallenge
                }

            setState(
                currentContent.copy(
                    challenges = finalChallenges,
                ),
            )
        }
    }

    /**
     * Hides a request in the UI before the server answers, by flagging it rather than removing it
     * from the list. Does nothing unless the state is Content.
     */
    private suspend fun updateFriendRequest(request: PendingFriendRequest) {
        val value = state.value
        if (value is SocialState.Content) {
            val currentContent = value
            val currentFriendRequests = currentContent.friendRequests

            val updatedFriendRequests =
                currentFriendRequests.map {
                    if (it.isDeleted) {
                        it
                    } else {
                        // Marks only the request whose objectId matches. Rows already marked stay
                        // marked, so repeated calls only add deletions.
                        it.copy(isDeleted = it.pendingRequest?.objectId == request.objectId)
                    }
                }

            setState(
                currentContent.copy(
                    friendRequests = updatedFriendRequests,
                ),
            )
        }
    }

    /**
     * Flags requests by username, for rows that have no PendingFriendRequest; every unflagged row
     * with that username is marked.
     */
    private suspend fun updateTestFriendRequest(request: String) { // delete, not update
        val value = state.value
        if (value is SocialState.Content) {
            val currentContent = value
            val currentFriendRequests = currentContent.friendRequests

            val updatedFriendRequests =
                currentFriendRequests.map {
                    if (it.isDeleted) {
                        it
                    } else {
                        it.copy(isDeleted = it.username == request)
                    }
                }

            setState(
                currentContent.copy(
                    friendRequests = updatedFriendRequests,
                ),
            )
        }
    }

    /**
     * Looks up a challenge by its trimmed invite code, joins it, and asks the UI to open it
     * through a ShowChallenge effect. State is not changed here, so the challenge appears in
     * Content only after a reload or an UpdateChallenge action. A failed lookup or join shows a
     * generic toast, and an error thrown by either Single propagates to the caller.
     */
    suspend fun joinChallengeByCode(code: String) {
        // The result is matched as an expression below, so exhaustive forces every Either case to
        // be handled.
        val result = socialServiceManager.getChallengeDetailsByCode(code.trim()).subscribeOn(Schedulers.io()).await()
        when (result) {
            is Either.Success -> {
                // a failed join shows a toast; otherwise the challenge is shown from the details response
                val joinResult = socialServiceManager.joinChallenge(
                    teamId = null,
                    challengeId = result.success.result.id,
                ).subscribeOn(Schedulers.io())
                    .await()
                if (joinResult is Either.Failure) {
                    setEffect(SocialEffect.ShowToast(R.string.generic_error))
                    return
                }

                val responseChallenge = result.success.result
                // Dates use a fixed MM/dd/yyyy pattern through DateTimeUtils rather than the
                // locale short format used in initialize. The image is always preview 1, and
                // the details response is kept as the challenge's details.
                var newChallenge = ChallengeUtils.Challenge(
                    id = responseChallenge.id,
                    name = responseChallenge.name ?: "",
                    desc = responseChallenge.description,
                    startDate = DateTimeUtils.formatDate(responseChallenge.startDate.iso, "MM/dd/yyyy"),
                    endDate = responseChallenge.endDate?.iso?.let {
                        DateTimeUtils.formatDate(
                            responseChallenge.endDate?.iso,
                            "MM/dd/yyyy",
                        )
                    },
                    completedOn =
                        responseChallenge.completedOn?.iso?.let {
                            DateTimeUtils.formatDate(
                                responseChallenge.completedOn?.iso,
                                "MM/dd/yyyy",
                            )
                        },
                    type =
                        if (responseChallenge.type.structure == ChallengeDetailTypeStructure.Leaderboard) {
                            ChallengeUtils.ChallengeType.LEADERBOARD
                        } else if (responseChallenge.type.structure == ChallengeDetailTypeStructure.Team) {
                            ChallengeUtils.ChallengeType.BATTLE
                        } else {
                            ChallengeUtils.ChallengeType.ECO
                        },
                    status =
                        if (with(ChallengeDateExtensions) { responseChallenge.startDate.iso.isChallengeUpcoming(Calendar.getInstance().time) }) {
                            ChallengeUtils.ChallengeStatus.UPCOMING
                        } else if ((with(ChallengeDateExtensions) { responseChallenge.endDate?.iso.isChallengeClosed(Calendar.getInstance().time) } || responseChallenge.completedOn != null)) {
                            ChallengeUtils.ChallengeStatus.COMPLETED
                        } else {
                            ChallengeUtils.ChallengeStatus.ACTIVE
                        },
                    isUserInChallenge = responseChallenge.isUserInChallenge,
                    participants = responseChallenge.participantCount,
                    image = R.drawable.ic_challenge_preview_1,
                    details = responseChallenge,
                )
                // Sent as an effect, so only a screen that is collecting at that moment opens it.
                setEffect(SocialEffect.ShowChallenge(newChallenge))
            }

            is Either.Failure -> {
                setEffect(SocialEffect.ShowToast(R.string.generic_error))
            }
        }.exhaustive
    }

    /**
     * Dispatches one action from the bus; most navigation and sharing actions are no-ops here. The
     * collector awaits each call before taking the next, so actions are handled one at a time in
     * arrival order and a slow network call delays later actions.
     */
    internal suspend fun handleAction(action: SocialAction) {
        when (action) {
            // No work is done for these actions in this view model.
            SocialAction.Back -> {}
            SocialAction.CopyLink -> {}
            SocialAction.ExplainChallenges -> {}
            SocialAction.GoToAddFriends -> {}
            SocialAction.GoToChallenges -> {}
            SocialAction.GoToFriends -> {}
            // Reloads everything; this is also reached after a successful accept.
            SocialAction.Initialize -> {
                initialize()
            }
            SocialAction.JoinPrivateChallenge -> {}
            SocialAction.ScanFriendCode -> {}
            SocialAction.ShareLink -> {}
            SocialAction.LeaveChallenge -> {}
            SocialAction.ShareChallenge -> {}
            is SocialAction.JoinChallenge -> {}
            is SocialAction.ShowFriendDetails -> {}
            is SocialAction.TrophyClicked -> {}
            is SocialAction.ShowChallengeDetails -> {}
            is SocialAction.UpdateChallenge -> {
                updateChallenge(action.challenge)
            }
            is SocialAction.AcceptFR -> {
                // The row is hidden first and the server call comes after, so the list updates at
                // once even though the call may still fail; a failure only shows a toast.
                if (action.fr != null) {
                    updateFriendRequest(action.fr) // TODO: ideally, abstract out update
                    acceptFriendRequest(action.fr)
                } else {
                    // Without a PendingFriendRequest, only the local row is hidden by username and
                    // no server call is made.
                    updateTestFriendRequest(action.username) // TODO: ideally, abstract out update
                    return
                }
            }
            is SocialAction.DenyFR -> {
                if (action.fr != null) {
                    updateFriendRequest(action.fr) // TODO: ideally, abstract out update
                    denyFriendRequest(action.fr)
                } else {
                    updateTestFriendRequest(action.username) // TODO: ideally, abstract out update
                    return
                }
            }
            is SocialAction.SendFriendRequestWithUsername -> {
                // Blank input gets a prompt toast and no request; otherwise surrounding spaces are
                // trimmed before sending.
                if (action.username.isNotBlank()) {
                    sendFriendRequestWithUsername(action.username.trim()) { title, message ->
                        setEffect(
                            SocialEffect.ShowDialog(
                                title = title,
                                message = message,
                            ),
                        )
                    }
                } else {
                    setEffect(SocialEffect.ShowToast(R.string.please_enter_a_username))
                }
            }
            is SocialAction.SendFriendRequestWithId -> {
                // There is no blank check here; the id is sent as given.
                sendFriendRequestWithId(action.id) { title, message ->
                    setEffect(
                        SocialEffect.ShowDialog(
                            title = title,
                            message = message,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Writes the new state at once, so a read of state.value right after sees it.
     */
    private fun setState(state: SocialState) {
        _state.value = state
    }

    /**
     * Entry point for the UI; the action reaches handleAction through the collector started in
     * init.
     */
    fun setAction(action: SocialAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    /**
     * Public so callers can raise effects directly; an effect emitted while nothing collects is
     * dropped.
     */
    fun setEffect(effect: SocialEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    /**
     * A single long-lived coroutine on the injected dispatcher; it ends only when viewModelScope
     * is cancelled.
     */
    private fun collectActions() {
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect { handleAction(it) }
        }
    }

    /**
     * Screen state: Loading until the first load, Error after a failed load, and Content
     * afterwards. Patches copy Content instead of mutating it.
     */
    sealed class SocialState {
        object Loading : SocialState()
        object Error : SocialState()
        /**
         * The defaults give an empty Content, with a blank user at 0 percent and no QR code.
         */
        data class Content(
            val user: FriendUtils.Friend = FriendUtils.Friend("", "", 0, 0, ""),
            val challenges: List<ChallengeUtils.Challenge> = listOf(),
            val friends: List<FriendUtils.Friend> = listOf(),
            val friendRequests: List<RequestsUtils.FriendRequest> = listOf(),
            val qrCode: ImageBitmap? = null,
        ) : SocialState()
    }

    /**
     * Everything the UI can ask for; data-carrying actions hold the item they refer to.
     */
    sealed class SocialAction {
        object Back : SocialAction()

        object Initialize : SocialAction()

        object CopyLink : SocialAction()

        object ShareLink : SocialAction()

        object ExplainChallenges : SocialAction()

        object JoinPrivateChallenge : SocialAction()

        object GoToFriends : SocialAction()

        object GoToChallenges : SocialAction()

        object GoToAddFriends : SocialAction()

        object ScanFriendCode : SocialAction()

        object LeaveChallenge : SocialAction()

        object ShareChallenge : SocialAction()

        data class ShowFriendDetails(val friend: FriendUtils.Friend) : SocialAction()

        data class ShowChallengeDetails(val challenge: ChallengeUtils.Challenge) : SocialAction()

        data class JoinChallenge(val teamId: String?) : SocialAction()

        data class TrophyClicked(
            val trophy: ChallengeTrophy,
        ) : SocialAction()

        data class UpdateChallenge(val challenge: ChallengeUtils.Challenge) : SocialAction()

        /**
         * fr is null for rows without a server request object; then username identifies the row to
         * hide, and no server call is made.
         */
        data class AcceptFR(val fr: PendingFriendRequest?, val username: String) : SocialAction()

        data class DenyFR(val fr: PendingFriendRequest?, val username: String) : SocialAction()

        data class SendFriendRequestWithUsername(val username: String) : SocialAction()

        data class SendFriendRequestWithId(val id: String) : SocialAction()
    }

    /**
     * One-shot events carrying string resource ids or the challenge to open.
     */
    sealed class SocialEffect {
        data class ShowChallenge(var challenge: ChallengeUtils.Challenge) : SocialEffect()

        data class ShowToast(var message: Int) : SocialEffect()

        data class ShowDialog(var title: Int, var message: Int) : SocialEffect()
    }
}
