/*
 * Dagger factory for a use case with no dependencies: create returns one shared factory, and every
 * get builds a fresh use case.
 */
package velnora.com.tellarix.hidrateandroid.facebook;

import dagger.internal.Factory;

public final class GetTellarixFriendsFromFacebookFriendsUseCase_Factory implements Factory<GetTellarixFriendsFromFacebookFriendsUseCase> {
  @Override
  public GetTellarixFriendsFromFacebookFriendsUseCase get() {
    return newInstance();
  }

  public static GetTellarixFriendsFromFacebookFriendsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTellarixFriendsFromFacebookFriendsUseCase newInstance() {
    return new GetTellarixFriendsFromFacebookFriendsUseCase();
  }

  /**
   * The holder defers creating the shared factory until create first touches it, with class
   * initialization making that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final GetTellarixFriendsFromFacebookFriendsUseCase_Factory INSTANCE = new GetTellarixFriendsFromFacebookFriendsUseCase_Factory();
  }
}
