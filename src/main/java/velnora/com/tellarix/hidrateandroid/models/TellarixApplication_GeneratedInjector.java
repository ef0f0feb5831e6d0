package velnora.com.tellarix.hidrateandroid.models;

/**
 * Entry point through which a TellarixApplication's fields get injected.
 */
public interface TellarixApplication_GeneratedInjector {
  void injectTellarixApplication(TellarixApplication tellarixApplication);
}
