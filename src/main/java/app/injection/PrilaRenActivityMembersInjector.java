/*
 * Builds a logger factory and a sent gift view-model factory once, each behind a caching provider.
 * inject assigns their values, cast to the activity's field types, to a PrilaRenActivity along
 * with the component's activity injector. The view-model factory gets three lambda providers
 * rather than prebuilt objects.
 */
package app.injection;

import app.gift.lanretor.GiftLanreTorLogger;
import lanretor.PrilaRenViewModel;
import injection.AppComponent;

import android.content.Context;

import api.holders.ApiHolderC;
import gift.detail.GiftDetailSpacing;
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view.PrilaRenStringProvider;
import usecase.GiftOccasionViewModel;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity;

/**
 * Wires PrilaRenActivity; the gift repository provider feeds three factories, gathered into
 * one dependency object.
 */
public final class PrilaRenActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the PrilaRenPresenterFactory; inject casts its value to GiftLanreTorLogger.Factory and
   * stores it as loggerFactory.
   */
  public final caching.CachingProvider presenterProvider;

  /**
   * Holds the view-model factory; inject casts its value to PrilaRenViewModel.Factory.
   */
  public final caching.CachingProvider adapterProvider;

  public PrilaRenActivityMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    sentgift.PrilaRenPresenterFactory presenterFactory = new sentgift.PrilaRenPresenterFactory();
    this.presenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.GiftApi> giftRepositoryProvider = appComponent.giftApiProvider;
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    // The three providers build what the view model takes - the gift use case over the gift API holder, the sent gift
    // strings and the detail spacing over the context.
    app.inject.Provider<GiftOccasionViewModel> useCase = () -> new GiftOccasionViewModel(new ApiHolderC(giftRepositoryProvider.get()));
    app.inject.Provider<PrilaRenStringProvider> strings = () -> new PrilaRenStringProvider(contextProvider.get());
    // Uses the same contextProvider as the strings lambda, but each get yields a separate
    // GiftDetailSpacing.
    app.inject.Provider<GiftDetailSpacing> spacing = () -> new GiftDetailSpacing(contextProvider.get());
    sentgiftviewmodel.PrilaRenViewModelFactory viewModelFactory = new sentgiftviewmodel.PrilaRenViewModelFactory(useCase, strings, spacing);
    this.adapterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException for any other type before any activity field is written.
    PrilaRenActivity activity = (PrilaRenActivity) instance;
    activity.androidInjector = appComponent.activityInjector();
    activity.loggerFactory = (GiftLanreTorLogger.Factory) presenterProvider.value;
    activity.viewModelFactory = (PrilaRenViewModel.Factory) adapterProvider.value;
  }
}
