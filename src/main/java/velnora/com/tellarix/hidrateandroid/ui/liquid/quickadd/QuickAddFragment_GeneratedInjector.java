/*
 * Declares the hook Hilt uses to inject a QuickAddFragment's dependencies.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd;

public interface QuickAddFragment_GeneratedInjector {
  void injectQuickAddFragment(QuickAddFragment quickAddFragment);
}
