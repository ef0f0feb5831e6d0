/*
 * Declares the method through which NFCBottleStatusCell receives its injected dependencies.
 */
package velnora.com.tellarix.hidrateandroid.views;

public interface NFCBottleStatusCell_GeneratedInjector {
  void injectNFCBottleStatusCell(NFCBottleStatusCell nFCBottleStatusCell);
}
