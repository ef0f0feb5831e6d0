/*
 * Declares a single method for injecting dependencies into a passed QuickAddWidgetReceiver.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd;

public interface QuickAddWidgetReceiver_GeneratedInjector {
  void injectQuickAddWidgetReceiver(QuickAddWidgetReceiver quickAddWidgetReceiver);
}
