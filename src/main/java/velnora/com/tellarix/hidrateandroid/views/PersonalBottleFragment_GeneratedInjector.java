/*
 * Hilt entry-point interface, installed in the fragment component, whose one method fills the
 * @Inject fields of PersonalBottleFragment.
 */
package velnora.com.tellarix.hidrateandroid.views;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PersonalBottleFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PersonalBottleFragment_GeneratedInjector {
  void injectPersonalBottleFragment(PersonalBottleFragment personalBottleFragment);
}
