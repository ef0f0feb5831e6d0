/*
 * Declares the method Dagger calls to inject dependencies into a SignupFragment.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.signup;

public interface SignupFragment_GeneratedInjector {
  void injectSignupFragment(SignupFragment signupFragment);
}
