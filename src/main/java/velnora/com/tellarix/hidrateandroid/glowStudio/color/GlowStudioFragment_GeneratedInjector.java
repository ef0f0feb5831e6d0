/*
 * Declares one method that takes a GlowStudioFragment so its dependencies can be injected.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color;

public interface GlowStudioFragment_GeneratedInjector {
  void injectGlowStudioFragment(GlowStudioFragment glowStudioFragment);
}
