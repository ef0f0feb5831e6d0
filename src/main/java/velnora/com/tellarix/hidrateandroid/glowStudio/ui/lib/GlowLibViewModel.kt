/*
 * Drives a glow library screen: it loads the user's glows, promoted glows and a fixed set of
 * built-in glows, groups them into sections with the selected bottle's glow settings, and then
 * sends chosen glows to a connected bottle over BLE and saves the changed settings. Screen input
 * goes in through setAction into the _action SharedFlow, and a single coroutine started in init
 * passes each item to handleAction in order. Results come out as GlowLibState values on _state and
 * as one-shot GlowLibEffect values on _effect. Initialize has to run first, because selecting,
 * sharing and toggling only act once the state is Content, which is where the bottle comes from.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.iap.localdb.GlowStudioEntitlement
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.GlowStudioServiceManager
import com.tellarix.networking.models.glowStudio.GlowPatternResponse
import com.tellarix.networking.models.glowStudio.GlowResponse
import com.tellarix.networking.models.glowStudio.GlowResponseResult
import com.tellarix.networking.models.glowStudio.PromotedGlowResponse
import com.tellarix.persistence.BottleRepository
import com.squareup.moshi.Moshi
import velnora.com.design.theme.blue1
import velnora.com.design.theme.blue2
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.api.models.BottleSettings
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.ble.telink.bigBlaze
import velnora.com.tellarix.hidrateandroid.ble.telink.bigPulse
import velnora.com.tellarix.hidrateandroid.ble.telink.bigRainbowGlow
import velnora.com.tellarix.hidrateandroid.ble.telink.bigSpin
import velnora.com.tellarix.hidrateandroid.ble.telink.smallBlaze
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.extensions.argbToRgb565
import velnora.com.tellarix.hidrateandroid.extensions.rgb565ToArgb
import velnora.com.tellarix.hidrateandroid.extensions.rgb565To888
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.GlowCache
import velnora.com.tellarix.hidrateandroid.glowStudio.list.recyclerview.GlowCellElement
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.Pattern
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.parse.isTelink
import velnora.com.tellarix.hidrateandroid.utils.OfflineCache
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.StringOrResValue
import velnora.com.tellarix.hidrateandroid.utils.Strings
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * ViewModel for the glow library. The injected dispatcher is used only for the coroutine that
 * collects actions, so handleAction and everything it calls start on that dispatcher.
 */
