/*
 * Fills the makeItGlowUseCase field of a PushBroadcastReceiver after the receiver is created.
 * injectMembers takes a use case from the provider on each call and assigns it through the static
 * injectMakeItGlowUseCase, which writes the field directly, so that field must stay reachable from
 * this package.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushBroadcastReceiver_MembersInjector implements MembersInjector<PushBroadcastReceiver> {
  private final Provider<MakeItGlowUseCase> makeItGlowUseCaseProvider;

  public PushBroadcastReceiver_MembersInjector(
      Provider<MakeItGlowUseCase> makeItGlowUseCaseProvider) {
    this.makeItGlowUseCaseProvider = makeItGlowUseCaseProvider;
  }

  public static MembersInjector<PushBroadcastReceiver> create(
      Provider<MakeItGlowUseCase> makeItGlowUseCaseProvider) {
    return new PushBroadcastReceiver_MembersInjector(makeItGlowUseCaseProvider);
  }

  @Override
  public void injectMembers(PushBroadcastReceiver instance) {
    injectMakeItGlowUseCase(instance, makeItGlowUseCaseProvider.get());
  }

  public static void injectMakeItGlowUseCase(PushBroadcastReceiver instance,
      MakeItGlowUseCase makeItGlowUseCase) {
    instance.makeItGlowUseCase = makeItGlowUseCase;
  }
}
