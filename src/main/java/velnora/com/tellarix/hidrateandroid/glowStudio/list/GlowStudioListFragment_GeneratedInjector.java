/*
 * Declares one method that takes a GlowStudioListFragment so its dependencies can be injected.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list;

public interface GlowStudioListFragment_GeneratedInjector {
  void injectGlowStudioListFragment(GlowStudioListFragment glowStudioListFragment);
}