class GlowLibViewModel @Inject constructor(
    val application: Application,
    private val bottleRepository: BottleRepository,
    private val glowStudioServiceManager: GlowStudioServiceManager,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
    private val rxBLEConnectCoordinator: RxBLEConnectCoordinator,
    private val trophyAnalyticsManager: TrophyAnalyticsManager,
    private val billingRepository: BillingRepository,
    private val genericConfigCheck: GenericConfigCheck,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Inputs the screen sends through setAction. handleAction has no branch for Back,
     * GlowStudioClicked or GlowEdited, so they reach its empty else branch. Initialize is handled
     * by passing only bottleId; whether the bottle is Telink is worked out again from the loaded
     * bottle.
     */
    sealed class GlowLibAction {
        object Back: GlowLibAction()
        data class Initialize(val isTelink: Boolean, val bottleId : String): GlowLibAction()
        data class GlowStudioClicked(val hasGlowStudio: Boolean): GlowLibAction()
        data class GlowSelected(val id: Glow): GlowLibAction()
        data class GlowEdited(val hasGlowStudio: Boolean, val id: Glow): GlowLibAction()
        data class OpenCamera(val id: Glow): GlowLibAction()
        data class GlowShared(val id: Glow): GlowLibAction()
        data class GlowDeleted(val id: Glow): GlowLibAction()
        /**
         * handleAction acts only on the type values "celebration", "all" and "sip"; any other
         * string is ignored.
         */
        data class GlowRemindersToggled(var type: String, var enabled: Boolean): GlowLibAction()
    }

    /**
     * One-shot events for the screen. Toast carries a string resource id, such as
     * R.string.generic_error from deleteGlow.
     */
    sealed class GlowLibEffect {
        data class Toast(val id: Int): GlowLibEffect()
        data class OpenCamera(val glow: Glow): GlowLibEffect()
    }

    /**
     * Starts as Loading. initialize replaces it with Content on success or Error on any exception,
     * and the later actions build on a copy of Content.
     */
    private val _state = MutableStateFlow<GlowLibState>(GlowLibState.Loading)
    /**
     * Built with the default MutableSharedFlow settings, so there is no replay and no buffer. emit
     * suspends until the collector from collectActions takes the action, and an action emitted
     * before anyone subscribes is lost.
     */
    private val _action = MutableSharedFlow<GlowLibAction>()
    /**
     * Has no replay either, so an effect emitted while the screen is not collecting is dropped,
     * not kept for later.
     */
    private val _effect = MutableSharedFlow<GlowLibEffect>()

    /**
     * States the screen renders. The Content fields are var, but every update in this class makes
     * a new value with copy and passes it to setState.
     */
    sealed class GlowLibState {
        object Loading : GlowLibState()
        // In sections, index 0 always holds the glow options (promoted plus built-in) and index 1
        // holds the Glow Studio glows; selectedGlow is the id that initialize moved to the front
        // of each list.
        data class Content(
            var sections: List<GlowSection> = listOf(),
            var hasGlowStudio: Boolean = false,
            var selectedGlow: String = "",
            var bottle: TellarixBottle?,
            var isTelink: Boolean,
            var glowOnGoal: Boolean,
            var glowOnSip: Boolean,
            var glowsEnabled: Boolean,
        ) : GlowLibState()

        // Set only by initialize's catch block. No retry is started from here; a new Initialize
        // action loads everything again.
        object Error : GlowLibState()
    }

    /**
     * A read-only view of _state. The toggle methods read it for the current
     * Content.
     */
    val state get() = _state.asStateFlow()

    val action: SharedFlow<GlowLibAction> get() = _action

    val effect: SharedFlow<GlowLibEffect> get() = _effect

    /**
     * Subscribes to _action when the ViewModel is built, so setAction always has a collector to
     * hand its emission to.
     */
    init {
        collectActions()
    }

    /**
     * Loads everything the screen needs in one pass. It fetches the glow data and the bottle list
     * in parallel, decides entitlement and Telink-ness, turns server patterns into Glow items,
     * adds the built-in glows, and reads the bottle's glow toggles. Any exception on the way,
     * including one from a fetch with no fallback in getGlowsSingle, leads to GlowLibState.Error.
     */
    suspend fun initialize(bottleId: String) {
        try {
            // The awaited Rx zip is what suspends here; flowOf(...).first() hands that one value
            // straight back. The left part is getGlowsSingle's result and the right part is the
            // bottle list.
            val (glowPatternSingle, bottles) = flowOf(
                Singles.zip(
                    getGlowsSingle(),
                    bottleRepository.getBottles()
                )
                    .subscribeOn(Schedulers.io())
                    .await()
            ).first()

            // In the Triple, first is the entitlement record and second is the pair (user's glows,
            // promoted glows) built in getGlowsSingle.
            val glowStudio: GlowStudioEntitlement = glowPatternSingle.success.first
            // protoPatterns.first holds the user's own glows and feeds the Glow Studio section;
            // protoPatterns.second holds the promoted glows and feeds the glow options section.
            val protoPatterns = glowPatternSingle.success.second
            // If no bottle has this objectId, selectedBottle is null, so the code treats it as
            // non-Telink, uses the fallback glow id, and defaults every toggle to true.
            val selectedBottle = bottles.find { bottle -> bottle.objectId == bottleId }
            val isTelink = selectedBottle?.isTelink() ?: false
            // Uses the glow id stored in the bottle's settings JSON. If no bottle matched or no
            // glow is stored, it falls back to "blue" for Telink bottles and "rainbow" for the
            // others.
            val currentGlowId =
                selectedBottle?.let { getBottleSettings(it).glow?.id }
                    ?: if (isTelink) "blue" else "rainbow"
            val sections = mutableListOf<GlowSection>()
            // The built-in glows, with the entry whose id equals currentGlowId moved to the front.
            val defaults = getDefaultGlows(currentGlowId)
            // Four sources are checked in order and the check stops at the first one that is true:
            // the Glow Studio purchase record, premium from billing, then the PREMIUM_ACCESS and
            // GLOW_STUDIO permissions.
            val hasEntitlement = glowStudio.isPurchased
                    || billingRepository.ifUserHasPremium
                    || genericConfigCheck.hasPermission("PREMIUM_ACCESS")
                    || genericConfigCheck.hasPermission("GLOW_STUDIO")
            // Without entitlement the user's glows are not converted at all and the section is
            // left empty.
            val glowStudioColors = if (hasEntitlement) {
                // Each user pattern becomes a Glow in one of three ways. If content.colors is
                // null, a two-colour glow is built from colorA and colorB. If colors is present on
                // a Telink bottle, the pattern is looked up in the stored pattern list. If colors
                // is present on any other bottle, null is returned and mapNotNull drops it. The
                // result is then sorted with the current glow first and the rest by name.
                protoPatterns.first.mapNotNull { pattern ->
                    val name = pattern.name.ifBlank {
                        ContextCompat.getString(application, R.string.untitled)
                    }
                    // content.pattern is used as the objectId key when searching the stored Telink
                    // pattern list.
                    val json = pattern.content.pattern

                    if (pattern.content.colors == null) {
                        // Only two light types get their own pattern. FastStrobeAll becomes
                        // "blaze", FiveStrobeAll becomes "spin", and every other glowType,
                        // including an unknown byte, becomes "pulse".
                        val patternType = when (Lights.getLightFromByte(pattern.content.glowType.toByte())) {
                            Lights.FastStrobeAll -> "blaze"
                            Lights.FiveStrobeAll -> "spin"
                            else -> "pulse"
                        }

                        // The display name follows the same three-way choice, so pattern and
                        // patternName always match.
                        val patternName = when (patternType) {
                            "blaze" -> application.getString(R.string.blaze)
                            "spin" -> application.getString(R.string.spin)
                            else -> application.getString(R.string.pulse)
                        }

                        // Chooses the animation asset that matches the pattern type, in the same
                        // way getDefaultGlows does for the blaze, spin and pulse variants.
                        val jsonOverride = when(patternType) {
                            "blaze" -> bigBlaze
                            "spin" -> bigSpin
                            else -> bigPulse
                        }

                        // colorA and colorB are stored as RGB565, so both are widened to ARGB
                        // before being wrapped as Compose colours.
                        Glow(
                            id = pattern.id,
                            name = name,
                            pattern = patternType,
                            patternName = patternName,
                            patternJson = jsonOverride,
                            colors = listOf(
                                Color(rgb565ToArgb(pattern.content.colorA)),
                                Color(rgb565ToArgb(pattern.content.colorB)),
                            ),
                            isUserMade = true
                        )
                    } else if (isTelink) {
                        // Any exception while reading or parsing the stored patterns gives a
                        // fallback glow that uses smallBlaze and the generic default_glow name,
                        // keeping the item in the list.
                        try {
                            // Reads the pattern list that getGlowsSingle saves after a successful
                            // fetch. That save is launched without being awaited, so this read can
                            // return what an earlier load stored.
                            val patterns = SharedPreferencesUtil.getGlowPatterns(application.applicationContext)

                            // fromJson can return null, and then both lookups below also give
                            // null.
                            val result =
                                Moshi.Builder().build().adapter(GlowPatternResponse::class.java)
                                    .fromJson(patterns)

                            // If no stored pattern has this objectId, or there is no stored list,
                            // the generic default_glow name is used.
                            val defaultPattern = result?.result?.firstOrNull { it.objectId == json }?.name
                                ?: application.getString(R.string.default_glow)
                            // Finds the same entry a second time to get its raw animation JSON;
                            // when there is no match, an empty string is stored as json.
                            val rawJson = result?.result?.firstOrNull { it.objectId == json }?.json

                            // If content.pattern is null, pattern gets the four-letter text
                            // "null", not a Kotlin null.
                            Glow(
                                id = pattern.id,
                                name = name,
                                pattern = json ?: "null",
                                patternName = defaultPattern,
                                patternJson = rawJson ?: "",
                                colors = checkNotNull(pattern.content.colors).map {
                                    Color(rgb565ToArgb(it))
                                },
                                isUserMade = true
                            )

                        } catch (e: Exception) {
                            // The exception is printed, and the fallback Glow below becomes the
                            // value for this pattern.
                            e.printStackTrace()
                            Glow(
                                id = pattern.id,
                                name = name,
                                pattern = pattern.content.pattern ?: "null",
                                patternName = application.getString(R.string.default_glow),
                                patternJson = smallBlaze,
                                colors = checkNotNull(pattern.content.colors).map {
                                    Color(rgb565ToArgb(it))
                                },
                                isUserMade = true
                            )
                        }


                    } else null
                }.sortedWith(
                    compareByDescending<Glow> { currentGlowId == it.id }.thenBy { it.name }
                ).filter { isTelink || it.pattern != null }.toMutableList()
            } else listOf()
            // Promoted glows go through the same conversion as the user's glows, but without the
            // entitlement gate and without the pattern filter. Their Telink branch stores
            // content.pattern directly as pattern. The list is sorted with the current glow first,
            // then by name.
            val glows = protoPatterns.second.mapNotNull { pattern ->
                val name = pattern.name.ifBlank {
                    ContextCompat.getString(application, R.string.untitled)
                }
                val json = pattern.content.pattern
                // A pattern with no colour list is a two-colour glow described by glowType, colorA
                // and colorB.
                if (pattern.content.colors == null) {
                    // Maps FastStrobeAll to "blaze", FiveStrobeAll to "spin" and any other value
                    // to "pulse".
                    val patternType = when (Lights.getLightFromByte(pattern.content.glowType.toByte())) {
                        Lights.FastStrobeAll -> "blaze"
                        Lights.FiveStrobeAll -> "spin"
                        else -> "pulse"
                    }

                    // The localized name for the chosen pattern type.
                    val patternName = when (patternType) {
                        "blaze" -> application.getString(R.string.blaze)
                        "spin" -> application.getString(R.string.spin)
                        else -> application.getString(R.string.pulse)
                    }

                    // The animation asset for the chosen pattern type.
                    val jsonOverride = when(patternType) {
                        "blaze" -> bigBlaze
                        "spin" -> bigSpin
                        else -> bigPulse
                    }

                    // Both colours are converted from RGB565 to ARGB.
                    Glow(
                        id = pattern.id,
                        name = name,
                        pattern = patternType,
                        patternName = patternName,
                        patternJson = jsonOverride,
                        colors = listOf(
                            Color(rgb565ToArgb(pattern.content.colorA)),
                            Color(rgb565ToArgb(pattern.content.colorB)),
                        ),
                        isUserMade = true
                    )
                } else if (isTelink) {
                    // Any exception in this lookup gives the smallBlaze fallback below.
                    try {
                        // Reads the stored pattern list that getGlowsSingle saves.
                        val patterns =
                            SharedPreferencesUtil.getGlowPatterns(application.applicationContext)

                        // Parses the stored list; a null result leads to the default_glow name and
                        // an empty json.
                        val result =
                            Moshi.Builder().build().adapter(GlowPatternResponse::class.java)
                                .fromJson(patterns)

                        // The display name of the stored pattern whose objectId equals
                        // content.pattern.
                        val defaultPattern = result?.result?.firstOrNull { it.objectId == json }?.name
                            ?: application.getString(R.string.default_glow)
                        // The raw animation JSON of the same stored entry.
                        val rawJson = result?.result?.firstOrNull { it.objectId == json }?.json

                        // Same shape as the user-glow Telink branch, with the colour list widened
                        // from RGB565.
                        Glow(
                            id = pattern.id,
                            name = name,
                            pattern = pattern.content.pattern ?: "null",
                            patternName = defaultPattern,
                            patternJson = rawJson ?: "",
                            colors = checkNotNull(pattern.content.colors).map {
                                Color(rgb565ToArgb(it))
                            },
                            isUserMade = true
                        )

                    } catch (e: Exception) {
                        // Printed and then replaced by the fallback glow.
                        e.printStackTrace()
                        // Fallback built from the server data alone, using smallBlaze as its
                        // animation.
                        Glow(
                            id = pattern.id,
                            name = name,
                            pattern = pattern.content.pattern ?: "null",
                            patternName = application.getString(R.string.default_glow),
                            patternJson = smallBlaze,
                            colors = checkNotNull(pattern.content.colors).map {
                                Color(rgb565ToArgb(it))
                            },
                            isUserMade = true
                        )
                    }


                } else null


            }.sortedWith(
                compareByDescending<Glow> { currentGlowId == it.id }.thenBy { it.name }
            ).toMutableList()

            // Section titles, read from resources each time the screen loads.
            val glowOptions = application.getString(R.string.glow_options)
            val patternsTitle = application.getString(R.string.glowstudio_colors)

            // The first section is every promoted glow marked isPromoted, followed by all built-in
            // glows. For example, 2 promoted glows plus the 22 built-ins (8 blaze, 7 spin, 7
            // pulse) make 24 items.
            sections.add(GlowSection(glowOptions, glows.map { it.copy(isPromoted = true) } + defaults))
            // The second section is always added. Without entitlement it is empty and its third
            // argument is true.
            sections.add(GlowSection(patternsTitle, if (hasEntitlement) glowStudioColors else listOf(), !hasEntitlement))
            // Reads the toggles with GlowReminderViewModel's parser, not this class's
            // getBottleSettings. With no bottle, or no value stored, each toggle defaults to true.
            val bottleSettings = if (selectedBottle == null) null else GlowReminderViewModel.getBottleSettings(selectedBottle)
            val glowOnGoal = bottleSettings?.glowOnGoal ?: true
            val glowOnSip = bottleSettings?.glowOnSip ?: true
            val glowsEnabled = bottleSettings?.glowsEnabled ?: true

            // The new Content is emitted through a launched coroutine, so the screen sees it
            // shortly after this call returns.
            setState(
                GlowLibState.Content(
                    sections = sections,
                    hasGlowStudio = hasEntitlement,
                    selectedGlow = currentGlowId,
                    bottle = selectedBottle,
                    isTelink = isTelink,
                    glowOnSip = glowOnSip,
                    glowOnGoal = glowOnGoal,
                    glowsEnabled = glowsEnabled
                )
            )
        } catch (e: Exception) {
            // Any failure while loading, including a thrown networking error, is logged and shown
            // as the Error state.
            e.printStackTrace()
            Timber.e(e)
            setState(GlowLibState.Error)
        }
    }

    /**
     * Parses the bottle's settings JSON with a new Moshi adapter on every call. A parse exception
     * and a null result both give the same fixed default BottleSettings, so callers always get a
     * value they can copy.
     */
    fun getBottleSettings(bottle: TellarixBottle): BottleSettings {
        val adapter =
            Moshi.Builder().build().adapter(BottleSettings::class.java)

        return try {
            adapter.fromJson(bottle.bottleSettings)
        } catch (e: Exception) {
            e.printStackTrace()
            // Default returned when parsing throws; the same values are returned below when
            // parsing gives null.
            BottleSettings(60, Lights.HighGlow.value.toInt(), false, true, true)
        } ?: BottleSettings(60, Lights.HighGlow.value.toInt(), false, true, true)
    }

    /**
     * Builds 22 built-in glows. There are eight base glows with the blaze animation, plus a spin
     * copy and a pulse copy of each base glow except rainbow, with "_spin" or "_pulse" added to
     * the id. A stable sort then moves the entry whose id equals selectedGlow to the front and
     * leaves the rest in the order they were added. For example, selectedGlow "3_spin" puts gold
     * spin first and keeps the rest in order.
     */
    private fun getDefaultGlows(selectedGlow: String): List<Glow> {
        val glows = mutableListOf<Glow>()

        // The blue glow's id is "1", and its colours come from the design theme, not from colour
        // resources.
        glows.add(
            Glow(
                id = "1",
                name = application.getString(R.string.glow_studio_blue),
                pattern = "blaze",
                patternName = application.getString(R.string.blaze),
                patternJson = bigBlaze,
                colors = listOf(blue1, blue2)
            )
        )
        // Rainbow uses its own pattern "rainbow" with the spin name and the rainbow animation. It
        // is left out of the spin and pulse copies below.
        glows.add(
            Glow(
                id = "rainbow",
                name = application.getString(R.string.glow_studio_rainbow),
                pattern = "rainbow",
                patternName = application.getString(R.string.spin),
                patternJson = bigRainbowGlow,
                colors = GlowStudioViewModel.rainbowColors
            )
        )
        // Each of these two-colour glows reads a primary and a secondary colour resource from the
        // app context.
        glows.add(
            Glow(
                id = "2",
                name = application.getString(R.string.glow_studio_red),
                pattern = "blaze",
                patternName = application.getString(R.string.blaze),
                patternJson = bigBlaze,
                colors = listOf(
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_red_primary
                        )
                    ),
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_red_secondary
                        )
                    )
                )
            )
        )
        // Gold, id "3".
        glows.add(
            Glow(
                id = "3",
                name = application.getString(R.string.glow_studio_gold),
                pattern = "blaze",
                patternName = application.getString(R.string.blaze),
                patternJson = bigBlaze,
                colors = listOf(
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_gold_primary
                        )
                    ),
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_gold_secondary
                        )
                    )
                )
            )
        )
        // Lemon-lime, id "4".
        glows.add(
            Glow(
                id = "4",
                name = application.getString(R.string.glow_studio_lemon_lime),
                pattern = "blaze",
                patternName = application.getString(R.string.blaze),
                patternJson = bigBlaze,
                colors = listOf(
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_lemon_lime_primary
                        )
                    ),
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_lemon_lime_secondary
                        )
                    )
                )
            )
        )
        // Aqua, id "5".
        glows.add(
            Glow(
                id = "5",
                name = application.getString(R.string.glow_studio_aqua),
                pattern = "blaze",
                patternName = application.getString(R.string.blaze),
                patternJson = bigBlaze,
                colors = listOf(
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_aqua_primary
                        )
                    ),
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_aqua_secondary
                        )
                    )
                )
            )
        )
        // Purple, id "6".
        glows.add(
            Glow(
                id = "6",
                name = application.getString(R.string.glow_studio_purple),
                pattern = "blaze",
                patternName = application.getString(R.string.blaze),
                patternJson = bigBlaze,
                colors = listOf(
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_purple_primary
                        )
                    ),
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_purple_secondary
                        )
                    )
                )
            )
        )
        // Moonlight is the only base glow besides rainbow that has a word as its id.
        glows.add(
            Glow(
                id = "moonlight",
                name = application.getString(R.string.glow_studio_moonlight),
                pattern = "blaze",
                patternName = application.getString(R.string.blaze),
                patternJson = bigBlaze,
                colors = listOf(
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_moonlight_primary
                        )
                    ),
                    Color(
                        ContextCompat.getColor(
                            application,
                            R.color.glow_moonlight_secondary
                        )
                    )
                )
            )
        )

        // Spin copies keep name and colours but change id, pattern, name and animation. For
        // example, id "2" becomes "2_spin".
        val spinGlows = glows.filter {
            it.id != "rainbow"
        }.map {
            it.copy(
                id = "${it.id}_spin",
                pattern = "spin",
                patternName = application.getString(R.string.spin),
                patternJson = bigSpin
            )
        }

        // Pulse copies are made the same way; for example, id "moonlight" becomes
        // "moonlight_pulse".
        val pulseGlows = glows.filter {
            it.id != "rainbow"
        }.map {
            it.copy(
                id = "${it.id}_pulse",
                pattern = "pulse",
                patternName = application.getString(R.string.pulse),
                patternJson = bigPulse
            )
        }

        // The order before sorting is the base glows, then the spin copies, then the pulse copies.
        glows.addAll(spinGlows)
        glows.addAll(pulseGlows)

        // The selector is a Boolean and true sorts before false, so at most one entry moves to the
        // front.
        val reorderedGlows = glows.sortedWith(compareByDescending {
            selectedGlow == it.id
        })

        return reorderedGlows
    }

    /**
     * Fetches stored glow patterns, the user's glows, promoted glows, the entitlement and the
     * bottles, and zips them into one Success. Fallbacks differ by source. A pattern error becomes
     * a Failure value, the glows fall back to an empty list, and the promoted glows fall back to
     * DEFAULT. The entitlement and bottle sources have no fallback, so their errors fail the zip.
     */
    private suspend fun getGlowsSingle(): Single<Either.Success<Triple<GlowStudioEntitlement, Pair<List<GlowResponseResult>, List<GlowResponseResult>>, List<TellarixBottle>>>> {
        // Year/month/day with no zero padding, so month 3, day 5 is written as ".../3/5".
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/M/d")
        // The last cached time for "glow_patterns", read as epoch milliseconds.
        val instant: Instant =
            Instant.ofEpochMilli(
                OfflineCache.getCachedInfoDate(application.applicationContext,
                    "glow_patterns"))
        // Converted with the device's time zone, so the day sent to the server is the local
        // calendar day.
        val dateTime = instant.atZone(ZoneId.systemDefault())
        val formattedDate = dateTime.format(formatter)

        val glowPatterns = glowStudioServiceManager
            .getGlowPatterns(formattedDate, true, true)
            .onErrorReturn {
                // A pattern fetch error does not fail the zip; it only stops the stored pattern
                // list from being refreshed.
                Either.failure(NetworkingError.BlanketError)
            }

        // On error the user's glow list becomes empty, so the Glow Studio section still loads,
        // just without items.
        val glows = glowStudioServiceManager.getGlows().onErrorReturn {
            Timber.e(it)
            Either.success(GlowResponse(listOf()))
        }
        // On error the promoted response becomes PromotedGlowResponse.DEFAULT, which gives
        // whatever glows that default holds.
        val promotedGlows = glowStudioServiceManager.getPromotedGlows().onErrorReturn {
            Timber.e(it)
            Either.success(PromotedGlowResponse.DEFAULT)
        }
        // Neither of these two sources has onErrorReturn, so an error from either fails the zip
        // and initialize shows Error.
        val entitlementSingle = billingRepository.glowStudioSingle
        val bottlesSingle = bottleRepository.getBottles()

        // Runs the combining function only after all five sources have emitted.
        return Single.zip(
            glowPatterns,
            glows,
            promotedGlows,
            entitlementSingle,
            bottlesSingle
        ) { glowPatterns, glows, promotedGlows, glowStudioEntitlement, bottles ->
            if (glowPatterns is Either.Success && glowPatterns.success.result.isNotEmpty()) {
                // The save runs on the IO dispatcher and finishes before the zip emits, so
                // initialize reads the saved list.
                runBlocking(Dispatchers.IO) {
                    SharedPreferencesUtil.saveGlowPatterns(
                        glowPatterns.success,
                        this@GlowLibViewModel.application.applicationContext
                    )
                }
            }
            // A Failure here can only come from the service returning one as a value, because
            // errors were already turned into Success. Its wrapped throwable is rethrown and ends
            // up in initialize's catch.
            when (glows) {
                is Either.Success -> {
                    // A Failure for the promoted glows gives null here, and then an empty promoted
                    // list.
                    val promotedResult = (promotedGlows as? Either.Success)?.success?.result
                    val glowsPlusDefaults = glows.success.result
                    val defaultGlows = promotedResult?.glows ?: listOf()
                    // first is the user's own glows and second is the promoted glows; initialize
                    // depends on this order.
                    val allGlows: Pair<List<GlowResponseResult>, List<GlowResponseResult>> =
                        Pair(
                            glowsPlusDefaults,
                            defaultGlows
                        )

                    Either.success(
                        Triple(
                            glowStudioEntitlement,
                            allGlows,
                            bottles
                        )
                    )
                }
                is Either.Failure -> throw glows.error.throwable
            }.exhaustive
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Sends a built-in glow by colour id, which is how the rainbow glow is sent. It runs once for
     * each connected device whose name, with "h2o" removed, appears in the bottle serial, and only
     * when firmwareBootloaderVersion is at least 50. It always writes the glow and glowColor into
     * the bottle object and sends the colour id over BLE, and it saves to the repository only when
     * eventOnly is false.
     */
    private suspend fun sendDefaultGlowToBottle(
        id: String,
        connectedBottle: TellarixBottle,
        name: String,
        color1: Int,
        color2: Int,
        colorId: Int,
        notify: Boolean,
        eventOnly: Boolean,
        colors: List<Int>,
    ) {
        // toList takes a snapshot, so devices that connect or drop during the sends do not change
        // this loop. A device named exactly "h2o" reduces to an empty string, which every serial
        // contains.
        rxBLEBottleConnectionManager.connectedDevices.toList().forEach { device ->
            if (device.device?.name != null && connectedBottle.serialNumber.contains(
                    device.device?.name?.replace(
                        "h2o",
                        ""
                    ) ?: ""
                ) && connectedBottle.firmwareBootloaderVersion >= 50
            ) {
                // Starts from the current settings (or the defaults) and replaces only the glow
                // entry.
                val bottleSettings = getBottleSettings(connectedBottle)
                val customGlow: GlowCache =
                    GlowCache(
                        name = name,
                        id = id,
                        json = null,
                        start = color1,
                        end = color2,
                        colors = colors,
                        modelType = 1
                    )
                val newSettings = bottleSettings.copy(glow = customGlow)
                connectedBottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(newSettings)
                // The colour id is also stored as a string on the bottle, next to the JSON
                // settings.
                connectedBottle.glowColor = Strings.toString(colorId)
                rxBLEConnectCoordinator.sendGlowColorToBottle(
                    connectedBottle,
                    colorId,
                    notify
                )
                if (!eventOnly) {
                    updateBottle(connectedBottle)
                }
            }
        }
    }

    /**
     * Sends a two-colour glow. With isDefault false, color1 and color2 are RGB565 values, widened
     * to 888 for the stored record and for packing. With isDefault true, they are already ARGB
     * colours read from resources. In both cases getShortColor packs them into 16 bits for BLE.
     * When eventOnly is true, the bottle settings are not changed and nothing is saved; the
     * colours are only sent.
     */
    private suspend fun sendCustomGlowToBottle(
        id: String,
        connectedBottle: TellarixBottle,
        name: String,
        color1: Int,
        color2: Int,
        notify: Boolean,
        isDefault: Boolean,
        eventOnly: Boolean,
        colors: List<Int>,
    ) {
        rxBLEBottleConnectionManager.connectedDevices.toList().forEach { device ->
            if (device.device?.name != null && connectedBottle.serialNumber.contains(
                    device.device?.name?.replace(
                        "h2o",
                        ""
                    ) ?: ""
                ) && connectedBottle.firmwareBootloaderVersion >= 50
            ) {
                // User colours are stored as opaque ARGB, while resource colours are stored as
                // they were passed in.
                if (!isDefault) {
                    // Widens the RGB565 value, then Color.rgb rebuilds it from red, green and blue
                    // with full alpha.
                    val argb1 = rgb565To888(color1.toShort())
                    val argb2 = rgb565To888(color2.toShort())
                    val argb1int =
                        android.graphics.Color.rgb(
                            android.graphics.Color.red(argb1),
                            android.graphics.Color.green(argb1),
                            android.graphics.Color.blue(argb1)
                        )
                    val argb2int =
                        android.graphics.Color.rgb(
                            android.graphics.Color.red(argb2),
                            android.graphics.Color.green(argb2),
                            android.graphics.Color.blue(argb2)
                        )
                    if (!eventOnly) {
                        val bottleSettings = getBottleSettings(connectedBottle)
                        val customGlow: GlowCache = GlowCache(
                            name = name,
                            id = id,
                            json = null,
                            start = argb1int,
                            end = argb2int,
                            colors = colors,
                            modelType = 1
                        )
                        val newSettings = bottleSettings.copy(glow = customGlow)
                        connectedBottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(newSettings)
                    }
                } else {
                    if (!eventOnly) {
                        val bottleSettings = getBottleSettings(connectedBottle)
                        val customGlow: GlowCache = GlowCache(
                            name = name,
                            id = id,
                            json = null,
                            start = color1,
                            end = color2,
                            colors = colors,
                            modelType = 1
                        )
                        val newSettings = bottleSettings.copy(glow = customGlow)
                        connectedBottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(newSettings)
                    }
                }

                // Only the first colour is packed with the special case enabled; see
                // getShortColor.
                val cColor1 = getShortColor(if (isDefault) color1 else rgb565To888(color1.toShort()), true)
                val cColor2 = getShortColor(if (isDefault) color2 else rgb565To888(color2.toShort()), false)

                // The send runs whether or not eventOnly is set, so previews still light the
                // bottle.
                rxBLEConnectCoordinator.sendCustomGlowColorToBottle(
                    connectedBottle,
                    cColor1,
                    cColor2,
                    notify
                )
                // Saves the settings changed above and then refreshes the bottle list.
                if (!eventOnly) {
                    updateBottle(connectedBottle)
                }
            }
        }
    }

    /**
     * Sends a Telink pattern with its colour list. Here the device must be Telink, and there is no
     * firmware version check. The stored glow records the pattern id as json, uses modelType 2 and
     * sets colorA and colorB to zero. The Pattern sent carries only the id and the colours; its
     * pattern text and name are empty.
     */
    private suspend fun sendTelinkGlowToBottle(
        id: String,
        patternId: String,
        connectedBottle: TellarixBottle,
        name: String,
        eventOnly: Boolean,
        colors: List<Int>,
    ) {
        rxBLEBottleConnectionManager.connectedDevices.toList().forEach { device ->
            if (device.device?.name != null && connectedBottle.serialNumber.contains(
                    device.device?.name?.replace(
                        "h2o",
                        ""
                    ) ?: ""
                ) && connectedBottle.isTelink()
            ) {
                // With eventOnly set, the bottle's stored settings stay as they were; only the BLE
                // send happens.
                if (!eventOnly) {
                    val bottleSettings = getBottleSettings(connectedBottle)
                    val customGlow: GlowCache = GlowCache(
                        name = name,
                        id = id,
                        json = patternId,
                        start = 0,
                        end = 0,
                        colors = colors,
                        modelType = 2
                    )
                    val newSettings = bottleSettings.copy(glow = customGlow)
                    connectedBottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(newSettings)
                }
                rxBLEConnectCoordinator.sendTelinkGlowColorToBottle(
                    Pattern(
                        id = patternId,
                        json = "",
                        colorList = colors.toMutableList(),
                        name = ""
                    ), connectedBottle
                )
                if (!eventOnly) {
                    updateBottle(connectedBottle)
                }
            }
        }
    }

    /**
     * Sends the glow down one of three paths depending on its colour type. Custom colours are
     * RGB565 ints. Default colours are resource ids, turned into ARGB before use. Rainbow colours
     * are ARGB, turned into RGB565 and sent by colour id. Telink colours go to the Telink sender,
     * which takes no notify flag.
     */
    private suspend fun sendGlowToBottle(
        connectedBottle: TellarixBottle,
        glow: GlowCellElement.Glow,
        notify: Boolean,
        eventOnly: Boolean,
    ) {
        val context = application.applicationContext
        // glow.colors is a val on the received object, so after each branch matches it is
        // smart-cast to that subtype.
        when (glow.colors) {
            is GlowCellElement.Glow.Colors.Custom -> {
                sendCustomGlowToBottle(
                    id = glow.id,
                    connectedBottle = connectedBottle,
                    name = glow.name.getText(context),
                    color1 = glow.colors.colorOne,
                    color2 = glow.colors.colorTwo,
                    notify = notify,
                    isDefault = false,
                    eventOnly = eventOnly,
                    colors = listOf(glow.colors.colorOne, glow.colors.colorTwo)
                )
            }
            is GlowCellElement.Glow.Colors.Default -> {
                // Both sides of this colorId check make the same call with resolved resource
                // colours and isDefault set to true.
                if (glow.colorId == 0) {
                    val color1 = ContextCompat.getColor(context, glow.colors.colorOne)
                    val color2 = ContextCompat.getColor(context, glow.colors.colorTwo)
                    sendCustomGlowToBottle(
                        id = glow.id,
                        connectedBottle = connectedBottle,
                        name = glow.name.getText(context),
                        color1 = color1,
                        color2 = color2,
                        notify = notify,
                        isDefault = true,
                        eventOnly = eventOnly,
                        colors = listOf(color1, color2)
                    )
                } else {
                    val color1 = ContextCompat.getColor(context, glow.colors.colorOne)
                    val color2 = ContextCompat.getColor(context, glow.colors.colorTwo)
                    sendCustomGlowToBottle(
                        id = glow.id,
                        connectedBottle = connectedBottle,
                        name = glow.name.getText(context),
                        color1 = color1,
                        color2 = color2,
                        notify = notify,
                        isDefault = true,
                        eventOnly = eventOnly,
                        colors = listOf(color1, color2)
                    )
                }

            }
            is GlowCellElement.Glow.Colors.Rainbow -> {
                sendDefaultGlowToBottle(
                    id = glow.id,
                    connectedBottle = connectedBottle,
                    name = glow.name.getText(context),
                    color1 = 0,
                    color2 = 0,
                    colorId = glow.colorId,
                    notify = notify,
                    eventOnly = eventOnly,
                    colors = glow.colors.colors.map {
                        // Each ARGB rainbow colour is stored as an RGB565 int in the saved glow
                        // record.
                        argbToRgb565(it).toInt()
                    }
                )
            }
            is GlowCellElement.Glow.Colors.Telink -> {
                sendTelinkGlowToBottle(
                    id = glow.id,
                    patternId = glow.colors.patternId,
                    connectedBottle = connectedBottle,
                    name = glow.name.getText(context),
                    eventOnly = eventOnly,
                    colors = glow.colors.colors
                )
            }
        }
    }

    /**
     * Removes a glow on the server and then from the screen. The new sections are computed first
     * but applied only after the server reports success. If any step fails, a generic error toast
     * is shown, the exception is sent to Crashlytics and the state stays as it was. If the state
     * is not Content, the delete request is still sent.
     */
    private suspend fun deleteGlow(
        glow: Glow
    ) {
        try {
            var currentState: GlowLibState.Content? = null
            val value = _state.value
            if (value is GlowLibState.Content) {
                // Removes every item with this id from every section, so an id that appears in
                // both sections disappears from both.
                val newSections = value.sections.map {
                    it.copy(
                        glows = it.glows.filterNot { glowItem ->
                            glowItem.id == glow.id
                        }
                    )
                }
                 currentState = value.copy(sections = newSections)
            }
            flowOf(
                glowStudioServiceManager.deleteGlows(glow.id)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // Turns a Failure value into its wrapped throwable, so the catch below
                        // handles it.
                        when (it) {
                            is Either.Success -> it.success
                            is Either.Failure -> throw it.error.throwable
                        }.exhaustive
                    }.await()
            ).first()
            // Reached only after a successful delete.
            if (currentState != null) {
                setState(currentState)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The toast is emitted as an effect and is lost if the screen is not collecting at
            // that moment.
            setEffect(GlowLibEffect.Toast(R.string.generic_error))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Converts a color to RGB565. For color one, values from 0 to 6 get an extra offset of 7.
     */
    private fun getShortColor(color: Int, specialColorOne: Boolean): Short {
        val red = ((android.graphics.Color.red(color).toFloat()) / 255.0f * 31).roundToInt() // scale into [0,31]
        val green = ((android.graphics.Color.green(color).toFloat()) / 255.0f * 63).roundToInt() // scale into [0,63]
        val blue = ((android.graphics.Color.blue(color).toFloat()) / 255.0f * 31).roundToInt() // scale into [0,31]
        var rgb565 = (red shl 11).toShort().toInt() // put the first [4,0] bits into [15,11]
        // The test compares the whole colour int. For example, a colour value of 0 scales to 0,0,0
        // and packs as 7, while any colour with a non-zero alpha byte is outside 0 to 6.
        if (specialColorOne && color >= 0 && color < 7) {
            rgb565 += 7
        }
        // The short is widened back to Int before it is added.
        rgb565 += ((green shl 5).toShort())// put the next [5,0] bits into [10,5]
        rgb565 += blue.toShort()
        // White shows the packing. Red 255 becomes 31, and 31 shl 11 = 63488, which becomes -2048
        // as a short. Green gives 63 shl 5 = 2016 and blue gives 31. The sum is -1, which as a
        // short is 0xFFFF.
        return rgb565.toShort()
    }

    /**
     * Saves the bottle and then asks the BLE coordinator to refresh its bottles. Failures are
     * printed and recorded in Crashlytics but not shown to the user.
     */
    private suspend fun updateBottle(bottle: TellarixBottle) {
        try {
            flowOf(bottleRepository.updateBottle(bottle).await()).first()
            rxBLEConnectCoordinator.getMyBottles()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Runs inside the single collector coroutine, so actions are handled one at a time in the
     * order they arrived, and a slow network or BLE call holds back the next action. Only
     * Initialize works without Content state. The others need Content, because that is where the
     * bottle comes from.
     */
    suspend fun handleAction(action: GlowLibAction) {
        when (action) {
            is GlowLibAction.Initialize -> {
                initialize(action.bottleId)
            }

            is GlowLibAction.GlowSelected -> {
                val value = _state.value
                if (value is GlowLibState.Content) {
                    if (!action.id.isUserMade) {
                        // Built-in ids that are not numbers are tracked as 0; for example,
                        // "rainbow" and "3_spin" both send 0, while "3" sends 3.
                        trophyAnalyticsManager.trackDefaultGlowEvent(action.id.id.toIntOrNull() ?: 0)
                    }
                    // On non-Telink bottles the animation type is saved and awaited before the
                    // colours are sent, so the bottle gets both.
                    if (!value.isTelink) changeGlowType(value.bottle, action.id.pattern)
                    // isPreview false becomes eventOnly false, so the chosen glow is stored in the
                    // bottle settings and saved.
                    glowBottle(value.bottle, action.id, false)
                }
            }
            is GlowLibAction.OpenCamera -> setEffect(GlowLibEffect.OpenCamera(action.id))
            is GlowLibAction.GlowShared -> {
                val value = _state.value
                if (value is GlowLibState.Content) {
                    // isPreview true becomes eventOnly, so the bottle shows the glow but its
                    // stored settings stay the same.
                    glowBottle(value.bottle, action.id, true)
                }
            }
            is GlowLibAction.GlowDeleted -> {
                deleteGlow(action.id)
            }
            is GlowLibAction.GlowRemindersToggled -> {
                val value = _state.value
                if (value is GlowLibState.Content) {
                    // Each toggle saves the bottle and then updates the matching flag in Content;
                    // an unknown type changes nothing.
                    when(action.type) {
                        "celebration" -> toggleCelebrationGlow(value.bottle, action.enabled)
                        "all" -> toggleAllGlows(value.bottle, action.enabled)
                        "sip" -> toggleSipGlow(value.bottle, action.enabled)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Turns a library Glow into the cell model the senders expect and sends it with notify set to
     * true. isPreview is passed as eventOnly. Telink bottles get the pattern id and every colour
     * as RGB565. The other bottles get either a rainbow glow or a two-colour custom glow, and
     * nothing is sent when bottle is null.
     */
    private suspend fun glowBottle(bottle: TellarixBottle?, glow: Glow, isPreview: Boolean) {
        if (bottle?.isTelink() == true) {
            // Every branch returns glow.pattern unchanged, so the pattern id that is sent equals
            // glow.pattern.
            val pattern = when (glow.pattern) {
                "spin" -> "spin"
                "blaze" -> "blaze"
                "pulse" -> "pulse"
                "rainbow" -> "rainbow"
                else -> glow.pattern
            }
            // Compose colours become ARGB ints and then RGB565 ints, in the order of the glow's
            // colour list.
            val colors = GlowCellElement.Glow.Colors.Telink(
                pattern,
                glow.colors.map { argbToRgb565(it.toArgb()).toInt() }
            )

            sendGlowToBottle(
                bottle,
                GlowCellElement.Glow(
                    id = glow.id,
                    name = StringOrResValue.StringValue(glow.name),
                    colors = colors,
                    colorId = 0,
                    section = GlowCellElement.Glow.Section.CUSTOM),
                true,
                isPreview)
            // Stops the Telink path from also running the two-colour path below.
            return
        }
        // Only the first and last colours are used; a one-colour glow sends the same colour twice.
        // first() throws on an empty colour list.
        val customGlow = GlowCellElement.Glow(
            id = glow.id,
            name = StringOrResValue.StringValue(glow.name),
            colors = GlowCellElement.Glow.Colors.Custom(
                argbToRgb565(glow.colors.first().toArgb()).toInt(),
                argbToRgb565(glow.colors.last().toArgb()).toInt()
            ),
            colorId = 0,
            section = GlowCellElement.Glow.Section.CUSTOM)

        // Marked with colorId 1 and the default section. Its colours stay ARGB until
        // sendGlowToBottle turns them into RGB565.
        val rainbowGlow = GlowCellElement.Glow(
            id = glow.id,
            name = StringOrResValue.StringValue(glow.name),
            colors = GlowCellElement.Glow.Colors.Rainbow(glow.colors.map { it.toArgb() }),
            colorId = 1,
            section = GlowCellElement.Glow.Section.DEFAULT)

        if (bottle != null) {
            // The check uses contains, so any id that includes the text "rainbow" takes the
            // colour-id path.
            if (glow.id.contains("rainbow")) {
                sendGlowToBottle(bottle, rainbowGlow, true, isPreview)
            } else {
                sendGlowToBottle(bottle, customGlow, true, isPreview)
            }
        }
    }

    /**
     * Saves the animation type that matches the pattern. "blaze" maps to FastStrobeAll, "spin" to
     * FiveStrobeAll, "pulse" to ThreePulseAll, and anything else, including "rainbow", to
     * FastStrobeAll. The type is also set on the current user, if there is one. Exceptions from
     * the save are not caught here and go up to handleAction.
     */
    private suspend fun changeGlowType(bottle: TellarixBottle?, pattern: String) {
        if (bottle == null) return
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(BottleSettings::class.java)

        // Uses GlowReminderViewModel's parser; the result is changed and written back as JSON
        // below.
        val bottleSettings = GlowReminderViewModel.getBottleSettings(bottle)
        val glowType = when(pattern) {
            "blaze" -> Lights.FastStrobeAll
            "spin" -> Lights.FiveStrobeAll
            "pulse" -> Lights.ThreePulseAll
            else -> Lights.FastStrobeAll
        }
        User.getCurrentUser()?.lightType = glowType
        bottleSettings.glowType = glowType.value.toInt()
        bottle.bottleSettings = adapter.toJson(bottleSettings)
        bottleRepository.updateBottle(bottle).await()
        rxBLEConnectCoordinator.getMyBottles()
    }

    /**
     * Switches all glows on or off in the saved settings. The Content flag is updated only after
     * the save and refresh succeed, so a failed save leaves the screen showing the old value.
     */
    private suspend fun toggleAllGlows(bottle: TellarixBottle?, enabled: Boolean) {
        if (bottle == null) return
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(BottleSettings::class.java)

        val bottleSettings = GlowReminderViewModel.getBottleSettings(bottle)
        bottleSettings.glowsEnabled = enabled
        bottle.bottleSettings = adapter.toJson(bottleSettings)
        bottleRepository.updateBottle(bottle).await()
        rxBLEConnectCoordinator.getMyBottles()
        // Reads the current value through the state getter, not _state.
        val value = state.value
        if (value is GlowLibState.Content) {
            setState(value.copy(glowsEnabled = enabled))
        }
    }

    /**
     * Same steps as toggleAllGlows, but for the goal celebration flag.
     */
    private suspend fun toggleCelebrationGlow(bottle: TellarixBottle?, enabled: Boolean) {
        if (bottle == null) return
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(BottleSettings::class.java)

        val bottleSettings = GlowReminderViewModel.getBottleSettings(bottle)
        bottleSettings.glowOnGoal = enabled
        bottle.bottleSettings = adapter.toJson(bottleSettings)
        bottleRepository.updateBottle(bottle).await()
        rxBLEConnectCoordinator.getMyBottles()
        val value = state.value
        if (value is GlowLibState.Content) {
            setState(value.copy(glowOnGoal = enabled))
        }
    }

    /**
     * Tells the bottle over BLE first, then saves the sip flag and updates Content. If the save
     * throws, the bottle has changed but the screen state has not.
     */
    private suspend fun toggleSipGlow(bottle: TellarixBottle?, enabled: Boolean) {
        if (bottle == null) return
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(BottleSettings::class.java)

        val bottleSettings = GlowReminderViewModel.getBottleSettings(bottle)
        rxBLEBottleConnectionManager.toggleSipGlow(bottle, enabled)
        bottleSettings.glowOnSip = enabled
        bottle.bottleSettings = adapter.toJson(bottleSettings)
        bottleRepository.updateBottle(bottle).await()
        rxBLEConnectCoordinator.getMyBottles()
        val value = state.value
        if (value is GlowLibState.Content) {
            setState(value.copy(glowOnSip = enabled))
        }
    }

    /**
     * The value is set directly, so reading _state.value straight after this call returns the new
     * state.
     */
    private fun setState(state: GlowLibState) {
        _state.value = state
    }

    /**
     * Public entry for screen input. The launched emit waits until the collector from
     * collectActions takes the action.
     */
    fun setAction(action: GlowLibAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    /**
     * Also called by handleAction, for toasts and the camera request.
     */
    fun setEffect(effect: GlowLibEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    /**
     * One long-running collector on the injected dispatcher. collect never completes by itself, so
     * it lasts until viewModelScope is cancelled.
     */
    private fun collectActions() {
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect {
                try {
                    handleAction(it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
