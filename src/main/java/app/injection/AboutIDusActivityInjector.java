/*
 * Builds the view-model factory for AboutIDusActivity in the constructor and reuses it for each
 * inject call. The legacy API provider goes into a StringProviderSwitch with selector 25, and the
 * context provider goes into an ArtistModuleFactory with selector 9. Both feed an
 * AboutViewModelProvider, and the factory over that provider is held in a CachingProvider. inject
 * then sets the activity's androidInjector from component.activityInjector() and its
 * viewModelFactory from the cached value.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import app.about.AboutViewModel;
import about.AboutViewModelFactory;
import aboutdomain.AboutViewModelProvider;
import app.artist.ArtistModuleFactory;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.StringProviderSwitch;

import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity;

public final class AboutIDusActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public AboutIDusActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    app.inject.Provider<app.network.api.IdusApi> userStore = appComponent.legacyApiProvider;
    StringProviderSwitch userUseCase = new StringProviderSwitch(userStore, 25);
    app.inject.Provider<Context> context = appComponent.contextProvider;
    ArtistModuleFactory app = new ArtistModuleFactory(context, 9);
    AboutViewModelProvider viewModelSource = new AboutViewModelProvider(userUseCase, app);
    AboutViewModelFactory viewModelFactory = new AboutViewModelFactory(viewModelSource);
    presenterProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    AboutIDusActivity activity = (AboutIDusActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.viewModelFactory = (AboutViewModel.Factory) presenterProvider.value;
  }
}
