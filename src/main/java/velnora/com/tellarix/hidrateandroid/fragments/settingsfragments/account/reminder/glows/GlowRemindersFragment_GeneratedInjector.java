/*
 * Declares the one method that fills injected members of a GlowRemindersFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

public interface GlowRemindersFragment_GeneratedInjector {
  void injectGlowRemindersFragment(GlowRemindersFragment glowRemindersFragment);
}
