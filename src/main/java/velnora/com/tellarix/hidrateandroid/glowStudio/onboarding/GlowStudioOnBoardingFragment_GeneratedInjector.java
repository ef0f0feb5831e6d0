/*
 * Declares the one method through which a GlowStudioOnBoardingFragment receives its dependencies.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.onboarding;

public interface GlowStudioOnBoardingFragment_GeneratedInjector {
  
  void injectGlowStudioOnBoardingFragment(GlowStudioOnBoardingFragment glowStudioOnBoardingFragment);
}
