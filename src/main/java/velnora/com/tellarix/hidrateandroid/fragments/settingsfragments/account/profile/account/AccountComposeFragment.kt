/*
 * Hosts the profile and account screen as a Compose view inside a fragment and turns its user
 * actions into navigation, dialogs, account edits and profile photo changes. The screen receives
 * the view model's state and passes events to setAction; actions collected from viewModel.action
 * go to handleAction, and effects such as logout or a toast go to handleEffect. A photo change
 * goes from the chooser dialog through a permission check and a camera or gallery intent to
 * onActivityResult. There the image is compressed on an IO thread, uploaded as a ParseFile, set on
 * the current user and saved through saveUserThen. currentFilePath carries the camera's target
 * file from the launch to its result, and compositeDisposable holds the upload subscriptions.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.tellarix.networking.managers.TellarixServiceManager
import com.parse.ParseFile
import com.parse.SaveCallback

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialogWithNeutralButton
import velnora.com.tellarix.hidrateandroid.extensions.createCompressedAndScaledBitmap
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsPersonalInfoFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsProfileUploadFileManager
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.AccountScreen
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

/**
 * The four request codes are distinct so that onRequestPermissionsResult and onActivityResult can
 * tell which request a result answers; a code not listed here is ignored by both.
 */
private const val CAMERA_INTENT_REQUEST = 11
private const val CAMERA_PERMISSION_REQUEST = 12
private const val GALLERY_INTENT_REQUEST = 13
private const val STORAGE_PERMISSION_REQUEST = 14

@AndroidEntryPoint(Fragment::class)
class AccountComposeFragment : Hilt_AccountComposeFragment() {

  /**
   * Set just before the camera is launched and read when its result arrives; it stays null if the
   * target file could not be created.
   */
  private var currentFilePath: File? = null

  @Inject lateinit var tellarixServiceManager: TellarixServiceManager

  @Inject lateinit var updateGoalUseCase: UpdateGoalUseCase

  private val viewModel: ProfileViewModel by viewModels()
  /**
   * Holds the camera and gallery upload chains and is also handed to AccountScreen.
   */
  private val compositeDisposable = CompositeDisposable()
  /**
   * Lazy because requireContext throws before the fragment is attached, so the manager is built
   * only on its first use when a camera photo is taken.
   */
  private val settingsProfileUploadFileManager by lazy {
    SettingsProfileUploadFileManager(requireContext())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    collectFromViewModel()
    // Starts the first load; handleAction answers Initialize by calling viewModel.initialize().
    viewModel.setAction(ProfileViewModel.ProfileAction.Initialize)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {

    // Read once, so the first composition has a state to draw before the collected flow delivers
    // its first value.
    val initialState = viewModel.state.value
    // Reported each time the view is created, so returning from a sub screen with a new view
    // reports the screen again.
    MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_PROFILE)

    return ComposeView(requireContext()).apply {
      setContent {
        val currentState = viewModel.state.flowWithLifecycle().collectAsState(initial = initialState)
        TellarixTheme {
          AccountScreen(currentState.value, compositeDisposable, viewModel::setAction)
        }
      }
    }
  }

