/*
 * A Hilt entry point installed in the fragment component, exposing the method that injects
 * BottleCalibrateFragment's @Inject fields; OriginatingElement ties it to that class.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BottleCalibrateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BottleCalibrateFragment_GeneratedInjector {
  void injectBottleCalibrateFragment(BottleCalibrateFragment bottleCalibrateFragment);
}
