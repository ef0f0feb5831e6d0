/*
 * Lets the user set or remove a profile photo, taken from the gallery or the camera, and stores it
 * as a ParseFile on the current user. startProfileImageFlow opens a three-choice dialog. The
 * gallery choice opens a picker at once, while the camera choice first checks the CAMERA
 * permission and, if it is missing, requests it so that onRequestPermissionsResult can carry on.
 * The camera path stores its target file in currentFilePath before launching, and onActivityResult
 * reads that file back, so both calls must reach the same instance. Both image paths compress the
 * image, save the file, save the user and then send an action to ProfileViewModel so the profile
 * reloads.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.parse.ParseFile
import com.parse.SaveCallback
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialogWithNeutralButton
import velnora.com.tellarix.hidrateandroid.extensions.createCompressedAndScaledBitmap
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsProfileUploadFileManager
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import timber.log.Timber

class GalleryModel : Fragment() {

    /**
     * Lazy because requireContext() throws before the fragment is attached, so the manager is
     * built only on the first camera launch.
     */
    private val settingsProfileUploadFileManager: SettingsProfileUploadFileManager by lazy {
        SettingsProfileUploadFileManager(requireContext())
    }

    /**
     * The camera app writes the full-size photo to this file, given as EXTRA_OUTPUT, and does not
     * return it in the result Intent, so this is the only way back to the picture.
     */
    private var currentFilePath: File? = null

    /**
     * Takes the view model and disposable container as extra arguments, so the host must forward
     * its activity result here. Any result other than RESULT_OK, such as a cancel, is dropped
     * without a message.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    fun onActivityResult(viewModel: ProfileViewModel, compositeDisposable: CompositeDisposable, requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            // The camera result ignores data, because the image is read from currentFilePath.
            PHOTO_TAKE_REQUEST_CODE -> {
                if (currentFilePath != null) {
                    val disposable = Single.create<ByteArray> {
                        // An exception thrown here is caught by Single.create and sent to the
                        // error lambda, which shows the error snackbar.
                        it.onSuccess(currentFilePath!!.createCompressedAndScaledBitmap())
                    }.subscribeOn(Schedulers.io())
                            .subscribe({ bytes ->
                                // Successfully read the file, time to upload it to Parse
                                val file = ParseFile("profile.png", bytes)
                                // The upload runs asynchronously. The callback gets a null
                                // exception on success, and only then is the file attached to the
                                // user.
                                file.saveInBackground(SaveCallback { exception ->
                                    if (exception == null) {
                                        // Successfully been saved in Parse, set in current user
                                        MainActivity.analyticsHelper.reportSettingsSetImageEvent(AnalyticsHelper.IMAGE_SOURCE_CAMERA)
                                        // If there is no current user, the safe calls skip both
                                        // the assignment and the save, so the view model gets no
                                        // action.
                                        val user = User.getCurrentUser()
                                        user?.profileImage = file
                                        user?.saveInBackground {
                                            // The camera path sends Initialize, while the library
                                            // path sends Refresh.
                                            viewModel.setAction(ProfileViewModel.ProfileAction.Initialize)
                                        }
                                    } else {
                                        showSnackBar(R.string.settings_account_profile_image_error)
                                        Timber.e(exception)
                                    }
                                })
                            }, {
                                showSnackBar(R.string.settings_account_profile_image_error)
                                Timber.e(it)
                            })
                    // Adding to the caller's container lets it dispose the compression step. The
                    // Parse saves already started are not tied to this disposable.
                    compositeDisposable += disposable
                } else {
                    showSnackBar(R.string.settings_account_profile_image_error)
                }
            }
            PHOTO_LIBRARY_REQUEST_CODE -> {
                // A null Intent or a missing Uri ends the flow without any message, unlike the
                // camera path.
                if (data == null) return
                val picture = data.data ?: return
                val disposable = Single.create<ByteArray> {
                    // requireContext() is called inside the IO-thread work, so if the fragment has
                    // detached by then it throws, and the error goes to the error lambda.
                    it.onSuccess(picture.createCompressedAndScaledBitmap(requireContext()))
                }.subscribeOn(Schedulers.io())
                        .subscribe({ bytes ->
                            // Successfully read the file, time to upload it to Parse
                            val file = ParseFile("profile.png", bytes)
                            file.saveInBackground(SaveCallback { exception ->
                                if (exception == null) {
                                    // Successfully been saved in Parse, set in current user
                                    MainActivity.analyticsHelper.reportSettingsSetImageEvent(AnalyticsHelper.IMAGE_SOURCE_LIBRARY)
                                    val user = User.getCurrentUser()
                                    user?.profileImage = file
                                    user?.saveInBackground {
                                        viewModel.setAction(ProfileViewModel.ProfileAction.Refresh)
                                    }
                                } else {
                                    showSnackBar(R.string.settings_account_profile_image_error)
                                    Timber.e(exception)
                                }
                            })
                        }, {
                            showSnackBar(R.string.settings_account_profile_image_error)
                            Timber.e(it)
                        })
                compositeDisposable += disposable
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                // An empty grantResults, which arrives when the permission request is interrupted,
                // is treated the same as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCameraIntent()
                } else {
                    showSnackBar(R.string.profile_camera_permission_rationale)
                }
            }
            GALLERY_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchGalleryIntent()
                } else {
                    showSnackBar(R.string.profile_gallery_permission_rationale)
                }
            }
        }
    }

    /**
     * Opens the picker directly and asks for no permission.
     */
    private fun checkStoragePermission() {
        launchGalleryIntent()
    }

    private fun launchCameraIntent() {
        // Get ready to launch the camera
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Check to see if there are any apps on device to handle the intent
        if (cameraIntent.resolveActivity(requireContext().packageManager) != null) {
            // File of our final picture
            val photoFile = try {
                // The name is the current epoch time in milliseconds, for example "1700000000000".
                // An IOException gives null, and then the camera is not launched.
                settingsProfileUploadFileManager.writeFile(System.currentTimeMillis().toString())
            } catch(ex: IOException) {
                null
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // This must be set before startActivityForResult so that onActivityResult can find
                // the file.
                currentFilePath = photoFile // Create a copy of file path so we can get the normal picture on onActivityResult()

                // Create URI for our finalized photo
                val photoURI: Uri = FileProvider.getUriForFile(requireContext(),
                        requireContext().getPackageName() + ".fileprovider",
                        photoFile)

                // Finalize intent
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                // Launch our intent
                startActivityForResult(cameraIntent, PHOTO_TAKE_REQUEST_CODE)
            }
        }
    }

    private fun launchGalleryIntent() {
        Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        }.also { photoPickerIntent ->
            startActivityForResult(photoPickerIntent, PHOTO_LIBRARY_REQUEST_CODE)
        }
    }

    private fun checkCameraPermission() {
        // Both rationale branches request the permission. The rationale branch only adds a
        // snackbar first. The result returns through onRequestPermissionsResult under
        // CAMERA_PERMISSION_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // We do not have permission
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showSnackBar(R.string.profile_camera_permission_rationale)
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
            }
        } else {
            // We have permission
            launchCameraIntent()
        }
    }

    /**
     * The three labels match the three lambdas in order: the gallery label calls
     * checkStoragePermission, the camera label calls checkCameraPermission, and the remove label
     * clears the photo.
     */
    fun startProfileImageFlow(viewModel: ProfileViewModel) {
        requireContext().createAlertDialogWithNeutralButton(R.string.profile_photo_title,
                null,
                R.string.profile_photo_gallery,
                R.string.profile_photo_camera,
                R.string.profile_remove_photo,
                false,
                { checkStoragePermission() },
                { checkCameraPermission() },
                { // Remove current profile photo
                    val user = User.getCurrentUser()
                    // Removes the whole "profileImage" key from the user, then saves in the
                    // background and sends Refresh once the save completes.
                    user?.remove("profileImage")
                    user?.saveInBackground {
                        viewModel.setAction(ProfileViewModel.ProfileAction.Refresh)
                    }
                }).show()
    }

    private fun showSnackBar(@StringRes message: Int) {
        // requireView() throws if the fragment has no view, for example after the view is
        // destroyed.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }

    private companion object {
        /**
         * The four codes are distinct, so each when branch above handles exactly one request.
         */
        const val PHOTO_TAKE_REQUEST_CODE = 11
        const val CAMERA_PERMISSION_REQUEST_CODE = 12
        const val PHOTO_LIBRARY_REQUEST_CODE = 13
        const val GALLERY_PERMISSION_REQUEST_CODE = 14
    }
}
