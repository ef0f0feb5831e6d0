/*
 * Loads the list of open-source library acknowledgements and exposes it as a state flow that is
 * Loading, Content or Error. Requests arrive as actions: setAction emits on a shared flow, and a
 * collector started at construction passes Initialize to initialize and ignores every other
 * action. initialize reads libraries through Libs, filters and deduplicates them, appends three
 * hand-written entries, sorts them and publishes the result. Any exception publishes Error
 * instead.
 */
package velnora.com.tellarix.hidrateandroid.ui.acknowledgements

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import dagger.hilt.android.lifecycle.HiltViewModel
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AcknowledgementsViewModel @Inject constructor(
    @param:IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Starts as Loading. Only updateState writes to it, and each write runs in a coroutine
     * launched in viewModelScope.
     */
    private val _state = MutableStateFlow<AckState>(AckState.Loading)
    /**
     * The flow is built once, started eagerly in viewModelScope and seeded with the state
     * current at construction.
     */
    private val sharedState: StateFlow<AckState> = _state.stateIn(viewModelScope, SharingStarted.Eagerly, _state.value)
    fun getState(): StateFlow<AckState> = sharedState
    /**
     * Has no replay and no buffer, so emit suspends until the collector takes the action, and an
     * action emitted while nothing is collecting is lost.
     */
    private val _action = MutableSharedFlow<AckAction>()
    fun getAction(): SharedFlow<AckAction> = _action

    init {
        collectActions()
    }

    /**
     * Runs on the calling thread; when reached through an action, that is the injected dispatcher.
     * It publishes Loading first, then Content or Error.
     */
    fun initialize(context: Context) {
        updateState(AckState.Loading)
        try {
            // Keeps entries with a license that are not internal, whose name has no leading '$'
            // and that carry neither SDK license. distinctBy keeps the first entry per libraryName
            // and runs before the three entries are added. The sort key falls back to definedName
            // when libraryName is empty.
            val builtLibs = Libs(context)
                .prepareLibraries(autoDetect = false, sort = false)
                .filter { lib ->
                    // Skip internal entries and libraries covered by the Android SDK terms
                    !lib.licenses.isNullOrEmpty()
                            && !lib.isInternal
                            && !lib.libraryName.startsWith('$')
                            && !lib.licenses!!.any { license ->
                        license.licenseName == "Android Software Development Kit License" || license.licenseName == "Play Core Software Development Kit Terms of Service"
                    }
                }
                .distinctBy { it.libraryName }
                .toMutableList()
                .also { libraries ->
                    libraries.add(mpAndroidChartLibrary)
                    libraries.add(andColorPickerLibrary)
                    libraries.add(parseLibrary)
                }.sortedBy { it.libraryName.ifEmpty { it.definedName } }
                .filter { library ->
                    !library.licenses.isNullOrEmpty() && library.licenses!!.any { license -> license.licenseName.isNotBlank() }
                }
            // The last filter removes entries whose license names are all blank. For example, a
            // library with one blank-named license passes the first filter but never reaches
            // Content.
            updateContent(builtLibs)
        } catch (e: Exception) {
            // Any exception from scanning or filtering discards the partial list.
            Timber.e(e)
            updateState(AckState.Error)
        }
    }

    private fun updateContent(libs: List<Library>) {
        updateState(AckState.Content(libs))
    }

    private suspend fun handleAction(action: AckAction) {
        // UrlClicked and LicenseClicked fall into the else branch and do nothing here.
        when (action) {
            is AckAction.Initialize -> initialize(action.context)
            else -> {}
        }
    }

    private fun updateState(state: AckState) {
        // A StateFlow ignores a value equal to its current one, so repeating a state notifies no
        // collectors.
        viewModelScope.launch { _state.emit(state) }
    }

    fun setAction(action: AckAction) {
        viewModelScope.launch(dispatcher) { _action.emit(action) }
    }

    private fun collectActions() {
        // UNDISPATCHED runs the block immediately up to collect, so the collector subscribes
        // before the constructor returns.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            getAction().collect { action ->
                handleAction(action)
            }
        }
    }

    sealed class AckAction {
        data class Initialize(val context: Context) : AckAction()
        data class UrlClicked(val url: String) : AckAction()
        data class LicenseClicked(val license: License) : AckAction()
    }

    companion object {
        private val _apacheLicense = setOf(
            License(
                "Apache 2.0",
                "Apache 2.0",
                "https://www.apache.org/licenses/LICENSE-2.0",
                "Apache 2.0",
                "Apache 2.0"
            )
        )

        private val _bsdLicense = setOf(
            License(
                "BSD License",
                "BSD License",
                "https://github.com/parse-community/Parse-SDK-Android/blob/master/LICENSE",
                "BSD License",
                "BSD License"
            )
        )

        val andColorPickerLibrary = Library(
            definedName = "codes.side:andcolorpicker",
            libraryName = "andColorPicker",
            author = "Illia Achour",
            licenses = _apacheLicense,
            repositoryLink = "https://github.com/side-codes/Android-Color-Picker"
        )

        val mpAndroidChartLibrary = Library(
            definedName = "com.github.PhilJay:MPAndroidChart",
            libraryName = "MPAndroidChart",
            author = "Philipp Jahoda",
            libraryWebsite = "https://github.com/PhilJay/MPAndroidChart",
            licenses = _apacheLicense
        )

        val parseLibrary = Library(
            definedName = "com.github.parse-community.Parse-SDK-Android:parse",
            libraryName = "Parse Android SDK",
            author = "Parse",
            licenses = _bsdLicense,
            repositoryLink = "https://github.com/parse-community/Parse-SDK-Android"
        )
    }
}
