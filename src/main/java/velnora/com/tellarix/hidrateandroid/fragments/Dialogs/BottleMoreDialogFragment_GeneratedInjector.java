/*
 * Declares the method a Hilt component uses to inject BottleMoreDialogFragment's fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs;

public interface BottleMoreDialogFragment_GeneratedInjector {
    void injectBottleMoreDialogFragment(BottleMoreDialogFragment bottleMoreDialogFragment);
}
