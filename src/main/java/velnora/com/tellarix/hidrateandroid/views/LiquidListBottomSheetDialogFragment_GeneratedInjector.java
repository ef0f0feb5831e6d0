/*
 * Declares the method through which LiquidListBottomSheetDialogFragment receives its injected
 * dependencies.
 */
package velnora.com.tellarix.hidrateandroid.views;

public interface LiquidListBottomSheetDialogFragment_GeneratedInjector {
  void injectLiquidListBottomSheetDialogFragment(LiquidListBottomSheetDialogFragment liquidListBottomSheetDialogFragment);
}
