package app.injection;

import app.gift.lanretor.GiftLanreTorLogger;
import lanretor.PrilaRenViewModel;
import injection.AppComponent;

import android.content.Context;

import com.google.android.gms.internal.ads.p9_2;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity;

/**
 * Wires PrilaRenActivity; the gift repository provider feeds three factories, gathered into
 * one dependency object.
 */
public final class PrilaRenActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final caching.CachingProvider presenterProvider;

  public final caching.CachingProvider adapterProvider;

  public PrilaRenActivityMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    sentgift.PrilaRenPresenterFactory presenterFactory = new sentgift.PrilaRenPresenterFactory();
    this.presenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.GiftApi> giftRepositoryProvider = appComponent.giftApiProvider;
    giftdetail.GiftDetailUseCaseFactory giftUseCaseFactory = new giftdetail.GiftDetailUseCaseFactory(giftRepositoryProvider, 2);
    // Two loader factories read from the same gift repository and differ only by the trailing int,
    // so those numbers must stay matched to their roles.
    loader.LoaderFactory giftLoaderFactory = new loader.LoaderFactory(giftRepositoryProvider, 4);
    loader.LoaderFactory giftInfoLoaderFactory = new loader.LoaderFactory(giftRepositoryProvider, 3);
    // The trailing 3 is a selector, not a count, even though three factories come before it.
    factory.DependencyFactory dependencyFactory = new factory.DependencyFactory(giftUseCaseFactory, giftLoaderFactory, giftInfoLoaderFactory, 3);
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    giftdetail.GiftDetailUseCaseFactory contextUseCaseFactory = new giftdetail.GiftDetailUseCaseFactory(contextProvider, 26);
    loader.LoaderFactory contextLoaderFactory = new loader.LoaderFactory(contextProvider, 15);
    // The argument order is the gift group, then the context use case, then the context loader.
    p9_2 dependencies = new p9_2(dependencyFactory, contextUseCaseFactory, contextLoaderFactory);
    sentgiftviewmodel.PrilaRenViewModelFactory viewModelFactory = new sentgiftviewmodel.PrilaRenViewModelFactory(dependencies);
    this.adapterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    PrilaRenActivity activity = (PrilaRenActivity) instance;
    activity.androidInjector = appComponent.activityInjector();
    activity.loggerFactory = (GiftLanreTorLogger.Factory) presenterProvider.value;
    // The view-model factory interface cast here must be the type built by the factory in the
    // constructor.
    activity.viewModelFactory = (PrilaRenViewModel.Factory) adapterProvider.value;
  }
}
