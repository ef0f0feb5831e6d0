/*
 * Supplies the User from ParseModule. With no dependencies, one shared factory is kept in
 * InstanceHolder, and each get asks the module again and rejects a null result.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParseModule_ProvideParseUserFactory implements Factory<User> {
  @Override
  public User get() {
    return provideParseUser();
  }

  public static ParseModule_ProvideParseUserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static User provideParseUser() {
    return Preconditions.checkNotNullFromProvides(ParseModule.INSTANCE.provideParseUser());
  }

  private static final class InstanceHolder {
    private static final ParseModule_ProvideParseUserFactory INSTANCE = new ParseModule_ProvideParseUserFactory();
  }
}
