/*
 * Supplies DiscoveryFragment with its tooltip view-model factory. The constructor wraps the
 * discovery API provider in a ProviderFactory and places it with the preference storage provider
 * in the a and b fields of a pz_2 source. That source is wrapped in a ServiceFactory and cached.
 * inject sets the fragment's androidInjector from the component and its viewModelFactory from the
 * cached value.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import com.google.android.gms.internal.ads.pz_2;
import app.factory.ProviderFactory;
import app.factory4.DiscoveryTooltipViewModel;
import app.factory4.ServiceFactory;
import api2.DiscoveryApi;
import app.prefs.PreferenceStorage;
import discovery.ui.DiscoveryFragment;
import dagger.android.AndroidInjector;
import app.inject.Provider;

public final class ContentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public ContentMembersInjector(AppComponent appComponent) {
    this.component = appComponent;
    Provider<DiscoveryApi> contentRepository = appComponent.discoveryApiProvider;
    // The provider factory uses selector 27 (the discovery tab menu ApiHolder) on the discovery API;
    // the preference storage goes to the view-model source directly, without a factory.
    ProviderFactory common = new ProviderFactory(contentRepository, 27);
    Provider<PreferenceStorage> contentCache = appComponent.preferenceStorageProvider;
    // pz_2 is filled by field assignment rather than constructor arguments, so a holds the wrapped
    // discovery API and b the unwrapped preference storage provider.
    pz_2 viewModelSource = new pz_2();
    viewModelSource.a = common;
    viewModelSource.b = contentCache;
    ServiceFactory viewModelFactory = new ServiceFactory(viewModelSource);
    presenterProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    DiscoveryFragment screen = (DiscoveryFragment) instance;
    screen.androidInjector = component.activityInjector();
    screen.viewModelFactory = (DiscoveryTooltipViewModel.ViewModelFactory) presenterProvider.value;
  }
}
