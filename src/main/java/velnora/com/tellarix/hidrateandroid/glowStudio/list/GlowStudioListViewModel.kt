/*
 * Drives the Glow Studio list screen. It fetches the user's saved glows, promoted glows, glow
 * entitlement and bottles in one zipped request, builds three cell lists (built-in, custom,
 * special) and publishes them as a view state. Requests arrive as Actions through setAction and
 * pass through a shared flow to a collector started in init, which handles them one at a time.
 * One-off events leave through the effect flow. Picking a glow flips the selected flags,
 * republishes the content and pushes the colour to each connected bottle whose BLE name matches a
 * known bottle, then saves that bottle's settings. The three lists, the cached bottles and the
 * optional bottle from GetGlows are mutable state shared by every handler.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list

import android.app.Application
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.iap.localdb.GlowStudioEntitlement
import com.tellarix.networking.Either
import com.tellarix.networking.managers.GlowStudioServiceManager
import com.tellarix.networking.models.glowStudio.GlowResponseResult
import com.tellarix.networking.models.glowStudio.PromotedGlowResponse
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.TellarixDatabase
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.extensions.rgb565To888
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.glowStudio.list.recyclerview.GlowCellElement
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.utils.StringOrResValue
import velnora.com.tellarix.hidrateandroid.utils.Strings
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Takes its network, BLE, database, billing and analytics collaborators by injection and reads
 * string and colour resources through the Application context.
 */