  /**
   * Both collectors belong to the view's lifecycle and run only while it is at least STARTED; they
   * are suspended when it stops and cancelled when the view is destroyed.
   */
  private fun collectFromViewModel() {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.action.collect { handleAction(it) }
    }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.effect.collect { handleEffect(it) }
    }
  }

  /**
   * Only Logout and ShowToast are handled; any other effect is ignored.
   */
  private suspend fun handleEffect(action: ProfileViewModel.ProfileEffect) {
    if (action is ProfileViewModel.ProfileEffect.Logout) {
      // Clears the stored sips and tracks the logout before the login screen is started and this
      // activity is finished.
      SharedPreferencesUtil.clearRefreshedSips(requireContext())

      AnalyticsUtils.trackEvent(AnalyticsEvent.LOGOUT)

      val intent = Intent(context, LoginSignupActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      requireActivity().startActivity(intent)
      requireActivity().finish()
      Runtime.getRuntime().exit(0)
    } else if (action is ProfileViewModel.ProfileEffect.ShowToast) {
      Toast.makeText(requireContext(), action.message, Toast.LENGTH_SHORT).show()
    }
  }

  private suspend fun handleAction(action: ProfileViewModel.ProfileAction) {
    // Set only by the three navigation actions; it stays null for every other action, so nothing
    // is pushed.
    var fragment: Fragment? = null
    when (action) {
      is ProfileViewModel.ProfileAction.Initialize -> viewModel.initialize()
      is ProfileViewModel.ProfileAction.Refresh -> viewModel.initialize()
      is ProfileViewModel.ProfileAction.SettingsClicked -> fragment = SettingsFragment()
      is ProfileViewModel.ProfileAction.RemindersClicked -> fragment = DrinkRemindersFragment()
      is ProfileViewModel.ProfileAction.PersonalParametersClicked -> fragment = SettingsPersonalInfoFragment()
      is ProfileViewModel.ProfileAction.TrophiesClicked -> Unit
      is ProfileViewModel.ProfileAction.Logout -> viewModel.logout()
      is ProfileViewModel.ProfileAction.ResetPassword -> resetPasswordClicked()
      is ProfileViewModel.ProfileAction.DeleteAccount -> deleteAccountClicked()
      is ProfileViewModel.ProfileAction.UpdateProfileImage -> startProfileImageFlow()
      is ProfileViewModel.ProfileAction.UpdateName -> {
        // The Refresh that follows is sent even when nameChanged rejected a blank name, so the
        // screen reloads in either case; the same holds for the email branch below.
        action.name.nameChanged()
        viewModel.setAction(ProfileViewModel.ProfileAction.Refresh)
      }
      is ProfileViewModel.ProfileAction.UpdateEmail -> {
        action.email.emailChanged()
        viewModel.setAction(ProfileViewModel.ProfileAction.Refresh)
      }
      else -> Unit
    }

    // The cast requires the host to be MainActivity; any other activity throws a
    // ClassCastException here.
    if (fragment != null) {
      (requireActivity() as MainActivity).showSubFragment(fragment, true)
    }
  }

  private fun deleteAccountClicked() {
    val builder = AlertDialog.Builder(requireActivity())
    builder.setTitle(R.string.delete_account)
    builder.setMessage(R.string.delete_account_message)
    // deleteAccount runs only on confirm; the cancel button has no listener and just closes the
    // dialog.
    builder.setPositiveButton(R.string.confirm) { _, _ -> viewModel.deleteAccount() }
    builder.setNegativeButton(R.string.settings_cancel, null)
    builder.show()
  }

  private fun resetPasswordClicked() {
    // With no logged-in user, nothing is requested and nothing is shown.
    val user = User.getCurrentUser() ?: return

    // The request runs in the background; a ParseException skips the toast and the analytics event.
    User.requestPasswordResetInBackground(user.email) { e ->
      if (e == null) {
        // The callback can arrive after the view is destroyed; the toast is then skipped, but the
        // analytics event is still reported.
        if (view != null) {
          Toast.makeText(context, getString(R.string.reset_pw_email_sent), Toast.LENGTH_LONG).show()
        }
        MainActivity.analyticsHelper.reportSettingsResetPasswordEvent()
      } else {
        ParseErrorHandler.handleParseError(activity, e)
        e.printStackTrace()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the back handling, toolbar navigation and nav bar title are set
    // each time this screen comes back to the front.
    setupMenu()
  }

  private fun startProfileImageFlow() {
    requireContext()
        .createAlertDialogWithNeutralButton(
            title = R.string.profile_photo_title,
            message = null,
            positiveButtonText = R.string.profile_photo_gallery,
            negativeButtonText = R.string.profile_photo_camera,
            neutralButtonText = R.string.profile_remove_photo,
            positiveAction = { checkStoragePermission() },
            negativeAction = { checkCameraPermission() },
            neutralAction = {
              val user = User.getCurrentUser()
              if (user != null) {
                // This only changes the local user object; the image is removed on the server when
                // the save below succeeds.
                user.remove("profileImage")
                // The refresh runs from the save callback only when the save succeeded.
                saveUserThen(user, ProfileViewModel.ProfileAction.Refresh)
              }
            },
        )
        .show()
  }

  private fun checkCameraPermission() {
    // If the permission is already granted, the camera opens at once; otherwise the answer comes
    // back to onRequestPermissionsResult under CAMERA_PERMISSION_REQUEST.
    val hasCameraPermission =
        ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
      // Provide an additional rationale to the user. This would happen if the user denied the
      // request previously, but didn't check the "Don't ask again" checkbox.
      if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
        showSnackBar(R.string.profile_camera_permission_rationale)
        // Request permission
        requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
      } else {
        // Request permission. It's possible this can be auto answered if device policy
        // sets the permission in a given state or the user denied the request
        // previously with the "Do not ask again" checkbox checked.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
      }
    } else {
      launchCameraIntent()
    }
  }

  private fun launchCameraIntent() {
    // If no activity can handle the capture intent, resolveActivity gives null and the method does
    // nothing, with no message.
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // Ensure that there's a camera activity to handle the intent
    takePictureIntent.resolveActivity(requireContext().packageManager)?.also {
      // Create the File where the photo should go
      val photoFile: File? =
          try {
            // The file name is the current time in milliseconds as a string; an IOException gives
            // null, and then the camera is not launched.
            settingsProfileUploadFileManager.writeFile(System.currentTimeMillis().toString())
          } catch (ex: IOException) {
            null
          }
      // Continue only if the File was successfully created
      photoFile?.also { file ->
        currentFilePath = file
        // The authority is the package name plus ".fileprovider", and it must match a FileProvider
        // declared for the app, or getUriForFile throws.
        val photoURI: Uri =
            FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                file,
            )
        // With EXTRA_OUTPUT the camera writes the full image to this URI, which is why the result
        // handler reads currentFilePath and not the returned intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        startActivityForResult(takePictureIntent, CAMERA_INTENT_REQUEST)
      }
    }
  }

  private fun launchGalleryIntent() {
    // ACTION_PICK with the image type returns the chosen image's Uri in the result's data field;
    // EXTRA_MIME_TYPES narrows this to JPEG and PNG for pickers that honour it.
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "image/*"
    intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
    startActivityForResult(intent, GALLERY_INTENT_REQUEST)
  }

  private fun showSnackBar(stringResource: Int) {
    // Upload callbacks can arrive after the view is gone; the snackbar is then skipped.
    Snackbar.make(view ?: return, stringResource, Snackbar.LENGTH_SHORT).show()
  }

  /** Saves the user's photo change, then runs action; a failed save shows the photo error. */
  private fun saveUserThen(user: User, action: ProfileViewModel.ProfileAction) {
    // A success sends the given action to the view model; a failure logs the error and leaves the
    // screen unrefreshed.
    user.saveInBackground { saveError ->
      if (saveError == null) {
        viewModel.setAction(action)
      } else {
        showSnackBar(R.string.settings_account_profile_image_error)
        Timber.e(saveError)
      }
    }
  }

  private fun checkStoragePermission() {
    // The gallery is tried first with no permission check; the permission path below runs only if
    // the launch throws.
    try {
      launchGalleryIntent()
    } catch (ex: Exception) {
      Timber.e(ex)
      val hasStoragePermission =
          ContextCompat.checkSelfPermission(
              requireActivity(),
              Manifest.permission.READ_EXTERNAL_STORAGE,
          )
      // If the launch failed while the permission was already granted, the exception is only
      // logged and the user sees nothing.
      if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
          showSnackBar(R.string.profile_gallery_permission_rationale)
          // Request permission
          requestPermissions(
              arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
              STORAGE_PERMISSION_REQUEST,
          )
        } else {
          // Request permission. It's possible this can be auto answered if device policy
          // sets the permission in a given state or the user denied the request
          // previously with the "Do not ask again" checkbox checked.
          requestPermissions(
              arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
              STORAGE_PERMISSION_REQUEST,
          )
        }
      }
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Only the two permission codes are handled here; in each branch only the first result is
    // read, since each request asks for one permission.
    when (requestCode) {
      CAMERA_PERMISSION_REQUEST -> {
        // An empty grantResults array means the request was interrupted, and it counts as a
        // denial, so the rationale snackbar is shown.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          launchCameraIntent()
        } else {
          showSnackBar(R.string.profile_camera_permission_rationale)
        }
      }
      STORAGE_PERMISSION_REQUEST -> {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          launchGalleryIntent()
        } else {
          showSnackBar(R.string.profile_gallery_permission_rationale)
        }
      }
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled or failed pick or capture returns here and changes nothing.
    if (resultCode != Activity.RESULT_OK) return
    when (requestCode) {
      CAMERA_INTENT_REQUEST -> {
        // Compression of the saved camera file runs on an IO thread; the byte array then comes
        // back to the main thread for the upload.
        if (currentFilePath != null) {
          compositeDisposable +=
              Single.create<ByteArray> { emitter ->
                    emitter.onSuccess(currentFilePath!!.createCompressedAndScaledBitmap())
                  }
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(
                      { bitmapByteArray ->
                        val parseFile = ParseFile("profile.png", bitmapByteArray)
                        // The file upload must finish before the user points to it, so the user is
                        // changed and saved only inside this success callback.
                        parseFile.saveInBackground(SaveCallback { e ->
                          if (e == null) {
                            MainActivity.analyticsHelper.reportSettingsSetImageEvent(
                                AnalyticsHelper.IMAGE_SOURCE_CAMERA
                            )
                            // If the user has logged out meanwhile, the uploaded file is left
                            // unassigned and nothing is shown.
                            val user = User.getCurrentUser() ?: return@SaveCallback
                            user.profileImage = parseFile
                            // The camera path sends Initialize and the gallery path sends Refresh;
                            // handleAction calls viewModel.initialize() for both, so the outcome
                            // is the same.
                            saveUserThen(user, ProfileViewModel.ProfileAction.Initialize)
                          } else {
                            showSnackBar(R.string.settings_account_profile_image_error)
                            Timber.e(e)
                          }
                        })
                      },
                      { e ->
                        showSnackBar(R.string.settings_account_profile_image_error)
                        // Reached when reading or compressing the image throws; the upload is then
                        // never started.
                        Timber.e(e)
                      },
                  )
        } else {
          showSnackBar(R.string.settings_account_profile_image_error)
        }
      }
      GALLERY_INTENT_REQUEST -> {
        // A missing result intent or a null data Uri ends the gallery path with no message.
        if (data != null) {
          data.data?.let { imageUri ->
            compositeDisposable +=
                Single.create<ByteArray> { emitter ->
                      emitter.onSuccess(imageUri.createCompressedAndScaledBitmap(requireContext()))
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { bitmapByteArray ->
                          val parseFile = ParseFile("profile.png", bitmapByteArray)
                          // Same upload, assign and save sequence as the camera path, reported
                          // with the library image source.
                          parseFile.saveInBackground(SaveCallback { e ->
                            if (e == null) {
                              MainActivity.analyticsHelper.reportSettingsSetImageEvent(
                                  AnalyticsHelper.IMAGE_SOURCE_LIBRARY
                              )
                              val user = User.getCurrentUser() ?: return@SaveCallback
                              user.profileImage = parseFile
                              saveUserThen(user, ProfileViewModel.ProfileAction.Refresh)
                            } else {
                              showSnackBar(R.string.settings_account_profile_image_error)
                              Timber.e(e)
                            }
                          })
                        },
                        { e ->
                          showSnackBar(R.string.settings_account_profile_image_error)
                          Timber.e(e)
                        },
                    )
          }
        }
      }
    }
  }

  /**
   * Blank means empty or whitespace only, so a name of three spaces shows the toast and is not
   * saved; any other value is stored exactly as typed, surrounding spaces included.
   */
  private fun String.nameChanged() {
    if (isBlank()) {
      Toast.makeText(context, getString(R.string.settings_account_toast_name), Toast.LENGTH_LONG)
          .show()
      return
    }
    val user = User.getCurrentUser() ?: return
    user.name = this
    // The application context is passed rather than the activity.
    DataService.saveUser(this@AccountComposeFragment.requireActivity().applicationContext, user)
    MainActivity.analyticsHelper.reportSettingsSetAccountInfoEvent()
  }

  private fun String.emailChanged() {
    // Checks run in order: blank first, then format; only a value that passes both is saved and
    // reported.
    if (isBlank()) {
      Toast.makeText(context, getString(R.string.settings_account_toast_email), Toast.LENGTH_LONG)
          .show()
      return
    }
    // matches() tests the whole string against the platform email pattern, so a value with
    // surrounding spaces, or with no dotted part after the at sign, is rejected.
    if (!Patterns.EMAIL_ADDRESS.matcher(this).matches()) {
      Toast.makeText(
              context,
              getString(R.string.settings_account_toast_email_invalid),
              Toast.LENGTH_LONG,
          )
          .show()
      return
    }
    val user = User.getCurrentUser() ?: return
    user.setAccountEmail(this)
    DataService.saveUser(this@AccountComposeFragment.requireActivity().applicationContext, user)
    MainActivity.analyticsHelper.reportSettingsSetAccountInfoEvent()
  }

  private fun setupMenu() {
    // Tied to the view's lifecycle, so the callback is removed when the view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
            // Disabled first, so the activity's back handling goes on to the next callback
            // instead of calling this one again.
            isEnabled = false
            requireActivity().onBackPressed()
          }
        },
    )

    val menuHost: MenuHost = requireActivity()
    // Requires the activity layout to contain a Toolbar with this id; if it is missing, the cast
    // to the non-null Toolbar type throws.
    val toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar
    // The safe cast makes the navigation button do nothing when the host is not MainActivity; the
    // nav bar setup below is skipped in the same case.
    toolbar.setNavigationOnClickListener { this.activity.let { (it as? MainActivity)?.onBackPressed() } }
    this.activity.let {
      (it as? MainActivity)
          ?.setNavBar(true, true, false, getString(R.string.nav_bar_title_edit_account))
    }
    // The provider adds no items and returns false for every selection, so selections pass on to
    // other handlers; with RESUMED it is active only while this fragment is resumed.
    menuHost.addMenuProvider(
        object : MenuProvider {
          override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // This screen adds no menu items
          }

          override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        },
        viewLifecycleOwner,
        Lifecycle.State.RESUMED,
    )
    // Asks the host to rebuild its menu, so the change in providers is applied.
    menuHost.invalidateMenu()
  }
}
