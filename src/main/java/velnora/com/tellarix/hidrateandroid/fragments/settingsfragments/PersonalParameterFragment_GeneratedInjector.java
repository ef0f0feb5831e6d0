/*
 * Declares the one method through which a PersonalParameterFragment gets its dependencies
 * injected.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

public interface PersonalParameterFragment_GeneratedInjector {
  void injectPersonalParameterFragment(PersonalParameterFragment personalParameterFragment);
}
