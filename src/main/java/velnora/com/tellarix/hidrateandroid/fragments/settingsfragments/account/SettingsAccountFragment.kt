/*
 * Drives the account settings screen: it shows the current user's photo, name, email and groups,
 * and lets the user edit name and email, reset the password, join or leave groups, log out, delete
 * the account and pick a new profile photo. Taps call into SettingsAccountViewModel, whose results
 * come back either as SettingsAccountAction events, which handle turns into toasts or a restart
 * into the login screen, or as a group list that rebuilds the recycler. The photo flow runs
 * through a source dialog, a runtime permission check, a camera or gallery activity and
 * onActivityResult, which compresses the image off the main thread and uploads it as a Parse file
 * before saving it on the user. View-bound work must stay between onCreateView and onDestroyView,
 * where the binding and the stream subscriptions are set up and torn down.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.tellarix.exhaustive
import com.tellarix.networking.models.group.TellarixGroupItem
import com.parse.ParseFile
import com.parse.SaveCallback

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.adapters.OnGroupClickedListener
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsAccountBinding
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.extensions.createCompressedAndScaledBitmap
import velnora.com.tellarix.hidrateandroid.extensions.showKeyboard
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsProfileUploadFileManager
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.views.DividerItemDecoration

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import timber.log.Timber

/**
 * Request codes declared at file level; the fragment's own requests and result dispatch use the
 * companion constants, which carry the same four numbers.
 */
const val CAMERA_INTENT_REQUEST_CODE = 11
const val CAMERA_PERMISSION_REQUEST_CODE = 12
const val GALLERY_INTENT_REQUEST_CODE = 13
const val GALLERY_PERMISSION_REQUEST_CODE = 14

@AndroidEntryPoint(Fragment::class)
class SettingsAccountFragment : Hilt_SettingsAccountFragment(), OnGroupClickedListener {

