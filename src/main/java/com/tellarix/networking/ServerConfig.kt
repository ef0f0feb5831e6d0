package com.tellarix.networking

/**
 * The one setting that points every server URL the app names at another host, read once when this
 * object is first used. Set the system property `tellarix.server` (or the environment variable
 * `TELLARIX_SERVER`) to a Parse server URL such as `http://127.0.0.1:1337/parse/`. Unset, every
 * URL stays the one given in the code.
 *
 * When set, Parse URLs become that URL, and a third-party base URL such as
 * `https://api.fitbit.com/1/` named `fitbit` becomes `<scheme://host:port of the setting>/fitbit/1/`.
 */
object ServerConfig {

    const val PROPERTY = "tellarix.server"

    // The app's Parse keys, as the Parse REST calls in the code send them.
    const val APPLICATION_ID = "YOUR_PARSE_APPLICATION_ID"
    const val CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY"
    const val REST_API_KEY = "YOUR_PARSE_REST_API_KEY"

    private val server: String? = (System.getProperty(PROPERTY) ?: System.getenv("TELLARIX_SERVER"))
        ?.takeIf { it.isNotBlank() }
        ?.let { if (it.endsWith("/")) it else "$it/" }

    /** The Parse server URL: the setting, or [defaultUrl] when it is unset. */
    @JvmStatic
    fun parseUrl(defaultUrl: String): String = server ?: defaultUrl

    /**
     * A third-party base URL: [defaultUrl], or with the setting given, its path under `/<name>/` on
     * the setting's host.
     */
    @JvmStatic
    fun thirdPartyUrl(name: String, defaultUrl: String): String {
        val server = server ?: return defaultUrl
        val origin = server.substringBefore("://") + "://" + server.substringAfter("://").substringBefore("/")
        return "$origin/$name/" + defaultUrl.substringAfter("://").substringAfter("/")
    }
}
