/*
 * Declares the one hook through which an add-liquid fragment receives injection.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add;

public interface AddLiquidFragment_GeneratedInjector {
  void injectAddLiquidFragment(AddLiquidFragment addLiquidFragment);
}
