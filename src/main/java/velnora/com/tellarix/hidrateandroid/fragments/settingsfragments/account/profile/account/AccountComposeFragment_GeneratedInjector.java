/*
 * Declares the method a dependency graph calls to fill the injected fields of an
 * AccountComposeFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account;

public interface AccountComposeFragment_GeneratedInjector {
  void injectAccountComposeFragment(AccountComposeFragment accountComposeFragment);
}