    /**
     * Backing field for the view binding: set in onCreateView and nulled in onDestroyView, so it
     * is null whenever no view exists.
     */
    private var _binding: FragmentSettingsAccountBinding? = null
    /**
     * Non-null accessor for use only while the view exists; calling it after onDestroyView throws
     * because of the !!.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the view model and its subjects outlive view recreation while
     * the fragment itself stays.
     */
    private val viewModel by viewModels<SettingsAccountViewModel>()
    /**
     * Holds the view's stream subscriptions; cleared in onDestroyView and disposed in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Photo file handed to the camera app; it lives only in this instance, and onActivityResult
     * reads it back to find the captured image.
     */
    private var currentFilePath: File? = null
    /**
     * Lazy because it needs a Context, which requireContext only gives once the fragment is
     * attached.
     */
    private val settingsProfileUploadFileManager: SettingsProfileUploadFileManager by lazy {
        SettingsProfileUploadFileManager(requireContext())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Action events are observed on the main thread, since handle shows toasts and starts
        // activities.
        compositeDisposable += viewModel.action()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handle(it) },
                { Timber.e(it) }
            )

        // Each list emitted by the view model, including the one the BehaviorSubject replays on
        // subscribe, rebuilds the recycler with a new adapter; an empty list hides the whole
        // groups section.
        compositeDisposable += viewModel.myGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { groups ->
                    binding.groupsLayout.isVisible = groups.isNotEmpty()
                    if (groups.isNotEmpty()) {
                        val adapter = GroupsAdapter(context, groups, this)

                        binding.groupsRecycler.layoutManager = LinearLayoutManager(requireContext())
                        binding.groupsRecycler.addItemDecoration(
                            DividerItemDecoration(
                                activity,
                                R.drawable.recycler_divider
                            )
                        )
                        binding.groupsRecycler.itemAnimator = DefaultItemAnimator()
                        binding.groupsRecycler.adapter = adapter
                    }
                },
                { Timber.e(it) }
            )

        // setListeners returns early when no user is logged in, so the edit and reset-password
        // handlers are then left unset.
        setListeners()

        // The toolbar belongs to the host activity, so its back arrow is rewired on every view
        // creation; outside MainActivity the tap does nothing.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            (requireActivity() as? MainActivity)?.onBackPressed()
        }

        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_PROFILE)

        // Tapping anywhere on the email row focuses the field, opens the keyboard and puts the
        // cursor after the last character.
        binding.settingsAccountEmailEditLayout.setOnClickListener {
            val editText =
                it.findViewById<EditText>(R.id.settings_account_email_edit)
            editText.requestFocus()
            editText.showKeyboard()
            editText.setSelection(editText.text.length)
        }

        binding.settingsLogoutLayout.setOnClickListener {
            // showFacebookWarning returns false in the view model, so a tap always logs out;
            // logout ends in LaunchWelcomeScreen, which handle turns into a restart.
            if (!viewModel.showFacebookWarning(requireContext())) {
                viewModel.logout()
            }
        }
        binding.settingsDeleteAccountLayout.setOnClickListener {
            showDeleteAccountDialog()
        }

        binding.joinGroupButton.setOnClickListener {
            // Builds a one-field dialog for a group code; the EditText sits in a FrameLayout so it
            // can get side margins of fab_margin.
            val builder = AlertDialog.Builder(activity)
            val input = EditText(activity)
            input.setSingleLine()
            val container = FrameLayout(requireActivity())
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = resources.getDimensionPixelSize(R.dimen.fab_margin)
            params.rightMargin = resources.getDimensionPixelSize(R.dimen.fab_margin)
            input.layoutParams = params
            container.addView(input)
            with(builder) {
                setTitle(getString(R.string.enter_group_code))
                setView(container)
                // The join analytics event is reported as soon as the code is sent, before the
                // server answers; the outcome arrives later as a SettingsAccountAction.
                setPositiveButton(getString(R.string.join_group_new)) { _, _ ->
                    val groupKey = Strings.toString(input.text)
                    viewModel.joinGroup(groupKey)
                    MainActivity.analyticsHelper.reportGroupJoinEvent()
                }
                setNegativeButton(getString(R.string.settings_cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                show()
            }
        }

        binding.profileImage.setOnClickListener {
            startProfileImageFlow()
        }

        binding.changeProfileImage.setOnClickListener {
            startProfileImageFlow()
        }
    }

    /**
     * Maps each view model event to UI: logout leads to a restart, a failure to a generic toast,
     * and a group success refreshes the list and shows the server's message.
     */
    private fun handle(action: SettingsAccountAction) {
        when (action) {
            is SettingsAccountAction.LaunchWelcomeScreen -> startWelcome()
            is SettingsAccountAction.ShowErrorToast -> {
                Toast.makeText(requireContext(), R.string.social_something_went_wrong, LENGTH_SHORT)
                    .show()
            }
            is SettingsAccountAction.GroupActionSuccess -> {
                updateGroupData()
                Toast.makeText(requireContext(), action.message, LENGTH_SHORT).show()
            }
        }.exhaustive
    }

    private fun startWelcome() {
        AnalyticsUtils.trackEvent(AnalyticsEvent.LOGOUT)
        restartApplication(requireActivity())
    }

    /**
     * Confirmation comes before the delete; on confirm the view model deletes on the server and,
     * on success, runs the same logout path.
     */
    private fun showDeleteAccountDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.delete_account)
        builder.setMessage(R.string.delete_account_message)
        builder.setPositiveButton(R.string.confirm) { _, _ ->
            viewModel.deleteAccount()
        }
        builder.setNegativeButton(R.string.settings_cancel, null)
        builder.show()
    }

    /**
     * Starts the login screen in a new task, finishes the current activity and then ends the whole
     * process with exit status 0, so nothing from the logged-out session stays in memory.
     */
    private fun restartApplication(activity: Activity) {
        val intent = Intent(context, LoginSignupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
        Runtime.getRuntime().exit(0)
    }

    /**
     * Offers gallery as the positive button and camera as the negative; each first checks its
     * runtime permission before launching anything.
     */
    private fun startProfileImageFlow() {
        requireContext().createAlertDialog(
            R.string.profile_photo_title,
            null,
            positiveButtonText = R.string.profile_photo_gallery,
            negativeButtonText = R.string.profile_photo_camera,
            positiveAction = ::checkStoragePermission,
            negativeAction = ::checkCameraPermission
        ).show()
    }

    private fun showSnackBar(@StringRes stringRes: Int) {
        // Upload callbacks can arrive after the view is gone; the snackbar is then skipped.
        Snackbar.make(_binding?.profileBaseLayout ?: return, stringRes, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Without READ_EXTERNAL_STORAGE the permission is requested, with a rationale snackbar first
     * when the system says one should be shown; the answer comes back in
     * onRequestPermissionsResult under PERMISSION_GALLERY_RESULT_CODE. With the permission, the
     * picker opens at once.
     */
    private fun checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showSnackBar(R.string.profile_gallery_permission_rationale)
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    PERMISSION_GALLERY_RESULT_CODE
                )
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    PERMISSION_GALLERY_RESULT_CODE
                )
            }
        } else {
            launchGalleryIntent()
        }
    }

    private fun launchGalleryIntent() {
        val intent =
            Intent(Intent.ACTION_PICK)
        intent.type = PROFILE_IMAGE_TYPE
        val mimeTypes =
            arrayOf(
                JPEG_MIME_TYPE,
                PNG_MIME_TYPE
            )
        intent.putExtra(EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, PICK_GALLERY_REQUEST_CODE)
    }

    /**
     * Same pattern as the storage check, for CAMERA and PERMISSION_CAMERA_RESULT_CODE.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showSnackBar(R.string.profile_camera_permission_rationale)
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    PERMISSION_CAMERA_RESULT_CODE
                )
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    PERMISSION_CAMERA_RESULT_CODE
                )
            }
        } else {
            launchCameraIntent()
        }
    }

    private fun launchCameraIntent() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure there is a camera activity to handle the intent
        cameraIntent.resolveActivity(requireContext().packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                // The file is named after the current time in milliseconds, giving each capture a
                // fresh name.
                settingsProfileUploadFileManager.writeFile(
                    System.currentTimeMillis().toString()
                )
            } catch (e: IOException) {
                // Error occurred while creating the File
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also { file ->
                currentFilePath = file
                // The camera app gets a content URI from the FileProvider instead of a file path;
                // the authority is the package name plus .fileprovider, so a package a.b gives
                // a.b.fileprovider.
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(), requireContext().packageName.plus(PROVIDER_FILE),
                    file
                )
                // With EXTRA_OUTPUT the camera writes the image into that file, so
                // onActivityResult reads it from currentFilePath rather than from the result
                // intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(cameraIntent, PICK_PROFILE_IMAGE_CAMERA_REQUEST_CODE)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored with
        // no message.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            PICK_PROFILE_IMAGE_CAMERA_REQUEST_CODE -> {
                if (currentFilePath != null) {
                    // Compressing and scaling runs on the io scheduler; the bytes are then
                    // uploaded as a ParseFile named profile.png, and only after that save succeeds
                    // is the file set on the current user and the user saved.
                    compositeDisposable += Single.create<ByteArray> {
                        it.onSuccess(
                            currentFilePath!!.createCompressedAndScaledBitmap()
                        )
                    }
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { profileImage ->
                                val file = ParseFile(PROFILE_PICTURE_FILENAME, profileImage)
                                file.saveInBackground(SaveCallback {
                                    if (it != null) {
                                        showSnackBar(R.string.settings_account_profile_image_error)
                                        Timber.e(it)
                                    } else {
                                        MainActivity.analyticsHelper.reportSettingsSetImageEvent(
                                            AnalyticsHelper.IMAGE_SOURCE_CAMERA
                                        )
                                        User.getCurrentUser()?.apply {
                                            this.profileImage = file
                                            saveInBackground {
                                                // The view may be gone by the time the user save
                                                // finishes, so the photo is rebound only if the
                                                // binding still exists.
                                                _binding?.profileImage?.bind(this)
                                            }
                                        }
                                    }
                                })
                            },
                            {
                                showSnackBar(R.string.settings_account_profile_image_error)
                                Timber.e(it)
                            }
                        )
                } else {
                    // With no stored file path there is no image to read, so only the error
                    // snackbar is shown.
                    showSnackBar(R.string.settings_account_profile_image_error)
                }
            }
            // Follows the camera branch but reads the picked URI from the result intent and
            // reports the library source; a null intent or URI ends it silently.
            PICK_GALLERY_REQUEST_CODE -> {
                if (data != null) {
                    val selectedImage = data.data
                    if (selectedImage != null) {
                        compositeDisposable += Single.create<ByteArray> {
                            it.onSuccess(
                                selectedImage.createCompressedAndScaledBitmap(
                                    requireContext()
                                )
                            )
                        }
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { profileImage ->
                                    val file =
                                        ParseFile(PROFILE_PICTURE_FILENAME, profileImage)
                                    file.saveInBackground(SaveCallback {
                                        if (it != null) {
                                            showSnackBar(R.string.settings_account_profile_image_error)
                                            Timber.e(it)
                                        } else {
                                            MainActivity.analyticsHelper.reportSettingsSetImageEvent(
                                                AnalyticsHelper.IMAGE_SOURCE_LIBRARY
                                            )
                                            User.getCurrentUser()?.apply {
                                                this.profileImage = file
                                                saveInBackground {
                                                    _binding?.profileImage?.bind(this)
                                                }
                                            }
                                        }
                                    })
                                },
                                {
                                    showSnackBar(R.string.settings_account_profile_image_error)
                                    Timber.e(it)
                                }
                            )
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_CAMERA_RESULT_CODE -> {
                // An empty grantResults counts as denied, as does any first result other than
                // PERMISSION_GRANTED; on grant the camera opens right away without another tap.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    launchCameraIntent()
                } else {
                    // Permission denied: show the rationale again
                    showSnackBar(R.string.profile_camera_permission_rationale)
                }
            }
            // Same handling for storage: a grant opens the picker, anything else shows the
            // rationale snackbar.
            PERMISSION_GALLERY_RESULT_CODE -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    launchGalleryIntent()
                } else {
                    // Permission denied: show the rationale again
                    showSnackBar(R.string.profile_gallery_permission_rationale)
                }
            }
        }
    }

    /**
     * Resets the host nav bar and reloads user fields and the group list on every resume; the
     * refreshed groups arrive through the myGroups subscription made in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActivity)?.setNavBar(
            true,
            true,
            false,
            getString(R.string.nav_bar_title_account)
        )
        setData()
        updateGroupData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        // The upload file manager empties its cache directory here, each time the view is
        // destroyed.
        settingsProfileUploadFileManager.cleanCacheDirectory()
        // The binding is nulled last. clear() runs first so that no stream callback touches it
        // after this point; the photo uploads are not streams and go on, so their save callbacks
        // check the binding themselves. clear() leaves the container usable for the next
        // onViewCreated, while dispose() in onDestroy ends it for good.
        compositeDisposable.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose ends the container for good, so it must not be reused after this; any later +=
        // would be disposed at once.
        compositeDisposable.dispose()
    }

    /**
     * Uses whichever view in the activity window has focus; with nothing focused there is no
     * window token and nothing is hidden.
     */
    private fun hideKeyboard() {
        val view = requireActivity().window.currentFocus
        if (view != null) {
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Fills the photo, email and name from the current user; an empty email or name leaves
     * whatever text the field already holds, and no user leaves everything unchanged.
     */
    private fun setData() {
        val user = User.getCurrentUser() ?: return
        binding.profileImage.bind(user)
        if (!TextUtils.isEmpty(user.email)) {
            binding.settingsAccountEmailEdit.setText(user.email)
        }
        if (Strings.notEmpty(user.name)) {
            binding.settingsAccountNameEdit.setText(user.name)
        }
    }

    /**
     * Only triggers a fetch; the result reaches the screen through the myGroups stream, not
     * through a return value.
     */
    private fun updateGroupData() {
        viewModel.getMyGroups()
    }

    private fun setListeners() {
        if (User.getCurrentUser() == null) {
            return
        }
        setData()

        // Asks Parse to send a reset email to the current user's address; the success toast is
        // shown only if the fragment still has a view, while failures go to ParseErrorHandler.
        binding.settingsAccountResetPassword.setOnClickListener {
            val user = User.getCurrentUser() ?: return@setOnClickListener
            User.requestPasswordResetInBackground(user.email) { e ->
                if (e == null) {
                    view?.let {
                        Toast.makeText(
                            context, getString(R.string.reset_pw_email_sent),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    MainActivity.analyticsHelper.reportSettingsResetPasswordEvent()
                } else {
                    ParseErrorHandler.handleParseError(activity, e)
                    e.printStackTrace()
                }
            }
        }

        // Saves the trimmed name on the Done key; a blank name only shows a toast. The listener
        // returns true for every action, so every editor action counts as handled.
        binding.settingsAccountNameEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val name = Strings.toString(binding.settingsAccountNameEdit.text).trim()
                if (name.isBlank()) {
                    Toast.makeText(
                        context,
                        getString(R.string.settings_account_toast_name),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val user = User.getCurrentUser() ?: return@setOnEditorActionListener true
                    user.name = name
                    DataService.saveUser(requireActivity().applicationContext, user)
                    hideKeyboard()
                    MainActivity.analyticsHelper.reportSettingsSetAccountInfoEvent()
                    binding.settingsAccountNameEdit.clearFocus()
                }
            }
            true
        }

        binding.settingsAccountEmailEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val email = binding.settingsAccountEmailEdit.text.toString().trim()
                if (email.isBlank()) {
                    Toast.makeText(
                        context, getString(R.string.settings_account_toast_email),
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email)
                        .matches()
                ) {

                    Toast.makeText(
                        context, getString(R.string.settings_account_toast_email_invalid),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val user = User.getCurrentUser() ?: return@setOnEditorActionListener true
                    user.setAccountEmail(email)
                    DataService.saveUser(requireActivity().applicationContext, user)
                    hideKeyboard()
                    MainActivity.analyticsHelper.reportSettingsSetAccountInfoEvent()
                    binding.settingsAccountEmailEdit.clearFocus()
                }
            }
            true
        }
    }

    /**
     * Shows a group's details in a dialog that closes only through its buttons; for user-managed
     * groups the message is the description alone and a leave button is added, while any other
     * group, including a null userManaged, also shows the admin message after a blank line.
     */
    override fun onClicked(group: TellarixGroupItem) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(group.name)
        builder.setMessage(
            if (group.userManaged == true) group.description else """
     ${group.description}

     ${group.groupAdminMessage}
            """.trimIndent()
        )
        builder.setCancelable(false)
        if (group.userManaged == true) {
            // Leaving needs a second confirmation; only then does the view model call the server,
            // and a success comes back as GroupActionSuccess, which refreshes the list.
            builder.setPositiveButton(R.string.leave_group) { _, _ ->
                val alertDialog =
                    androidx.appcompat.app.AlertDialog.Builder(requireContext())
                alertDialog
                    .setTitle(R.string.leave_group)
                    .setMessage(R.string.are_you_sure)
                    .setNegativeButton(R.string.settings_cancel) { _, _ -> }
                    .setPositiveButton(R.string.leave_group) { _, _ ->
                        viewModel.leaveGroup(group.id)
                        MainActivity.analyticsHelper.reportGroupLeaveEvent()
                    }.show()
            }
        }
        builder.setNeutralButton(R.string.ok) { _, _ -> }
        val dialog: AlertDialog = builder.create()
        // The positive button is looked up once the dialog is shown, and its text is colored red
        // in the show listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.holo_red_light
                )
            )
        }
        dialog.show()
    }

    /**
     * Camera capture is 11 and its permission 12, gallery pick 13 and its permission 14, so each
     * result callback can tell the flows apart.
     */
    companion object {
        private const val PROFILE_IMAGE_TYPE = "image/*"
        private const val PROFILE_PICTURE_FILENAME = "profile.png"
        private const val PNG_MIME_TYPE = "image/png"
        private const val JPEG_MIME_TYPE = "image/jpeg"
        private const val EXTRA_MIME_TYPES = "android.intent.extra.MIME_TYPES"
        private const val PERMISSION_CAMERA_RESULT_CODE = 12
        private const val PICK_PROFILE_IMAGE_CAMERA_REQUEST_CODE = 11
        private const val PERMISSION_GALLERY_RESULT_CODE = 14
        private const val PICK_GALLERY_REQUEST_CODE = 13
        private const val PROVIDER_FILE = ".fileprovider"
    }
}
