/*
 * Hilt entry point installed in FragmentComponent; the component implements it, and its single
 * method fills the @Inject fields of CalibrateFragmentSelectBottleSize.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CalibrateFragmentSelectBottleSize.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CalibrateFragmentSelectBottleSize_GeneratedInjector {
  void injectCalibrateFragmentSelectBottleSize(
      CalibrateFragmentSelectBottleSize calibrateFragmentSelectBottleSize);
}
