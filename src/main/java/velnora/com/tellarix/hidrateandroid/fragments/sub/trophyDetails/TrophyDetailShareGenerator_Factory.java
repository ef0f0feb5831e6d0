/*
 * Creates TrophyDetailShareGenerator objects from a ParseConfig and a User, each taken from its
 * own provider when get is called. newInstance accepts both values directly for callers that
 * already have them.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails;

import com.parse.ParseConfig;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class TrophyDetailShareGenerator_Factory implements Factory<TrophyDetailShareGenerator> {
  private final Provider<ParseConfig> parseConfigProvider;

  private final Provider<User> userProvider;

  public TrophyDetailShareGenerator_Factory(Provider<ParseConfig> parseConfigProvider,
      Provider<User> userProvider) {
    this.parseConfigProvider = parseConfigProvider;
    this.userProvider = userProvider;
  }

  @Override
  public TrophyDetailShareGenerator get() {
    // Each call builds a new generator and asks both providers again, so whether the config and
    // the user are shared depends on how those providers are scoped.
    return newInstance(parseConfigProvider.get(), userProvider.get());
  }

  public static TrophyDetailShareGenerator_Factory create(
      Provider<ParseConfig> parseConfigProvider, Provider<User> userProvider) {
    return new TrophyDetailShareGenerator_Factory(parseConfigProvider, userProvider);
  }

  public static TrophyDetailShareGenerator newInstance(ParseConfig parseConfig, User user) {
    return new TrophyDetailShareGenerator(parseConfig, user);
  }
}
