/*
 * Puts a ParseConfig into the Dagger graph. Each get() asks the provider for a
 * ParseConfigRepository and passes it, with the held module, to the static provideParseConfig. The
 * static method can also be called without a factory object. It throws at once if the module
 * returns null, instead of passing null on.
 */
package velnora.com.tellarix;

import com.parse.ParseConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the ParseConfig that ParseConfigModule reads from its repository.
 */
public final class ParseConfigModule_ProvideParseConfigFactory implements Factory<ParseConfig> {
  private final ParseConfigModule module;

  /**
   * The provider is asked on every get(), so whether the repository is shared depends only on what
   * the provider hands back.
   */
  private final Provider<ParseConfigRepository> parseConfigRepositoryProvider;

  public ParseConfigModule_ProvideParseConfigFactory(ParseConfigModule module, Provider<ParseConfigRepository> parseConfigRepositoryProvider) {
    this.module = module;
    this.parseConfigRepositoryProvider = parseConfigRepositoryProvider;
  }

  @Override
  public ParseConfig get() {
    return provideParseConfig(module, parseConfigRepositoryProvider.get());
  }

  public static ParseConfigModule_ProvideParseConfigFactory create(ParseConfigModule module, Provider<ParseConfigRepository> parseConfigRepositoryProvider) {
    return new ParseConfigModule_ProvideParseConfigFactory(module, parseConfigRepositoryProvider);
  }

  public static ParseConfig provideParseConfig(ParseConfigModule instance, ParseConfigRepository parseConfigRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideParseConfig(parseConfigRepository));
  }
}
