/*
 * Declares the method through which GlowLibUIFragment receives its injected dependencies.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib;

public interface GlowLibUIFragment_GeneratedInjector {
  void injectGlowLibUIFragment(GlowLibUIFragment glowLibUIFragment);
}