class GlowStudioListViewModel @Inject constructor(
    application: Application,
    private val glowStudioServiceManager: GlowStudioServiceManager,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
    private val rxBLEConnectCoordinator: RxBLEConnectCoordinator,
    private val tellarixDatabase: TellarixDatabase,
    private val bottleRepository: BottleRepository,
    private val billingRepository: BillingRepository,
    private val trophyAnalyticsManager: TrophyAnalyticsManager,
) : AndroidViewModel(application) {

    /**
     * Bottle passed with the last GetGlows action. When it is non-null, status checks and colour
     * sends consider only this bottle instead of all of userBottles.
     */
    private var tellarixBottle: TellarixBottle? = null

    /**
     * Snapshot of the last fully successful fetch. The error path in getGlows does not overwrite
     * it, so a failed delete can rebuild the lists from real data.
     */
    private var lastSuccessfulLoad: Triple<GlowStudioEntitlement, Pair<List<GlowResponseResult>, List<GlowResponseResult>>, List<TellarixBottle>>? = null

    /**
     * Info texts from the promoted-glow response. They are rewritten on every successful zip and
     * forwarded both into Content and into the special-glow dialog effect.
     */
    private var specialGlowInfoTitle: String? = null
    private var specialGlowInfoMessage: String? = null

    // State flow stuff
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    /**
     * Starts as Loading and only becomes Content once generateContent has run at least once.
     */
    val viewState: StateFlow<ViewState>
        get() = _viewState

    /**
     * Internal queue between setAction and the collector. It is kept private so callers cannot
     * collect actions themselves.
     */
    private val _action = MutableSharedFlow<Action>()
    private val action: SharedFlow<Action>
        get() = _action

    /**
     * Has no replay, so an effect emitted while nobody is collecting is dropped rather than
     * delivered later.
     */
    private val _effect = MutableSharedFlow<Effect>()
    val effect: SharedFlow<Effect>
        get() = _effect

    private val compositeDisposable = CompositeDisposable()

    /**
     * null and empty mean different things to sendSelectedGlowToBottle: null gives a "fetching
     * bottles" error and empty gives a "no bottles" error. It is replaced by every zipped fetch.
     */
    var userBottles: List<TellarixBottle>? = emptyList()
    /**
     * These lists are mutated in place and the same instances are handed to ViewState.Content, so
     * the UI sees whatever they hold when it renders.
     */
    private var glowStudioDefaultItems: MutableList<GlowCellElement> = mutableListOf()
    private var glowStudioCustomItems: MutableList<GlowCellElement> = mutableListOf()
    private var glowStudioSpecialItems: MutableList<GlowCellElement> = mutableListOf()

    init {
        // Must run during construction so the action collector is subscribed before any setAction
        // call can emit.
        collectActions()
    }

    /**
     * The collector awaits each handler, so a slow fetch or BLE send delays every action queued
     * behind it. Using the when as an expression forces a branch for every Action subclass.
     */
    private suspend fun handleAction(action: Action) {
        when (action) {
            is Action.GlowClicked -> updateSelectedGlow(action.glowItem)
            is Action.GetGlows -> getGlows(tellarixBottle = action.tellarixBottle)
            is Action.DeleteGlow -> deleteGlow(action.id)
            is Action.SendSelectedGlowToBottle -> sendSelectedGlowToBottle(action.startCamera, action.blinkAfter)
        }.exhaustive
    }

    /**
     * Recomputes bottleStatus on every publish, so a bottle that connects or disconnects is
     * reflected the next time any list changes.
     */
    private fun updateContent() {
        setViewState(
            ViewState.Content(
                defaultGlows = glowStudioDefaultItems,
                customGlows = glowStudioCustomItems,
                specialGlows = glowStudioSpecialItems,
                specialGlowInfoTitle = specialGlowInfoTitle,
                specialGlowInfoMessage = specialGlowInfoMessage,
                bottleStatus = userHasProBottle()
            )
        )
    }

    /**
     * Stores the bottle first, because generateContent, and through it updateContent, reads
     * tellarixBottle when computing bottleStatus. On any exception it still publishes Content
     * containing only the built-in glows plus an error message, so the screen never stays on
     * Loading.
     */
    suspend fun getGlows(tellarixBottle: TellarixBottle? = null) {
        this.tellarixBottle = tellarixBottle
        try {
            // doOnError rethrows so the failure surfaces from await into the catch below. flowOf
            // emits exactly one value, so the first predicate runs once and returns true to
            // finish.
            flowOf(getGlowsSingle().doOnError {
                throw it
            }.await()).first {
                lastSuccessfulLoad = it.success
                generateContent(it.success)
                true
            }
        } catch (exception: Exception) {
            // Entitlement (-1, false) has isPurchased false, so the custom section appears only if
            // ifUserHasPremium is true. Promoted and saved glows come out empty.
            generateContent(
                Triple(
                    GlowStudioEntitlement(-1, false),
                    Pair(
                        emptyList(), emptyList()
                    ),
                    emptyList()
                )
            )
            setEffect(Effect.DisplayMessage(R.string.glow_studio_error_fetching_glows))
            Timber.e(exception)
        }
    }

    /**
     * Zips four sources on the IO scheduler. An error from the glows call, the entitlement or the
     * bottles fails the whole Single, but a promoted-glow error is downgraded to the default
     * response.
     */
    private fun getGlowsSingle(): Single<Either.Success<Triple<GlowStudioEntitlement, Pair<List<GlowResponseResult>, List<GlowResponseResult>>, List<TellarixBottle>>>> {
        return Singles.zip(
            glowStudioServiceManager.getGlows(),
            glowStudioServiceManager.getPromotedGlows().onErrorReturn {
                Timber.e(it)
                Either.success(PromotedGlowResponse.DEFAULT)
            },
            billingRepository.glowStudioSingle,
            bottleRepository.getBottles()
        ) { glows, promotedGlows, billingArray, bottles ->

            userBottles = bottles
            // userBottles is assigned before this branch, so a Failure from the glows call still
            // leaves the freshly fetched bottles cached. A Failure is turned into a thrown error
            // so getGlows handles it in its catch.
            when (glows) {
                is Either.Success -> {
                    // The safe cast yields null for a non-success promoted result, and then the
                    // special list is empty and both info texts become null.
                    val result = (promotedGlows as? Either.Success<PromotedGlowResponse>)?.success?.result
                    val customGlowStudioList = glows.success.result
                    val promotedGlowList = result?.glows ?: listOf()

                    val glowStudioLists = Pair(customGlowStudioList, promotedGlowList)
                    specialGlowInfoTitle = result?.infoTitle
                    specialGlowInfoMessage = result?.infoMessage

                    // Triple order is entitlement, then (saved glows, promoted glows), then
                    // bottles. generateContent and lastSuccessfulLoad rely on this layout.
                    Either.success(Triple(billingArray, glowStudioLists, bottles))
                }

                is Either.Failure -> throw glows.error.throwable
            }.exhaustive

        }.subscribeOn(Schedulers.io())
    }

    /**
     * Rebuilds all three lists from scratch on each call so repeated loads never duplicate
     * entries, then publishes them.
     */
    private fun generateContent(result: Triple<GlowStudioEntitlement, Pair<List<GlowResponseResult>, List<GlowResponseResult>>, List<TellarixBottle>>) {
        val serverGlowStudioList = result.second.first
        val serverPromotedGlowStudioList = result.second.second

        val countResult = result.first

        glowStudioDefaultItems.clear()
        glowStudioCustomItems.clear()
        glowStudioSpecialItems.clear()

        // Add default Glows
        addDefaultGlows()

        // Add custom Glows
        if (countResult.isPurchased || billingRepository.ifUserHasPremium) {
            // The create-glow cell always comes first, so the server's first saved glow sits at
            // index 1 of the custom list. Example: three saved glows give a list of size 4.
            glowStudioCustomItems.add(GlowCellElement.CreateGlow)
            // Saved and promoted glows get colorId 0 and Custom colours taken directly from the
            // server's colorA and colorB.
            serverGlowStudioList.forEach { currentGlow ->
                glowStudioCustomItems.add(
                    GlowCellElement.Glow(
                        id = currentGlow.id,
                        name = StringOrResValue.StringValue(currentGlow.name),
                        colors = GlowCellElement.Glow.Colors.Custom(currentGlow.content.colorA, currentGlow.content.colorB),
                        colorId = 0,
                        section = GlowCellElement.Glow.Section.CUSTOM,
                    )
                )
            }
        }

        // Add Special Glows
        serverPromotedGlowStudioList.forEach { currentPromotedGlow ->
            glowStudioSpecialItems.add(
                GlowCellElement.Glow(
                    id = currentPromotedGlow.id,
                    name = StringOrResValue.StringValue(currentPromotedGlow.name),
                    colors = GlowCellElement.Glow.Colors.Custom(currentPromotedGlow.content.colorA, currentPromotedGlow.content.colorB),
                    colorId = 0,
                    section = GlowCellElement.Glow.Section.SPECIAL,

                    )
            )
        }

        // Published only after all three lists are complete, so the UI never sees a half-built
        // state.
        updateContent()
    }

    /**
     * Appends eight built-in glows in a fixed order. Gold and aqua carry colorId 0, which
     * sendGlowToBottle uses to route them through the custom-colour path; the others send their
     * colorId.
     */
    private fun addDefaultGlows() {
        val rainbowColors = GlowCellElement.Glow.Colors.Rainbow(
            listOf(
                R.color.glow_rainbow_one,
                R.color.glow_rainbow_two,
                R.color.glow_rainbow_three,
                R.color.glow_rainbow_four,
                R.color.glow_rainbow_five,
                R.color.glow_rainbow_six,
                R.color.glow_rainbow_seven,
            )
        )
        // Rainbow holds seven colour resources for display only. Sending it uses just its colorId,
        // with both colours passed as 0.
        glowStudioDefaultItems.add(
            GlowCellElement.Glow(
                id = "rainbow",
                name = StringOrResValue.ResValue(R.string.glow_studio_rainbow),
                colors = rainbowColors,
                colorId = 1,
                section = GlowCellElement.Glow.Section.DEFAULT,
            )
        )

        glowStudioDefaultItems.add(
            GlowCellElement.Glow(
                id = "red",
                name = StringOrResValue.ResValue(R.string.glow_studio_red),
                colors = GlowCellElement.Glow.Colors.Default(R.color.glow_red_primary, R.color.glow_red_secondary),
                colorId = 5,
                section = GlowCellElement.Glow.Section.DEFAULT,
            )
        )

        glowStudioDefaultItems.add(
            GlowCellElement.Glow(
                id = "gold",
                name = StringOrResValue.ResValue(R.string.glow_studio_gold),
                colors = GlowCellElement.Glow.Colors.Default(R.color.glow_gold_primary, R.color.glow_gold_secondary),
                colorId = 0,
                section = GlowCellElement.Glow.Section.DEFAULT,
            )
        )

        glowStudioDefaultItems.add(
            GlowCellElement.Glow(
                id = "lemon lime",
                name = StringOrResValue.ResValue(R.string.glow_studio_lemon_lime),
                colors = GlowCellElement.Glow.Colors.Default(R.color.glow_lemon_lime_primary, R.color.glow_lemon_lime_secondary),
                colorId = 4,
                section = GlowCellElement.Glow.Section.DEFAULT,
            )
        )

        glowStudioDefaultItems.add(
            GlowCellElement.Glow(
                id = "aqua",
                name = StringOrResValue.ResValue(R.string.glow_studio_aqua),
                colors = GlowCellElement.Glow.Colors.Default(R.color.glow_aqua_primary, R.color.glow_aqua_secondary),
                colorId = 0,
                section = GlowCellElement.Glow.Section.DEFAULT,
            )
        )

        glowStudioDefaultItems.add(
            GlowCellElement.Glow(
                id = "blue",
                name = StringOrResValue.ResValue(R.string.glow_studio_blue),
                colors = GlowCellElement.Glow.Colors.Default(R.color.glow_blue_primary, R.color.glow_blue_secondary),
                colorId = 3,
                section = GlowCellElement.Glow.Section.DEFAULT,
            )
        )

        glowStudioDefaultItems.add(
            GlowCellElement.Glow(
                id = "purple",
                name = StringOrResValue.ResValue(R.string.glow_studio_purple),
                colors = GlowCellElement.Glow.Colors.Default(R.color.glow_purple_primary, R.color.glow_purple_secondary),
                colorId = 6,
                section = GlowCellElement.Glow.Section.DEFAULT,
            )
        )

        glowStudioDefaultItems.add(
            GlowCellElement.Glow(
                id = "moonlight",
                name = StringOrResValue.ResValue(R.string.glow_studio_moonlight),
                colors = GlowCellElement.Glow.Colors.Default(R.color.glow_moonlight_primary, R.color.glow_moonlight_secondary),
                colorId = 2,
                section = GlowCellElement.Glow.Section.DEFAULT,
            )
        )
    }

    /**
     * Returns (true, supports, bottle) for the explicit bottle when one is set. Otherwise it
     * returns the first cached bottle that matches any connected BLE device, or (false, false,
     * null) when none matches.
     */
    fun userHasProBottle(): GlowStudioBottleStatus {
        tellarixBottle?.let {
            return GlowStudioBottleStatus(true, it.supportsGlowStudio(), it)
        }

        val connectedBottles = rxBLEBottleConnectionManager.getConnectedDevices()
        for (connection in connectedBottles) {
            userBottles?.forEach {
                // A bottle matches when its serial number contains the device name with "h2o"
                // removed and its bootloader version is at least 50. Example: device "h2oAB12"
                // matches a serial containing "AB12".
                if (connection.device?.name != null
                    && it.serialNumber.contains(connection.device.name?.replace("h2o", "") ?: "")
                    && it.firmwareBootloaderVersion >= 50
                ) {
                    return GlowStudioBottleStatus(true, it.supportsGlowStudio(), it)
                }
            }
        }
        return GlowStudioBottleStatus(false, false, null)
    }

    /**
     * Packs an ARGB int into 16-bit RGB565. Red and blue are scaled to 0..31 and green to 0..63
     * before being shifted into place.
     */
    private fun getShortColor(color: Int, specialColorOneOffset: Boolean): Short {
        val red = ((Color.red(color) / 255f) * 31f).roundToInt()
        val green = ((Color.green(color) / 255f) * 63).roundToInt()
        val blue = ((Color.blue(color) / 255f) * 31f).roundToInt()

        // 31 shl 11 is 63488, which exceeds Short.MAX_VALUE, so toShort wraps it to -2048. The
        // later sum still produces the correct bit pattern.
        var r = (red shl 11).toShort()
        if (specialColorOneOffset && (color >= 0 && color < 7)) {
            r = (r + 7).toShort()
        }

        val g = (green shl 5).toShort()
        val b = blue.toShort()

        // Example for opaque orange (255, 128, 0): red 31 becomes -2048, green 32 becomes 1024,
        // blue is 0, and the sum is -1024, which is bit pattern 0xFC00.
        return (r + g + b).toShort()
    }

    /**
     * Finds the current selection and the clicked glow across all three lists, moves the selection
     * flag and republishes. It then sends the selection to the bottle without starting the camera
     * or blinking.
     */
    suspend fun updateSelectedGlow(glowItem: GlowCellElement.Glow) {
        var selectedSection: GlowCellElement.Glow.Section? = null
        var selectedIndex = -1

        var matchingGlowSection: GlowCellElement.Glow.Section? = null
        var matchingGlowIndex = -1

        // Records only the first selected cell found across the scans but the last id match, so a
        // duplicate id in a later section wins the match.
        fun getSelectedState(glowItemList: List<GlowCellElement>, section: GlowCellElement.Glow.Section) {
            for ((index, value) in glowItemList.withIndex()) {
                if (value.selected && selectedIndex == -1) {
                    selectedSection = section
                    selectedIndex = index
                }

                if (value.id == glowItem.id) {
                    matchingGlowSection = section
                    matchingGlowIndex = index
                }
            }
        }

        // Scan order is default, special, custom. It must match the search order in
        // sendSelectedGlowToBottle so both agree on which cell counts as selected.
        getSelectedState(glowStudioDefaultItems, GlowCellElement.Glow.Section.DEFAULT)
        getSelectedState(glowStudioSpecialItems, GlowCellElement.Glow.Section.SPECIAL)
        getSelectedState(glowStudioCustomItems, GlowCellElement.Glow.Section.CUSTOM)

        // Clicking the already selected glow returns early with no republish and no resend. This
        // also covers the case where no cell matches and none is selected (null, -1 on both
        // sides).
        if (matchingGlowSection == selectedSection && matchingGlowIndex == selectedIndex) {
            return
        }

        // Selects the new cell before clearing the old one. Each call touches only its own index,
        // so order does not matter when both sit in the same list.
        matchingGlowSection?.let { updateSelectedItems(it, matchingGlowIndex, true) }
        selectedSection?.let { updateSelectedItems(it, selectedIndex, false) }

        updateContent()

        // Special glows also raise the info dialog, using the texts stored by the last successful
        // fetch.
        if (matchingGlowSection == GlowCellElement.Glow.Section.SPECIAL) {
            setEffect(Effect.ShowSpecialGlowDialog(specialGlowInfoTitle, specialGlowInfoMessage))
        }

        sendSelectedGlowToBottle(false, false)
    }

    /**
     * Replaces the cell at index with a copy carrying the new flag. Indices out of range and cells
     * that are not Glow (such as the create-glow cell) are left untouched.
     */
    private fun updateSelectedItems(section: GlowCellElement.Glow.Section, index: Int, selected: Boolean) {
        fun updateSelectedInList(list: MutableList<GlowCellElement>, index: Int, selected: Boolean) {
            if (index >= 0 && index < list.size) {
                (list[index] as? GlowCellElement.Glow)?.let { list[index] = it.copy(selected = selected) }
            }
        }

        when (section) {
            GlowCellElement.Glow.Section.DEFAULT -> {
                updateSelectedInList(glowStudioDefaultItems, index, selected)
            }
            GlowCellElement.Glow.Section.SPECIAL -> {
                updateSelectedInList(glowStudioSpecialItems, index, selected)
            }
            GlowCellElement.Glow.Section.CUSTOM -> {
                updateSelectedInList(glowStudioCustomItems, index, selected)
            }
        }.exhaustive
    }

    /**
     * Sends whichever cell is flagged as selected. It stops with a message if the bottles were
     * never loaded, if the user has none, or if nothing is selected.
     */
    private suspend fun sendSelectedGlowToBottle(startCamera: Boolean, blinkAfter: Boolean) {
        if (userBottles == null) {
            setEffect(Effect.DisplayMessage(R.string.glow_studio_error_fetching_bottles))
            return
        } else if (userBottles?.isEmpty() == true) {
            setEffect(Effect.DisplayMessage(R.string.glow_studio_error_no_bottles))
            return
        }
        // Takes the first selected Glow in default, special, custom order.
        val selectedGlowStudioItem = (glowStudioDefaultItems.find {
            it.selected && it is GlowCellElement.Glow
        } ?: glowStudioSpecialItems.find {
            it.selected && it is GlowCellElement.Glow
        } ?: glowStudioCustomItems.find {
            it.selected && it is GlowCellElement.Glow
        }) as? GlowCellElement.Glow

        if (selectedGlowStudioItem == null) {
            setEffect(Effect.DisplayMessage(R.string.glow_studio_color_selection_error))
            return
        }

        sendGlowToBottle(selectedGlowStudioItem, blinkAfter)
        // The camera effect follows the send even when no matching bottle was connected, because
        // the send path reports that case only as a message.
        if (startCamera) {
            setEffect(Effect.StartCamera)
        }
    }

    /**
     * Dispatches on the colour kind. Default colours are resolved from resources here, because the
     * send helpers need actual colour ints.
     */
    private suspend fun sendGlowToBottle(glow: GlowCellElement.Glow, blinkAfter: Boolean) {
        val context = getApplication<Application>().applicationContext

        when (glow.colors) {
            is GlowCellElement.Glow.Colors.Default -> {
                // colorId 0 marks a built-in glow with no bottle colour index. Its resolved ARGB
                // colours are sent as a custom pair with isDefault true, so they skip the
                // rgb565To888 step.
                if (glow.colorId == 0) { // user selected Gold or Aqua
                    val colorOne = ContextCompat.getColor(context, glow.colors.colorOne)
                    val colorTwo = ContextCompat.getColor(context, glow.colors.colorTwo)

                    sendCustomGlowToBottle(context, glow.name.getText(context), colorOne, colorTwo, blinkAfter, true, )
                } else {
                    val colorOne = ContextCompat.getColor(context, glow.colors.colorOne)
                    val colorTwo = ContextCompat.getColor(context, glow.colors.colorTwo)

                    sendDefaultGlowToBottle(context, glow.name.getText(context), colorOne, colorTwo, glow.colorId, blinkAfter)
                }
            }
            is GlowCellElement.Glow.Colors.Rainbow -> {
                // Rainbow is identified to the bottle only by its colorId, so both colours are 0
                // and the cached GlowCache also stores 0 and 0.
                sendDefaultGlowToBottle(context, glow.name.getText(context),0,0, glow.colorId, blinkAfter)
            }
            is GlowCellElement.Glow.Colors.Custom -> {
                // Server colours go in unresolved. isDefault false makes the helper treat them as
                // RGB565 values and pass them through rgb565To888.
                sendCustomGlowToBottle(context, glow.name.getText(context), glow.colors.colorOne, glow.colors.colorTwo, blinkAfter, false)
            }
            // This list builds no Telink cells.
            is GlowCellElement.Glow.Colors.Telink -> {}
        }
    }

    /**
     * For each connected device, the first bottle that passes the same name and bootloader test as
     * userHasProBottle gets its settings updated, receives the colour index and is saved.
     */
    private suspend fun sendDefaultGlowToBottle(context: Context, colorName: String, colorOne: Int, colorTwo: Int, colorId: Int, blinkAfter: Boolean) {
        var deviceFound = false
        for (connection in rxBLEBottleConnectionManager.getConnectedDevices()) {
            // An explicit bottle limits matching to that one bottle. Otherwise every cached bottle
            // is a candidate.
            val bottles = tellarixBottle?.let { listOf(it) } ?: userBottles
            if (bottles != null) {
                for (bottle in bottles) {
                    if (connection.device?.name != null && bottle.serialNumber.contains(connection.device.name?.replace("h2o", "") ?: "") && bottle.firmwareBootloaderVersion >= 50) {
                        // Rewrites the bottle's settings JSON with a GlowCache holding the name
                        // and both colours, and stores the colour index as glowColor before the
                        // bottle is sent and saved.
                        bottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(GlowReminderViewModel.getBottleSettings(bottle).copy(glow = BottlesViewModel.GlowCache(colorName, colorOne, colorTwo)))
                        bottle.glowColor = Strings.toString(colorId)

                        rxBLEConnectCoordinator.sendGlowColorToBottle(bottle, colorId, blinkAfter)
                        deviceFound = true
                        updateBottle(bottle)
                        trophyAnalyticsManager.trackDefaultGlowEvent(colorId)
                        // Leaves only the inner loop, so with several connected devices each one
                        // can update its own matching bottle.
                        break
                    }
                }
            }
        }
        // The error appears only when no connected device matched any candidate bottle.
        if (!deviceFound) {
            setEffect(Effect.DisplayMessage(R.string.glow_studio_color_bottle_error))
        }
    }

    /**
     * Same matching and save flow as sendDefaultGlowToBottle, but it sends a pair of RGB565 shorts
     * instead of a colour index.
     */
    private suspend fun sendCustomGlowToBottle(context: Context, colorName: String, colorOne: Int, colorTwo: Int, blinkAfter: Boolean, isDefault: Boolean) {
        var deviceFound = false
        for (connection in rxBLEBottleConnectionManager.getConnectedDevices()) {
            val bottles = tellarixBottle?.let { listOf(it) } ?: userBottles
            if (bottles != null) {
                for (bottle in bottles) {
                    if (connection.device?.name != null && bottle.serialNumber.contains(connection.device.name?.replace("h2o", "") ?: "") && bottle.firmwareBootloaderVersion >= 50) {
                        // RGB565 inputs are passed through rgb565To888 and rebuilt with Color.rgb,
                        // which forces full alpha in the cache. Resolved resource colours are
                        // cached as they are.
                        if (!isDefault) {
                            val shortColorOne = colorOne.toShort().rgb565To888()
                            val shortColorTwo = colorTwo.toShort().rgb565To888()
                            val cacheColorOne = Color.rgb(Color.red(shortColorOne), Color.green(shortColorOne), Color.blue(shortColorOne))
                            val cacheColorTwo = Color.rgb(Color.red(shortColorTwo), Color.green(shortColorTwo), Color.blue(shortColorTwo))
                            bottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(GlowReminderViewModel.getBottleSettings(bottle).copy(glow = BottlesViewModel.GlowCache(colorName, cacheColorOne, cacheColorTwo)))
                        } else{
                            bottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(GlowReminderViewModel.getBottleSettings(bottle).copy(glow = BottlesViewModel.GlowCache(colorName, colorOne, colorTwo)))
                        }

                        // Both branches end in getShortColor, so the bottle always receives
                        // RGB565. Only the first colour is passed with the offset flag set to
                        // true.
                        rxBLEConnectCoordinator.sendCustomGlowColorToBottle(bottle, getShortColor(if (isDefault) colorOne else colorOne.rgb565To888(), true), getShortColor(if (isDefault) colorTwo else colorTwo.rgb565To888(), false), blinkAfter)
                        deviceFound = true
                        updateBottle(bottle)
                        break
                    }
                }
            }
        }
        if (!deviceFound) {
            setEffect(Effect.DisplayMessage(R.string.glow_studio_color_bottle_error))
        }
    }

    /**
     * Persists the changed bottle, then asks the coordinator to reload bottles. Failures are only
     * recorded to Crashlytics, so the send itself is never reported as failed.
     */
    private suspend fun updateBottle(bottle: TellarixBottle) {
        try {
            flowOf(bottleRepository.updateBottle(bottle).await()).first()
            // Runs only after the repository update completes, because the await above suspends
            // until then.
            rxBLEConnectCoordinator.getMyBottles()
        } catch (exception: Exception) {
            // it was not able to update
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Looks up a cell by id in the given section. It returns null when the id is absent or the
     * cell is not a Glow.
     */
    fun getCustomGlowWithId(id: String, section: GlowCellElement.Glow.Section): GlowCellElement.Glow? {
        val glowItemList = when (section) {
            GlowCellElement.Glow.Section.DEFAULT -> glowStudioDefaultItems
            GlowCellElement.Glow.Section.SPECIAL -> glowStudioSpecialItems
            GlowCellElement.Glow.Section.CUSTOM -> glowStudioCustomItems
        }
        return glowItemList.find { it.id == id } as? GlowCellElement.Glow
    }

    /**
     * Shows Loading while deleting. On success it reloads through getGlows with the same bottle,
     * and getGlows catches its own errors. On failure it rebuilds from lastSuccessfulLoad; if no
     * load has succeeded yet, the view stays on Loading.
     */
    private suspend fun deleteGlow(id: String) {
        setViewState(ViewState.Loading)
        try {
            flowOf(glowStudioServiceManager.deleteGlows(id).subscribeOn(Schedulers.io()).map { deleteGlowRequest ->
                when (val deleteGlowResponse = deleteGlowRequest) {
                    is Either.Success -> GlowResponseResult.DEFAULT
                    is Either.Failure -> throw deleteGlowResponse.error.throwable
                }.exhaustive
            }.await()).first()
            // The list is refreshed from the server rather than by removing the cell locally, so
            // custom indices are recomputed.
            getGlows(tellarixBottle)
        } catch (exception: Exception) {
            setEffect(Effect.DisplayMessage(R.string.glow_studio_delete_error))
            FirebaseCrashlytics.getInstance().recordException(exception)
            lastSuccessfulLoad?.let { generateContent(it) }
        }
    }

    /**
     * Disposes any Rx subscriptions held in compositeDisposable when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    // DONT MODIFY ANY CODE ABOVE THIS LINE
    sealed class ViewState {
        /**
         * uuid gets a fresh random value each time, so two Contents are never equal. Without it,
         * StateFlow would drop a republish whose lists are the same mutated instances.
         */
        data class Content(
            val defaultGlows: List<GlowCellElement>,
            val customGlows: List<GlowCellElement>,
            val specialGlows: List<GlowCellElement>,
            val bottleStatus: GlowStudioBottleStatus,
            val specialGlowInfoTitle: String?,
            val specialGlowInfoMessage: String?,
            val uuid: String = UUID.randomUUID().toString()
        ) : ViewState()

        object Loading : ViewState()
        object Error : ViewState()
    }

    /**
     * Requests accepted through setAction, each mapped to one handler in handleAction.
     */
    sealed class Action {
        data class GlowClicked(val glowItem: GlowCellElement.Glow) : Action()
        /**
         * A null bottle makes status checks and sends consider every cached bottle.
         */
        data class GetGlows(val tellarixBottle: TellarixBottle?) : Action()
        data class DeleteGlow(val id: String) : Action()
        data class SendSelectedGlowToBottle(val startCamera: Boolean, val blinkAfter: Boolean) : Action()
    }

    /**
     * One-off UI events. Because the flow has no replay, they are lost if emitted while the screen
     * is not collecting.
     */
    sealed class Effect {
        data class ShowSpecialGlowDialog(val title: String?, val message: String?) : Effect()
        object CreateGlowClicked : Effect()
        data class EditGlow(val id: String, val section: GlowCellElement.Glow.Section) : Effect()
        data class DeleteGlow(val id: String) : Effect()
        data class DisplayMessage(val message: Int) : Effect()
        object StartCamera : Effect()
        object AdClicked : Effect()
    }

    // DONT MODIFY ANY CODE BELOW THIS LINE
    private fun setViewState(viewState: ViewState) {
        // Each call launches its own coroutine, so the new state is emitted asynchronously rather
        // than before this method returns.
        viewModelScope.launch(Dispatchers.IO) {
            _viewState.emit(viewState)
        }
    }

    /**
     * Public entry point for the UI. The emit suspends inside its own coroutine until the action
     * collector takes it, so the caller never blocks.
     */
    fun setAction(action: Action) {
        viewModelScope.launch(Dispatchers.IO) {
            _action.emit(action)
        }
    }

    private fun setEffect(effect: Effect) {
        // Effects are emitted from a separate coroutine, so they can reach the UI after a view
        // state set later in the same handler.
        viewModelScope.launch(Dispatchers.IO) {
            _effect.emit(effect)
        }
    }

    private fun collectActions() {
        // UNDISPATCHED runs the coroutine up to collect immediately, subscribing to the action
        // flow before init finishes; a dispatched start could let early actions be emitted with no
        // subscriber.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            action.collect {
                handleAction(it)
            }
        }
    }
}
