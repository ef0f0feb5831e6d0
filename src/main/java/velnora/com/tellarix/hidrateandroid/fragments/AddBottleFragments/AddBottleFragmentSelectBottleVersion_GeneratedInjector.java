/*
 * Declares one method that injects dependencies into the AddBottleFragmentSelectBottleVersion
 * instance passed to it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

public interface AddBottleFragmentSelectBottleVersion_GeneratedInjector {
  void injectAddBottleFragmentSelectBottleVersion(
      AddBottleFragmentSelectBottleVersion addBottleFragmentSelectBottleVersion);
}
