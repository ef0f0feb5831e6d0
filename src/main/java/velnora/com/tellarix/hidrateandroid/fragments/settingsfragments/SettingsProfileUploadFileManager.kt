/*
 * Gives out PNG file paths inside a TellarixProfile folder in the app cache, creating the folder
 * when needed, and deletes that folder with its contents on cleanup.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

import android.content.Context

import java.io.File

class SettingsProfileUploadFileManager(context: Context) {
    private val path = File(context.cacheDir, "TellarixProfile")

    fun writeFile(filename: String): File {
        setUpCacheDirectory(path, false)
        // Only the path is built here, and the caller writes the bytes. For example, "avatar"
        // gives TellarixProfile/avatar.png.
        return File(path, "$filename.png")
    }
    fun cleanCacheDirectory()
    {
        if (path.exists())
        {
            path.deleteRecursively()
        }
    }

    private fun setUpCacheDirectory(item: File, clean: Boolean = true) {
        if (item.exists()) {
            // With clean false, an existing directory goes to the else branch. File.delete fails
            // on a non-empty directory, so earlier files stay.
            if (item.isDirectory && clean) {
                item.deleteRecursively()
            } else {
                item.delete()
                item.mkdirs()
            }
        } else {
            item.mkdirs()
        }
    }
}
