/*
 * Hilt entry point installed in FragmentComponent, through which a CalibrateFragmentEmpty instance
 * gets its @Inject fields from that component.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CalibrateFragmentEmpty_GeneratedInjector {
  void injectCalibrateFragmentEmpty(CalibrateFragmentEmpty fragment);
}
