/*
 * Dagger provides one singleton ParseConfigRepository and a Reusable ParseConfig read from it at
 * injection time. An injected config may therefore predate the background fetch.
 */
package velnora.com.tellarix

import com.parse.ParseConfig
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton

@Module
class ParseConfigModule {

    @Reusable
    @Provides
    fun provideParseConfig(parseConfigRepository: ParseConfigRepository): ParseConfig {
        return parseConfigRepository.getParseConfig()
    }

    @Singleton
    @Provides
    fun provideParseConfigRepository(): ParseConfigRepository {
        return ParseConfigRepository()
    }
}
