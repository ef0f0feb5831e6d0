/*
 * Puts a ParseConfigRepository into the Dagger graph by calling provideParseConfigRepository on
 * the held module. No result is cached here, so each get() calls the module again unless the
 * component caches it. A null from the module throws in the static method and is never passed on.
 */
package velnora.com.tellarix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the ParseConfigRepository that ParseConfigModule creates.
 */
public final class ParseConfigModule_ProvideParseConfigRepositoryFactory implements Factory<ParseConfigRepository> {
  private final ParseConfigModule module;

  public ParseConfigModule_ProvideParseConfigRepositoryFactory(ParseConfigModule module) {
    this.module = module;
  }

  @Override
  public ParseConfigRepository get() {
    return provideParseConfigRepository(module);
  }

  public static ParseConfigModule_ProvideParseConfigRepositoryFactory create(ParseConfigModule module) {
    return new ParseConfigModule_ProvideParseConfigRepositoryFactory(module);
  }

  public static ParseConfigRepository provideParseConfigRepository(ParseConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideParseConfigRepository());
  }
}
