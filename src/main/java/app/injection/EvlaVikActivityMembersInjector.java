/*
 * Builds a presenter factory and a checkout view-model factory once in the constructor, each in a
 * caching provider. inject hands both, with the component's activity injector, to an
 * EvlaVikActivity. The view-model factory's input is a composite of a context-based use case
 * factory and an EvlaVikUseCases bundle of three repository factories.
 */
package app.injection;

import brivolio.EvlaVikScreen;
import evlavik.CheckoutViewModel;
import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity;

/**
 * Wires EvlaVikActivity; the gift card repository provider feeds two factories and the
 * account repository one.
 */
public final class EvlaVikActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the EvlaVikPresenterFactory; inject casts its value to EvlaVikScreen.Factory and stores
   * it as viewModelAssistedFactory.
   */
  public final caching.CachingProvider presenterProvider;

  /**
   * Holds the view-model factory; inject casts its value to CheckoutViewModel.Factory.
   */
  public final caching.CachingProvider adapterProvider;

  public EvlaVikActivityMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    evlavik.EvlaVikPresenterFactory presenterFactory = new evlavik.EvlaVikPresenterFactory();
    this.presenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    usecase.SimpleUseCaseFactory contextUseCaseFactory = new usecase.SimpleUseCaseFactory(contextProvider, 13);
    app.inject.Provider<api2.GiftCardApi> giftCardRepositoryProvider = appComponent.giftCardApiProvider;
    // This gift card provider object is reused below for giftCardUseCaseFactory, so two different
    // factory types draw from one source.
    app.dispatch3.ServiceProviderFactory giftCardDomainFactory = new app.dispatch3.ServiceProviderFactory(giftCardRepositoryProvider, 15);
    app.inject.Provider<api2.AccountApi> accountRepositoryProvider = appComponent.accountApiProvider;
    usecase.RepositoryUseCaseFactory accountUseCaseFactory = new usecase.RepositoryUseCaseFactory(accountRepositoryProvider, 26);
    usecase.RepositoryUseCaseFactory giftCardUseCaseFactory = new usecase.RepositoryUseCaseFactory(giftCardRepositoryProvider, 17);
    // Passed in this order: gift card domain factory, account factory, then gift card use case
    // factory, so the account factory sits between the two gift card ones.
    giftcardcheckoutviewmodel.EvlaVikUseCases useCases = new giftcardcheckoutviewmodel.EvlaVikUseCases(giftCardDomainFactory, accountUseCaseFactory, giftCardUseCaseFactory);
    // The context use case factory goes first in the composite, beside the bundle rather than
    // inside it.
    composite.CompositeDependencies dependencies = new composite.CompositeDependencies(contextUseCaseFactory, useCases);
    giftcardcheckoutviewmodel.EvlaVikViewModelFactory viewModelFactory = new giftcardcheckoutviewmodel.EvlaVikViewModelFactory(dependencies);
    this.adapterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    EvlaVikActivity activity = (EvlaVikActivity) instance;
    activity.androidInjector = appComponent.activityInjector();
    activity.viewModelAssistedFactory = (EvlaVikScreen.Factory) presenterProvider.value;
    activity.viewModelFactory = (CheckoutViewModel.Factory) adapterProvider.value;
  }
}
