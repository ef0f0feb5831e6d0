/*
 * Fills the analyticsManager and socialServiceManager fields of a SocialFragment that already
 * exists. injectMembers takes a value from each provider every time it runs and assigns it through
 * the two static helpers. Other code can call those helpers directly with values it already holds.
 * This class does not create the fragment; it only writes the two fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root;

import com.tellarix.networking.managers.SocialServiceManager;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class SocialFragment_MembersInjector implements MembersInjector<SocialFragment> {
  /**
   * Queried once per injectMembers call, not once per injector.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  public SocialFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SocialServiceManager> socialServiceManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.socialServiceManagerProvider = socialServiceManagerProvider;
  }

  public static MembersInjector<SocialFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SocialServiceManager> socialServiceManagerProvider) {
    return new SocialFragment_MembersInjector(analyticsManagerProvider, socialServiceManagerProvider);
  }

  @Override
  public void injectMembers(SocialFragment instance) {
    // Analytics is assigned first; if its provider throws, the social service field is not
    // written.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSocialServiceManager(instance, socialServiceManagerProvider.get());
  }

  /**
   * Assigns the field directly, so SocialFragment.analyticsManager must not be private for this
   * package to reach it.
   */
  public static void injectAnalyticsManager(SocialFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Same direct field write as above; calling it again replaces the earlier value.
   */
  public static void injectSocialServiceManager(SocialFragment instance,
      SocialServiceManager socialServiceManager) {
    instance.socialServiceManager = socialServiceManager;
  }
}
