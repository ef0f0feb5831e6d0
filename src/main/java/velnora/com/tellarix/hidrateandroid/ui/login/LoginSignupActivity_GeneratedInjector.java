/*
 * Declares the hook through which an injector fills a LoginSignupActivity.
 */
package velnora.com.tellarix.hidrateandroid.ui.login;

public interface LoginSignupActivity_GeneratedInjector {
  void injectLoginSignupActivity(LoginSignupActivity loginSignupActivity);
}
