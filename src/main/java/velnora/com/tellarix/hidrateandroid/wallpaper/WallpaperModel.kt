/*
 * Fetches the wallpaper catalogue, caches it, and applies the user's chosen wallpaper to the app
 * theme, the system bars and page backgrounds. getWallpapers first hands any cached catalogue to
 * the listener. It then asks the Parse cloud function listbackgrounds for entries since the cached
 * date, maps each returned map to a Wallpaper and merges the result into the cache by id. The
 * catalogue is kept as Gson JSON through SharedPreferencesUtil, apart from the selected wallpaper
 * that setMode and setWallpaper read. setMode calls setTheme, which only affects views inflated
 * afterwards, so it belongs before the layout is set; setWallpaper then paints a view.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

/**
 * Being an object, its only state is the Gson instance, shared by every call.
 */
object WallpaperModel {

    /**
     * Used both to parse and to write the cached catalogue JSON.
     */
    private val gson = Gson()

    /**
     * Receives a catalogue, either directly from getWallpapers or later from the Parse callback.
     */
    interface WallpaperListener {
        fun onComplete(response: WallpaperResponse)
    }

    /**
     * Returns null when the stored string is blank; malformed JSON is not caught here, so Gson's
     * exception reaches the caller.
     */
    private fun getCurrentWallpaper(context: Context): WallpaperResponse? {
        val json = SharedPreferencesUtil.getWallpaperResponse(context)
        return if (json.isNotBlank()) {
            gson.fromJson(json, WallpaperResponse::class.java)
        } else {
            null
        }
    }

    private fun saveWallpaper(context: Context, response: WallpaperResponse) {
        SharedPreferencesUtil.setWallpaperResponse(context, gson.toJson(response))
    }

    /**
     * The listener may fire twice: once right away with the cache, if it holds any wallpapers, and
     * again from the Parse callback when the server returns entries to merge. The cached date
     * returned by the first step bounds the server query.
     */
    fun getWallpapers(context: Context, listener: WallpaperListener) {
        val infoDate = getLocalWallpapers(context, listener)
        getWallpapersFromServer(context, infoDate, listener)
    }

    /**
     * Returns the cached date, or an empty string when the cache is missing or has no wallpapers,
     * in which case the listener is not called here.
     */
    private fun getLocalWallpapers(context: Context, listener: WallpaperListener): String {
        val response = getCurrentWallpaper(context)
        return if (response != null && response.wallpapers.isNotEmpty()) {
            listener.onComplete(response)
            response.date
        } else {
            ""
        }
    }

    private fun getWallpapersFromServer(
        context: Context,
        infoDate: String,
        listener: WallpaperListener
    ) {
        val params = HashMap<String, Any>()
        // With no cached date the query falls back to firstInfoDate, and that same value becomes
        // the new response's date.
        val date = infoDate.ifEmpty { firstInfoDate }
        params["infoDate"] = date
        // Runs in the background; the callback receives either the list of maps or a
        // ParseException.
        ParseCloud.callFunctionInBackground(
            "listbackgrounds",
            params,
            FunctionCallback<ArrayList<HashMap<String, Any>>> { response, e ->
                onResponseReceived(context, date, response, e, listener)
            }
        )
    }

    private fun onResponseReceived(
        context: Context,
        infoDate: String,
        response: ArrayList<HashMap<String, Any>>?,
        e: ParseException?,
        listener: WallpaperListener
    ) {
        // An error is only logged and a null list is ignored, so the listener gets no call in
        // either case.
        if (e == null) {
            if (response != null) {
                val wallpapers = response.map { responseToWallpaper(it) }
                val wallpaperResponse = WallpaperResponse(wallpapers, infoDate)
                updateWallpapers(context, wallpaperResponse, listener)
            }
        } else {
            e.printStackTrace()
        }
    }

    /**
     * Merges server entries into the cache by id. Example: cached ids a, b and server ids b, c
     * give a, the server's b, then c, with the server's date. Cached entries the server did not
     * return are kept, existing order is preserved and new ids are appended.
     */
    private fun updateWallpapers(
        context: Context,
        response: WallpaperResponse,
        listener: WallpaperListener
    ) {
        // An empty server list changes nothing, so neither the cache nor the listener is touched.
        if (response.wallpapers.isEmpty()) {
            return
        }
        val currentWallpaperResponse = getCurrentWallpaper(context)
        if (currentWallpaperResponse != null && currentWallpaperResponse.wallpapers.isNotEmpty()) {
            val currentWallpapers = currentWallpaperResponse.wallpapers
            val currentWallpapersIds = currentWallpapers.map { it.id }
            val responseIds = response.wallpapers.map { it.id }
            val changedIds = responseIds.filter { currentWallpapersIds.contains(it) }
            val addedIds = responseIds.filter { !currentWallpapersIds.contains(it) }
            if (changedIds.isEmpty() && addedIds.isEmpty()) {
                return
            } else {
                val newWallpapers = currentWallpapers.map { wallpaper ->
                    if (changedIds.contains(wallpaper.id)) {
                        // The id was taken from the server list, so this lookup finds its match.
                        response.wallpapers.firstOrNull { it.id == wallpaper.id }!!
                    } else {
                        wallpaper
                    }
                }.toMutableList()
                newWallpapers.addAll(response.wallpapers.filter { addedIds.contains(it.id) })
                // copy keeps the cached response's other fields and takes the server's date for
                // the next query.
                val newResponse =
                    currentWallpaperResponse.copy(wallpapers = newWallpapers.toList(), date = response.date)
                saveWallpaper(context, newResponse)
                listener.onComplete(newResponse)
            }
        } else {
            // With no usable cache, the server response is shown and stored as it stands.
            listener.onComplete(response)
            saveWallpaper(context, response)
        }
    }

