/*
 * Hilt entry point installed in FragmentComponent; the component implements it, and its single
 * method fills the @Inject fields of CalibrateFragmentProperUse.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CalibrateFragmentProperUse.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CalibrateFragmentProperUse_GeneratedInjector {
  void injectCalibrateFragmentProperUse(CalibrateFragmentProperUse calibrateFragmentProperUse);
}
