/*
 * Declares the method a dependency graph calls to fill the injected fields of a
 * ProfileComposeFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

public interface ProfileComposeFragment_GeneratedInjector {
  void injectProfileComposeFragment(ProfileComposeFragment profileComposeFragment);
}
