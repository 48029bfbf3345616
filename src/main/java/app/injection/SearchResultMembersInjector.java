/*
 * Injects a MyInformationFragment. The constructor builds a presenter factory and a view-model
 * factory once, each behind a caching provider. inject sets those and the activity injector, and
 * fetches a login manager from the component on every call. The view-model factory is fed by a
 * DependencyTriple: an eight-factory MyInformationUseCases bundle, a preference-store use case
 * factory and a context service factory. Several factories share component providers: the
 * userApiProvider field backs five of them, and localSettingsProvider two.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;

public final class SearchResultMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the MyInformationPresenterFactory; inject casts its value to MyPageEventHandler.Factory.
   */
  public final caching.CachingProvider keywordPresenterProvider;

  /**
   * Holds the view-model factory; inject casts its value to MyInfoMenuViewModel.Factory.
   */
  public final caching.CachingProvider adapterProvider;

  public SearchResultMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    myinformation.MyInformationPresenterFactory presenterFactory = new myinformation.MyInformationPresenterFactory();
    this.keywordPresenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.UserApi> memberRepositoryProvider = appComponent.userApiProvider;
    member.MemberUseCaseFactory memberUseCaseFactory = new member.MemberUseCaseFactory(memberRepositoryProvider, 0);
    // Read from the same userApiProvider field as memberRepositoryProvider; the separate local
    // only names where it is used.
    app.inject.Provider<api2.UserApi> myInfoRepositoryProvider = appComponent.userApiProvider;
    myinfo.MyInfoUseCaseFactory myInfoUseCaseFactory = new myinfo.MyInfoUseCaseFactory(myInfoRepositoryProvider, 2);
    query.LookupFactory myInfoLookupFactory = new query.LookupFactory(myInfoRepositoryProvider, 2);
    app.inject.Provider<app.prefs.PreferenceStorage> userPreferencesProvider = appComponent.preferenceStorageProvider;
    // Combines the main API and local settings providers; local settings also feeds
    // preferencesUseCaseFactory below.
    app.camera.ProviderFactory profileUseCaseFactory = new app.camera.ProviderFactory(appComponent.mainApiProvider, appComponent.localSettingsProvider, 0);
    app.inject.Provider<api2.UserApi> userActivityStoreProvider = appComponent.userApiProvider;
    operation.OperationFactory userActivityOperationFactory = new operation.OperationFactory(userActivityStoreProvider, 25);
    app.di.StringProviderSwitch preferencesUseCaseFactory = new app.di.StringProviderSwitch(appComponent.localSettingsProvider, 27);
    app.inject.Provider<api2.ProductApi> productRepositoryProvider = appComponent.productApiProvider;
    // Recommendations take the preferences factory, not the raw settings provider, followed by the
    // product provider.
    recommend.RecommendUseCaseFactory recommendUseCaseFactory = new recommend.RecommendUseCaseFactory(preferencesUseCaseFactory, productRepositoryProvider, 3);
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    app.inject.Provider<api2.FavoriteApi> favoriteRepositoryProvider = appComponent.favoriteApiProvider;
    // The same context-plus-favorite construction with 2 is used in the DralaZa, MireTec and
    // real-time discovery injectors.
    app.di.ContextDependencyProvider favoriteUseCaseFactory = new app.di.ContextDependencyProvider(contextProvider, favoriteRepositoryProvider, 2);
    coupon.CommonUseCaseFactory memberCommonUseCaseFactory = new coupon.CommonUseCaseFactory(memberRepositoryProvider, 28);
    // Eight factories in this order: member, my-info, lookup, profile, user activity, recommend,
    // favorite, member common.
    myinformationviewmodel.MyInformationUseCases useCases = new myinformationviewmodel.MyInformationUseCases(memberUseCaseFactory, myInfoUseCaseFactory, myInfoLookupFactory, profileUseCaseFactory, userActivityOperationFactory, recommendUseCaseFactory, favoriteUseCaseFactory, memberCommonUseCaseFactory);
    app.inject.Provider<app.prefs.PreferenceStore> appPreferencesProvider = appComponent.preferenceStoreProvider;
    usecase.StoreUseCaseFactory appPreferencesUseCaseFactory = new usecase.StoreUseCaseFactory(appPreferencesProvider, 14);
    app.di.ServiceFactory contextUseCaseFactory = new app.di.ServiceFactory(contextProvider, 17);
    // The triple keeps the bundle first, then the preference-store factory, then the context
    // factory.
    triple.DependencyTriple dependencies = new triple.DependencyTriple(useCases, appPreferencesUseCaseFactory, contextUseCaseFactory);
    myinformationviewmodel.MyInformationViewModelFactory viewModelFactory = new myinformationviewmodel.MyInformationViewModelFactory(dependencies);
    this.adapterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    myinformation.MyInformationFragment fragment = (myinformation.MyInformationFragment) instance;
    AppComponent component = appComponent;
    fragment.androidInjector = component.activityInjector();
    fragment.presenterFactory = (mypage.tracking.MyPageEventHandler.Factory) keywordPresenterProvider.value;
    fragment.viewModelFactory = (myinfo.menu.MyInfoMenuViewModel.Factory) adapterProvider.value;
    // Unlike the two factories, the login manager is not held in a field of this injector; it is
    // fetched with get on every inject.
    fragment.loginManager = component.loginManagerProvider.get();
  }
}
