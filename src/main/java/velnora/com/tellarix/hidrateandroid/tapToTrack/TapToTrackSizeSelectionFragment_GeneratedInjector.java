/*
 * Declares one method that takes a TapToTrackSizeSelectionFragment, for injecting its
 * dependencies.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack;

public interface TapToTrackSizeSelectionFragment_GeneratedInjector {
  void injectTapToTrackSizeSelectionFragment(
      TapToTrackSizeSelectionFragment tapToTrackSizeSelectionFragment);
}
