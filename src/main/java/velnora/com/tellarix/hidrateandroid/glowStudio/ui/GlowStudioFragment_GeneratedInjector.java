/*
 * Declares the method through which GlowStudioFragment receives its injected dependencies.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui;

public interface GlowStudioFragment_GeneratedInjector {
  void injectGlowStudioFragment(GlowStudioFragment glowStudioFragment);
}