    /**
     * Converts one cloud-function map into a Wallpaper. Required keys are cast directly, so a
     * missing key or a value of another type throws; url, info and colors are optional and stay
     * null when absent.
     */
    private fun responseToWallpaper(response: HashMap<String, Any>): Wallpaper {
        val id = response["id"] as String
        val updatedAt = response["updatedAt"] as String
        val name = response["name"] as String
        // Read as Number and narrowed with toInt below, so a fractional order is truncated, e.g.
        // 2.7 becomes 2.
        val order = response["order"] as Number
        val modeName = response["mode"] as String
        // Any value other than exactly LIGHT becomes DARK, and the enum's name is what the
        // Wallpaper stores.
        val mode = if (modeName == "LIGHT") BackgroundMode.LIGHT else BackgroundMode.DARK
        val premium = response["premium"] as Boolean
        val localeNames = response["localeNames"] as HashMap<*, *>
        val type = response["type"] as String

        var url: String? = null
        if (response.containsKey("url")) {
            url = response["url"] as String
        }

        var info: BackgroundInfo? = null
        if (response.containsKey("info")) {
            val infoHashMap = response["info"] as HashMap<*, *>
            val angle = infoHashMap["angle"] as Int
            val type = infoHashMap["type"] as String
            val opacity = infoHashMap["opacity"] as Int
            info = BackgroundInfo(angle, type, opacity)
        }

        var colors: List<BackgroundColor>? = null
        if (response.containsKey("colors")) {
            val colorsList = response["colors"] as ArrayList<*>
            colors = colorsList.map {
                val colorHashMap = it as HashMap<*, *>
                val color = colorHashMap["color"] as String
                // A colour entry without a position defaults to 0.
                var position = 0
                if (colorHashMap.containsKey("position")) {
                    position = colorHashMap["position"] as Int
                }
                BackgroundColor(color, position)
            }
        }

        // Only the en_US entry of localeNames is kept.
        val localeNamesObject = LocaleNames(localeNames["en_US"] as String)

        return Wallpaper(
            id,
            updatedAt,
            url,
            name,
            mode.name,
            premium,
            localeNamesObject,
            type,
            info,
            colors,
            order.toInt()
        )
    }

    /***
     *  Used to set the app theme and the system bars appearance.
     *  How it works ?
     *  - If wallpaper is not set => use the light or dark style/theme depending on the OS mode.
     *
     *  - If wallpaper set =>
     *      - Wallpaper mode is "LIGHT" => use the light theme, and if the OS is in dark mode set night mode to "no"
     *      - Otherwise => use the dark theme, and if the OS is not in dark mode set night mode to "yes"
     *      - If reading the wallpaper fails => use the dark theme
     *
     **/

