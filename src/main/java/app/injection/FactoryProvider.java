/*
 * Returns a new injector factory chosen by the fixed index, passing each one selfComponent and a
 * selector of its own. Indices 0 to 10 have explicit cases. Any other value, negatives included,
 * gets SupplementaryInjectorFactory with selector 7. SharedInjectorFactory appears three times,
 * with selectors 2, 5 and 1.
 */
package app.injection;

import injection.AppComponent;

import brireto.DependencyProvider;

public final class FactoryProvider implements DependencyProvider {
  public final int index;
  public final AppComponent component;
  public FactoryProvider(AppComponent component, int index) {
    this.index = index;
    this.component = component;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0:
      // Every case passes component.selfComponent, not component itself.
      return new PrimaryInjectorFactory(component.selfComponent, 0);
      case 1:
      return new SecondaryInjectorFactory(component.selfComponent, 11);
      case 2:
      return new SharedInjectorFactory(component.selfComponent, 2);
      case 3:
      return new CommonInjectorFactory(component.selfComponent, 0);
      case 4:
      return new SharedInjectorFactory(component.selfComponent, 5);
      case 5:
      return new SharedInjectorFactory(component.selfComponent, 1);
      case 6:
      return new GeneralInjectorFactory(component.selfComponent, 3);
      case 7:
      return new ExtraInjectorFactory(component.selfComponent, 2);
      case 8:
      return new AdditionalInjectorFactory(component.selfComponent, 0);
      case 9:
      // Worked case: index 9 gives ScreenInjectorFactory with selector 8. Its create then checks
      // for PushSchemeActivity and returns MultiTargetMembersInjector with variant 3.
      return new ScreenInjectorFactory(component.selfComponent, 8);
      case 10:
      return new AuxiliaryInjectorFactory(component.selfComponent, 11);
      default:
      return new SupplementaryInjectorFactory(component.selfComponent, 7);
    }
  }
}
