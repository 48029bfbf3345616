/*
 * Creates a ChildFragmentInjector for a ChildFragment, passing both the component and the
 * HostSubcomponent stored at construction, so every injector from one factory gets the same
 * subcomponent.
 */
package app.injection;

import injection.AppComponent;

import child.ChildFragment;
import dagger.android.AndroidInjector;

public final class SubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;
  public final HostSubcomponent subcomponent;
  public SubcomponentFactory(AppComponent component, HostSubcomponent subcomponent) {
    this.component = component;
    this.subcomponent = subcomponent;
  }

  // Rejects a null or wrongly typed instance before building the injector.
  @Override
  public final AndroidInjector create(Object projectFragment) {
    ((ChildFragment) projectFragment).getClass();
    return new ChildFragmentInjector(component, subcomponent);
  }
}
