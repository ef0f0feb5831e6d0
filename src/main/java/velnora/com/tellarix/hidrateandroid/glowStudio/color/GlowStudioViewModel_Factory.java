/*
 * Creates GlowStudioViewModel instances by passing a GlowStudioServiceManager taken from a stored
 * provider to the view model's constructor. create wraps the provider, get resolves it anew for
 * each view model, and newInstance builds one from a manager supplied directly.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color;

import com.tellarix.networking.managers.GlowStudioServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlowStudioViewModel_Factory implements Factory<GlowStudioViewModel> {
  private final Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider;

  public GlowStudioViewModel_Factory(
      Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider) {
    this.glowStudioServiceManagerProvider = glowStudioServiceManagerProvider;
  }

  @Override
  public GlowStudioViewModel get() {
    // Resolving the provider here, not in the constructor, defers the lookup until a view model is
    // actually requested.
    return newInstance(glowStudioServiceManagerProvider.get());
  }

  public static GlowStudioViewModel_Factory create(
      Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider) {
    return new GlowStudioViewModel_Factory(glowStudioServiceManagerProvider);
  }

  public static GlowStudioViewModel newInstance(GlowStudioServiceManager glowStudioServiceManager) {
    return new GlowStudioViewModel(glowStudioServiceManager);
  }
}
