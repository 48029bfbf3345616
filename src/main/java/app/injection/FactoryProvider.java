package app.injection;

import injection.AppComponent;

import brireto.DependencyProvider;

/**
 * Provides a new injector factory on every get call; each case pairs a factory class with a fixed
 * index passed to it.
 */
public final class FactoryProvider implements DependencyProvider {
  public final int index;
  public final AppComponent component;
  public FactoryProvider(AppComponent component, int index) {
    this.index = index;
    this.component = component;
  }

  @Override
  public final Object get() {
    // An index outside 0 to 11 falls to default and returns SupplementaryInjectorFactory with
    // index 7.
    switch (index) {
      case 0:
      // Every case passes component.appComponent, not component itself.
      return new PrimaryInjectorFactory(component.appComponent, 0);
      case 1:
      return new SecondaryInjectorFactory(component.appComponent, 11);
      case 2:
      return new SharedInjectorFactory(component.appComponent, 2);
      case 3:
      return new CommonInjectorFactory(component.appComponent, 0);
      case 4:
      return new SharedInjectorFactory(component.appComponent, 5);
      case 5:
      return new SharedInjectorFactory(component.appComponent, 1);
      case 6:
      return new GeneralInjectorFactory(component.appComponent, 3);
      case 7:
      return new ExtraInjectorFactory(component.appComponent, 2);
      case 8:
      return new AdditionalInjectorFactory(component.appComponent, 0);
      case 9:
      // Index 8 makes ScreenInjectorFactory build the PushSchemeActivity injector.
      return new ScreenInjectorFactory(component.appComponent, 8);
      case 10:
      return new AuxiliaryInjectorFactory(component.appComponent, 11);
      default:
      return new SupplementaryInjectorFactory(component.appComponent, 7);
    }
  }
}
