/*
 * Declares the hook Hilt uses to inject a LiquidInfoFragment's dependencies.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info;

public interface LiquidInfoFragment_GeneratedInjector {
  void injectLiquidInfoFragment(LiquidInfoFragment liquidInfoFragment);
}
