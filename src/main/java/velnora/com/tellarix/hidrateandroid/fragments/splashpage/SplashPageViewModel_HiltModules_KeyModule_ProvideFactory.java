/*
 * Factory that supplies the splash view model's key string from KeyModule. It rejects a null
 * result.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SplashPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SplashPageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * This is the holder idiom. The single shared instance is created lazily on the first create()
     * call, and class initialization keeps that creation thread-safe.
     */
    private static final SplashPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SplashPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
