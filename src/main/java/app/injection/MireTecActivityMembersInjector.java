/*
 * Creates a MireTec presenter factory and a view-model factory in its constructor, each wrapped in
 * a caching provider. inject casts their values onto a MireTecActivity, together with the
 * component's activity injector. The view-model factory takes two things: a dependency pair of a
 * mapper over a product domain factory and a context interactor, plus a context-and-favorite
 * provider built inline.
 */
package app.injection;

import categorybestlist.MireTecListViewModel;
import app.productcategory.StoreViewModel;
import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity;

/**
 * Wires MireTecActivity with a presenter factory and a view-model factory, each held in a
 * caching provider that is built once per injector.
 */
public final class MireTecActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the MireTecPresenterFactory; inject casts its value to MireTecListViewModel.Factory and
   * stores it as productListFactory.
   */
  public final caching.CachingProvider mireTecPresenterProvider;

  /**
   * Holds the view-model factory; inject casts its value to StoreViewModel.Factory.
   */
  public final caching.CachingProvider mireTecAdapterProvider;

  public MireTecActivityMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    miretec.MireTecPresenterFactory presenterFactory = new miretec.MireTecPresenterFactory();
    this.mireTecPresenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.ProductApi> productRepositoryProvider = appComponent.productApiProvider;
    app.dispatch3.ServiceProviderFactory productDomainFactory = new app.dispatch3.ServiceProviderFactory(productRepositoryProvider, 21);
    // The mapper wraps the product domain factory, not the product provider itself, so product
    // data reaches the view model through both layers.
    mapper.MapperFactory mapperFactory = new mapper.MapperFactory(productDomainFactory, 3);
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    providers.ServiceFactory contextInteractorFactory = new providers.ServiceFactory(contextProvider, 23);
    bundle.DependencyPair dependencyPair = new bundle.DependencyPair(mapperFactory, contextInteractorFactory);
    // contextProvider feeds both the interactor inside the pair and the favorite provider built
    // inline here.
    categorybestviewmodel.MireTecViewModelFactory viewModelFactory = new categorybestviewmodel.MireTecViewModelFactory(dependencyPair,
        new app.di.ContextDependencyProvider(contextProvider, appComponent.favoriteApiProvider, 2));
    this.mireTecAdapterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    MireTecActivity activity = (MireTecActivity) instance;
    activity.androidInjector = appComponent.activityInjector();
    activity.productListFactory = (MireTecListViewModel.Factory) mireTecPresenterProvider.value;
    activity.viewModelFactory = (StoreViewModel.Factory) mireTecAdapterProvider.value;
  }
}
