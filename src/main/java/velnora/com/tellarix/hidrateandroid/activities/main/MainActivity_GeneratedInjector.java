package velnora.com.tellarix.hidrateandroid.activities.main;

/**
 * Entry point through which a MainActivity's fields get injected.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
