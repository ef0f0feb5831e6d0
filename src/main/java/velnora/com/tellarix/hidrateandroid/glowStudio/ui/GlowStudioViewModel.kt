package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.networking.Either
import com.tellarix.networking.managers.GlowStudioServiceManager
import com.tellarix.networking.models.glowStudio.GlowBody
import com.tellarix.networking.models.glowStudio.GlowContentResponse
import com.tellarix.networking.models.glowStudio.GlowPatternItem
import com.tellarix.networking.models.glowStudio.GlowPatternResponse
import com.tellarix.networking.models.glowStudio.GlowRequestBody
import com.tellarix.networking.models.glowStudio.TelinkGlowBody
import com.tellarix.networking.models.glowStudio.TelinkGlowContentResponse
import com.tellarix.networking.models.glowStudio.TelinkGlowRequestBody
import com.squareup.moshi.Moshi
import velnora.com.design.theme.water
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ble.telink.bigBlaze
import velnora.com.tellarix.hidrateandroid.ble.telink.bigPulse
import velnora.com.tellarix.hidrateandroid.ble.telink.bigSpin
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.extensions.argbToRgb565
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.Glow
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import javax.inject.Inject
import kotlin.random.Random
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
 * The injected dispatcher is used only by collectActions, so handleAction and the saves it starts
 * run on it.
 */
