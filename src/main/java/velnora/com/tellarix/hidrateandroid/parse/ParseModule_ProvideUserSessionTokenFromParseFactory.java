/*
 * Supplies the UserSessionToken from ParseModule, rejecting a null result through
 * checkNotNullFromProvides.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import com.tellarix.networking.UserSessionToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParseModule_ProvideUserSessionTokenFromParseFactory implements Factory<UserSessionToken> {
  @Override
  public UserSessionToken get() {
    return provideUserSessionTokenFromParse();
  }

  /**
   * The factory holds no state, so create returns the one instance from InstanceHolder, which the
   * JVM initializes on first access; the token itself is not cached and comes from the module on
   * every get.
   */
  public static ParseModule_ProvideUserSessionTokenFromParseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSessionToken provideUserSessionTokenFromParse() {
    return Preconditions.checkNotNullFromProvides(ParseModule.INSTANCE.provideUserSessionTokenFromParse());
  }

  private static final class InstanceHolder {
    private static final ParseModule_ProvideUserSessionTokenFromParseFactory INSTANCE = new ParseModule_ProvideUserSessionTokenFromParseFactory();
  }
}
