/*
 * Declares one method that injects dependencies into a LoginSignupFragment instance.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.splash;

public interface LoginSignupFragment_GeneratedInjector {
  void injectLoginSignupFragment(LoginSignupFragment fragment);
}