class GlowStudioViewModel @Inject constructor(
    private val application: Application,
    private val glowStudioServiceManager: GlowStudioServiceManager,
    private val billingRepository: BillingRepository,
    private val genericConfigCheck: GenericConfigCheck,
    @IoDispatcher val dispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * True while name comes from getRandomColorNameFromArgb rather than from the user; while true,
     * PatternSelected and ColorSelected replace the name from the new colors, and SaveName sets it
     * back to false.
     */
    var isColorName = false

    /**
     * Must be set before Initialize is handled, because initialize reads it to choose patterns and
     * isLegacyMode, and Save reads it to choose the upload call.
     */
    var isTelink = false

    /**
     * Starts as Loading; setState is its only writer.
     */
    private val _state = MutableStateFlow<GlowStudioState>(GlowStudioState.Loading)
    val state: StateFlow<GlowStudioState>
        get() = _state

    /**
     * With no replay, an action emitted while nothing is collecting is not kept.
     */
    private val _action = MutableSharedFlow<GlowStudioAction>()
    val action: SharedFlow<GlowStudioAction>
        get() = _action

    private val _effect = MutableSharedFlow<GlowStudioEffect>()
    val effect: SharedFlow<GlowStudioEffect>
        get() = _effect

    /**
     * When set before initialize, its name, colors and pattern become the starting pattern and
     * name instead of the first list entry and a generated name.
     */
    var editedGlow: Glow? = null
    var name: String = ""
    val glowName: String
        get() = name

    init {
        collectActions()
    }

    /**
     * Builds the pattern list, picks the starting pattern and name, and moves to Content; any
     * exception in these steps ends in the Error state.
     */
    suspend fun initialize() {
        try {
            // Waits for the billing glow-studio value on an IO thread; the zip's second element is
            // the constant false and the destructuring drops it.
            val (glowStudio) = flowOf(
                Singles.zip(billingRepository.glowStudioSingle, Single.just(false))
                    .subscribeOn(Schedulers.io())
                    .await()
            ).first()

            val patterns: List<Pattern> = if (isTelink) {
                try {
                    // The cached patterns are stored as JSON and parsed with Moshi; a null parse
                    // result falls back to defaultPatterns, and so does any exception.
                    val pattern = SharedPreferencesUtil.getGlowPatterns(application.applicationContext)

                    val moshi = Moshi.Builder().build()
                    val adapter = moshi.adapter(GlowPatternResponse::class.java)
                    val patternResponse = adapter.fromJson(pattern)

                    val customOrder = listOf("blaze", "spin", "pulse", "bounce", "comet", "shake", "fade", "flash")

                    // Keep the newest entry per objectId, then order by the known pattern order
                    patternResponse?.result
                        ?.groupBy { it.objectId }
                        ?.map { (_, group) ->
                            group.maxBy {
                                // An entry without an iso date counts as Instant.now(), so it wins
                                // its group over any entry dated earlier.
                                it.infoDate.iso?.let { isoString ->
                                    Instant.parse(isoString)
                                } ?: Instant.now()
                            }
                        }
                        ?.sortedWith(
                            compareBy<GlowPatternItem> {
                                // For example "Pulse" lowercases to "pulse" at index 2, while a
                                // name not in customOrder gets Int.MAX_VALUE and sorts after every
                                // known one; ties go to the entry with more colors.
                                val index = customOrder.indexOf(it.name.lowercase())
                                if (index == -1) Int.MAX_VALUE else index
                            }.thenByDescending { it.colors?.size ?: 0 }
                        )
                        ?.map {
                            // Server colors are only counted: "#000000" entries are dropped and
                            // the remaining count sets the size of a random palette, so
                            // ["#FF0000", "#000000", "#00FF00"] gives two random colors and null
                            // colors give seven.
                            Pattern(
                                id = it.objectId,
                                name = it.name,
                                colorList = generateRandomPalette(
                                    (it.colors?.filter { it != "#000000" }?.map { android.graphics.Color.parseColor(it) }
                                        ?: List(7) { water.toArgb() }).size
                                ),
                                json = it.json ?: ""
                            )
                        }
                        ?: defaultPatterns()
                } catch (e: Exception) {
                    e.printStackTrace()
                    defaultPatterns()
                }
            } else {
                defaultPatterns()
            }

            if (state.value !is GlowStudioState.Content) name = editedGlow?.name ?: run {
                isColorName = true
                getRandomColorNameFromArgb(patterns.first().colorList)
            }

            // Only a non-Content state is replaced, so handling Initialize again does not throw
            // away the user's current edits.
            if (state.value !is GlowStudioState.Content) setState(
                GlowStudioState.Content(
                isLegacyMode = !isTelink,
                hasGlowStudio = glowStudio.isPurchased || billingRepository.ifUserHasPremium || genericConfigCheck.hasPermission(
                    "PREMIUM_ACCESS") || genericConfigCheck.hasPermission(
                        "GLOW_STUDIO"),
                    pattern = editedGlow?.let { Pattern(it.id, it.name, it.colors.map { it.toArgb() }.toMutableList(), it.pattern) } ?: patterns.first(),
                    patterns = patterns,
                    name = name
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
            setState(GlowStudioState.Error)
        }
    }

    /**
     * Three built-in patterns with two random colors each; their ids are the ones saveGlow maps to
     * specific Lights values.
     */
    private fun defaultPatterns(): MutableList<Pattern> {
        return mutableListOf(
            Pattern("blaze", application.getString(R.string.blaze), generateRandomPalette(2), bigBlaze),
            Pattern("spin", application.getString(R.string.spin_pattern), generateRandomPalette(2), bigSpin),
            Pattern("pulse", application.getString(R.string.pulse), generateRandomPalette(2), bigPulse)
        )
    }

    private fun generateRandomPalette(size: Int): List<Int> {
        return List(size) {
            // Each channel is clamped rather than scaled, so a random 0.1 becomes 0.3 and 0.95
            // becomes 0.9; the final masks force the alpha byte to 0xFF.
            val colorHueRanges = (0.3f..0.9f)
            Color(
                red = Random.nextFloat().coerceIn(colorHueRanges),
                green = Random.nextFloat().coerceIn(colorHueRanges),
                blue = Random.nextFloat().coerceIn(colorHueRanges),
                alpha = 1f
            ).toArgb().and(0x00ffffff).or(0xFF000000.toInt())  // Ensure no alpha transparency
        }
    }

    /**
     * Back, ColorClicked and SaveNameClicked do nothing here.
     */
    suspend fun handleAction(action: GlowStudioAction) {
        when(action) {
            is GlowStudioAction.Back -> {

            }
            is GlowStudioAction.Initialize -> initialize()
            is GlowStudioAction.PatternSelected -> {
                // Ignored unless the screen shows Content; the new Content keeps the mode, access
                // flag and list, while speed goes back to its default of 0.
                with(state.value) {
                    if (this is GlowStudioState.Content) {
                        setState(GlowStudioState.Content(
                            isLegacyMode,
                            hasGlowStudio,
                            action.pattern,
                            patterns,
                            name = if (isColorName) getRandomColorNameFromArgb(action.pattern.colorList).also { this@GlowStudioViewModel.name = it } else name
                        ))
                    }
                }
            }
            is GlowStudioAction.ColorClicked -> {

            }
            is GlowStudioAction.ColorSelected -> {
                with(state.value) {
                    if (this is GlowStudioState.Content) {
                        // Copies the colors and replaces only the chosen index, so [A, B, C] with
                        // index 1 and color X becomes [A, X, C]; an index outside the list leaves
                        // the colors unchanged.
                        val colorList = ArrayList<Int>().apply{ pattern.colorList
                            .forEachIndexed { index, color ->  add(if (index == action.index) action.color else color) }
                        }
                        if (isColorName) {
                            this@GlowStudioViewModel.name = getRandomColorNameFromArgb(colorList)
                        }
                        setState(GlowStudioState.Content(
                            isLegacyMode,
                            hasGlowStudio,
                            pattern.copy(colorList = colorList),
                            patterns,
                            name = this@GlowStudioViewModel.name
                        ))
                    }
                }
            }
            is GlowStudioAction.SaveNameClicked -> {

            }
            is GlowStudioAction.SaveName -> {
                // Blank names are ignored; a saved name stops auto-naming for later color and
                // pattern changes.
                if (action.name.isNotBlank()) {
                    isColorName = false
                    name = action.name
                    with(state.value) {
                        if (this is GlowStudioState.Content) {
                            // copy keeps every other field, including speed.
                            setState(this.copy(name = action.name))
                        }
                    }
                }
            }
            is GlowStudioAction.Save -> {
                // A blank name leaves the state as it is, with no upload.
                if (action.name.isNotBlank()) {
                    if (isTelink) {
                        saveTelinkGlow(action.name, action.pattern)
                    } else {
                        saveGlow(action.name, action.pattern)
                    }
                }
            }
        }
    }

    /**
     * Shows Loading and sends only the first and last colors as RGB565 with glow type 1, plus a
     * Lights value chosen by id: "blaze" gives FastStrobeAll, "spin" gives FiveStrobeAll, and any
     * other id gives ThreePulseAll.
     */
    suspend fun saveGlow(glowName: String, pattern: Pattern) {
        setState(GlowStudioState.Loading)
        val glowBody = GlowRequestBody(
            GlowBody(
                glowName,
                null,
                GlowContentResponse(
                    1,
                    transformColorToRgb565(
                        pattern.colorList.first(),
                        true
                    ),
                    transformColorToRgb565(pattern.colorList.last()),
                    (if (pattern.id == "blaze") { Lights.FastStrobeAll } else if (pattern.id == "spin") Lights.FiveStrobeAll else Lights.ThreePulseAll).value.toInt()
                )
            )
        )
        // Success emits Back into the action flow, which handleAction treats as a no-op; failure
        // shows Error, and exhaustive makes the when cover both Either branches.
        when (glowStudioServiceManager.saveGlow(glowBody).subscribeOn(Schedulers.io()).await()) {
            is Either.Success -> {
                setAction(GlowStudioAction.Back)
            }
            is Either.Failure -> {
                setState(GlowStudioState.Error)
            }
        }.exhaustive
    }

    /**
     * Unlike saveGlow, this sends every color through argbToRgb565, uses content version 2, and passes
     * the pattern id as a string.
     */
    suspend fun saveTelinkGlow(glowName: String, pattern: Pattern) {
        setState(GlowStudioState.Loading)
        val glowBody = TelinkGlowRequestBody(
            TelinkGlowBody(
                name = glowName,
                id = null,
                TelinkGlowContentResponse(
                    version = 2,
                    colors = pattern.colorList.map { argbToRgb565(it) },
                    pattern = pattern.id
                )
            )
        )
        when (glowStudioServiceManager.saveTelinkGlow(glowBody).subscribeOn(Schedulers.io()).await()) {
            is Either.Success -> {
                setAction(GlowStudioAction.Back)
            }
            is Either.Failure -> {
                setState(GlowStudioState.Error)
            }
        }.exhaustive
    }

    //HELPER METHODS

    private fun transformColorToRgb565(argbColor: Int, applyOffset: Boolean = false): Int {
        // Worked example: 0xFF336699 gives red 51, green 102, blue 153, which shift to 6, 25 and
        // 19, and pack to 6·2048 + 25·32 + 19 = 13107.
        val red = (argbColor shr 16) and 0xFF
        val green = (argbColor shr 8) and 0xFF
        val blue = argbColor and 0xFF

        val red5 = red shr 3
        val green6 = green shr 2
        val blue5 = blue shr 3

        return when {
            // With applyOffset, packed values 0 to 6 become 7; without it, only 0 becomes 1, so
            // pure black sends 7 as the first color and 1 as the last.
            applyOffset && red5.shl(11).or(green6.shl(5)).or(blue5) <= 6 -> 7
            !applyOffset && red5.shl(11).or(green6.shl(5)).or(blue5) == 0 -> 1
            else -> red5.shl(11).or(green6.shl(5)).or(blue5)
        }
    }

    //STATE, ACTION, EFFECT

    private fun setState(state: GlowStudioState) {
        // The value is set directly, so state.value holds the new state as soon as setState
        // returns.
        _state.value = state
    }

    fun setAction(action: GlowStudioAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: GlowStudioEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    private fun collectActions() {
        // Runs for the life of viewModelScope and handles actions one at a time, so a slow save
        // delays the next action.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect { handleAction(it) }
        }
    }

    sealed class GlowStudioState {
        data object Loading: GlowStudioState()
        /**
         * Fields are vars; speed defaults to 0 and nothing here sets it.
         */
        data class Content(
            var isLegacyMode: Boolean = false,
            var hasGlowStudio: Boolean = false,
            var pattern: Pattern,
            var patterns: List<Pattern>,
            var speed: Int = 0,
            var name: String = ""
        ): GlowStudioState()
        data object Error: GlowStudioState()
    }

    sealed class GlowStudioEffect

    sealed class GlowStudioAction {
        data object Initialize: GlowStudioAction()
        data class PatternSelected(val pattern: Pattern): GlowStudioAction()
        data class Save(val name: String, val pattern: Pattern, val speed: Float): GlowStudioAction()
        data class ColorClicked(val index: Int): GlowStudioAction()
        data class ColorSelected(val index: Int, val color: Int): GlowStudioAction()
        data class SaveNameClicked(val pattern: Pattern): GlowStudioAction()
        data class SaveName(val name: String): GlowStudioAction()
        data object Back: GlowStudioAction()
    }

    companion object {
        /**
         * These are Compose Color objects, unlike the ARGB Int lists that Pattern stores.
         */
        val rainbowColors = listOf(
            Color.Red,
            Color(0xFFFF6B00), //Orange
            Color(0xFFFFF500), //Yellow
            Color(0xFF00FF0A), //Green
            Color(0xFF0075FF), //Blue
            Color(0xFFCC00FF) //Purple
        )
    }
}
