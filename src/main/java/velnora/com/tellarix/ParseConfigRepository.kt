/*
 * Holds the latest Parse config. It starts from the local cache and is replaced by the result of a
 * background fetch started when the repository is constructed.
 */
package velnora.com.tellarix

import com.parse.ParseConfig
import timber.log.Timber

class ParseConfigRepository {

    private var currentParseConfig = ParseConfig.getCurrentConfig()

    init {
        ParseConfig.getInBackground { config, error ->
            if (error?.cause != null || config == null) {
                if (error != null && error.cause != null) Timber.e(error.cause)
                currentParseConfig = ParseConfig.getCurrentConfig()
            } else {
                currentParseConfig = config
            }
        }
    }

    /**
     * @return the cached parse config whether the request finished or not
     */
    fun getParseConfig(): ParseConfig {
        return currentParseConfig
    }
}