    fun setMode(activity: FragmentActivity, isNavBarTransparent: Boolean = false) {
        // Records which theme was chosen so the bar icon colours can match it.
        var night: Boolean
        if (!isWallpaperSet(activity)) {
            if (!isSystemDarkMode(activity)) {
                night = false
                activity.setTheme(R.style.NewUILight)
            } else {
                night = true
                activity.setTheme(R.style.NewUIDark)
            }
        } else {
            // Any exception while reading or comparing the selection, including a null caught by
            // the !! check, falls back to the dark theme.
            try {
                val currentWallpaper = SharedPreferencesUtil.getCurrentWallpaper(activity)
                if (currentWallpaper!!.mode == "LIGHT") {
                    night = false
                    activity.setTheme(R.style.NewUILight)

                    /**
                     * Case The wallpaper mode is light and dark theme is enabled.
                     * App theme would be dark but since the wallpaper mode is light we switch the app theme to light.
                     *
                     */
                    if (isSystemDarkMode(activity))
                        // setDefaultNightMode applies app-wide, so later night-mode resources
                        // follow the wallpaper rather than the OS setting.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    night = true
                    activity.setTheme(R.style.NewUIDark)

                    /**
                     * Case The wallpaper mode is dark and dark theme is disabled.
                     * App theme would be light but since the wallpaper mode is dark we switch the app theme to dark.
                     *
                     */
                    if (!isSystemDarkMode(activity))
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            } catch (e: Exception) {
                night = true
                activity.setTheme(R.style.NewUIDark)
                e.printStackTrace()
            }
        }
        // Runs in every branch, so the bars always match the theme picked above.
        setEdgeToEdgeContent(activity, night, isNavBarTransparent)
    }

    /**
     *  @param activity Used to get the system theme mode.
     */
    fun isSystemDarkMode(activity: FragmentActivity): Boolean {
        // Masks uiMode down to its night bits; anything other than UI_MODE_NIGHT_NO, including
        // undefined, counts as dark.
        return activity.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_NO
    }

    /**
     * Same test as the FragmentActivity overload, for callers that only have a Context.
     */
    fun isSystemDarkMode(context: Context): Boolean {
        return context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_NO
    }


    /**
     * Used to extend the app interface to screen edges. It also handles the color of the system navigation and status bars
     * @param activity - The app's Fragment Activity
     * @param isDarkMode - is the app using the dark theme mode
     * @param isNavBarTransparent - `false` when we want a non transparent background for both navigation and status bar. Otherwise when its `true` it makes the status bar transparent
     */
    private fun setEdgeToEdgeContent(activity: FragmentActivity, isDarkMode: Boolean, isNavBarTransparent: Boolean) {
        val window = activity.getWindow()
        if (!isNavBarTransparent){
            // The navigation bar uses card_background in both branches; only the status bar
            // becomes transparent when the flag is set.
            window.statusBarColor = ContextCompat.getColor(activity, R.color.card_background)
            window.navigationBarColor = ContextCompat.getColor(activity, R.color.card_background)
        }else{
            window.statusBarColor = ContextCompat.getColor(activity, R.color.transparent_background)
            window.navigationBarColor = ContextCompat.getColor(activity, R.color.card_background)
        }
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Dark bar icons are requested on a light theme so they stay visible against it.
            isAppearanceLightStatusBars = !isDarkMode
            isAppearanceLightNavigationBars = !isDarkMode
        }

        // Lets content draw under the status and navigation bars; views have to apply the insets
        // themselves to avoid overlap.
        WindowCompat.setDecorFitsSystemWindows(window, false)


    }
    /**
     * Only checks that a selection is stored, not which type it has.
     */
    private fun isWallpaperSet(activity: FragmentActivity): Boolean {
        return SharedPreferencesUtil.getCurrentWallpaper(activity) != null
    }

    /**
     * Uses only the first colour, and null colours give black. Each colour string goes through
     * Color.parseColor, which throws on a value it cannot parse.
     */
    fun loadSolidWallpaper(wallpaper: Wallpaper): ColorDrawable {
        val gradientColors = wallpaper.colors?.map {
            Color.parseColor(it.color)
        }?.toIntArray()
        return ColorDrawable(gradientColors?.get(0)?: Color.BLACK)
    }

    fun loadGradientWallpaper(wallpaper: Wallpaper): GradientDrawable {
        val gradientColors = wallpaper.colors?.map {
            Color.parseColor(it.color)
        }?.toIntArray()
        // Atmosphere runs its colours from bottom to top; every other gradient runs top to bottom.
        return if (wallpaper.name == "Atmosphere") {
            GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                gradientColors
            )
        } else GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
    }
    /***
     * Used to set the wallpaper for a view
     * @param activity - The app's Fragment Activity
     * @param wholePage - View to which you want to apply the wallpaper
     */
    fun setWallpaper(activity: FragmentActivity, wholePage: View) {
        // A null selection or an unrecognised type leaves the view's background unchanged.
        val currentWallpaper = SharedPreferencesUtil.getCurrentWallpaper(activity)
        if (currentWallpaper != null) {
            when (currentWallpaper.type) {
                "solid" -> {
                    wholePage.background = loadSolidWallpaper(currentWallpaper)
                }
                "image" -> {
                    // Image wallpapers load asynchronously, so the background is set later in
                    // onResourceReady; Glide caches both source and decoded data on disk.
                    Glide.with(activity)
                        .asBitmap()
                        .load(currentWallpaper.url)
                        .error(R.drawable.default_background)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                val background: Drawable = BitmapDrawable(activity.resources, resource)
                                wholePage.background = background
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            // Glide passes the default_background drawable given to error here, so
                            // it replaces the background when the URL cannot be loaded.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (errorDrawable != null) {
                                    wholePage.background = errorDrawable
                                }
                            }
                        })
                }
                "gradient" -> {
                    wholePage.background = loadGradientWallpaper(currentWallpaper)
                }
                else -> {}
            }
        }
    }

    /**
     * Query date used only when no cached catalogue exists.
     */
    private const val firstInfoDate = "2022-06-18T09:35:31.820Z"
}
