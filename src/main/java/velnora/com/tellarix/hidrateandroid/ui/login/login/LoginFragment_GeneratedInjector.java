/*
 * Declares one method that injects dependencies into a given LoginFragment.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
