/*
 * Fills SinglePurchaseShoppingBasketActivity with a cart log-service factory and a cart view-model
 * factory. The constructor builds sixteen providers over the misc, cart, context and product APIs,
 * plus a local-settings switch inside switchingProvider. It passes all sixteen to
 * CartUseCaseGroup, then wraps the group in a ListAdapter and the CartViewModelFactory. Only the
 * two CachingProvider fields outlive the constructor, and inject reads just those.
 */
package app.injection;

import injection.AppComponent;

import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService;
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogServiceFactory;
import kr.zalnobex.me.idus.presentation.cart.main.view.SinglePurchaseShoppingBasketActivity;
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel;
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModelFactory;

import cache.CachingProvider;
import app.cart.usecase.CartUseCaseGroup;
import app.cart.usecase.ListAdapter;
import cases.CaseProvider;
import provider.factory.PostSignInStore;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import app.provider.SwitchingProvider;
import app.di.ScreenProviderSwitch;
import app.di.StringProviderSwitch;

public final class SinglePurchaseShoppingBasketActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public SinglePurchaseShoppingBasketActivityInjector(AppComponent component) {
    this.component = component;
    CartLogServiceFactory logServiceFactory = new CartLogServiceFactory();
    this.firstProvider = new CachingProvider(2, logServiceFactory);
    // The two misc API wrappers come first in CartUseCaseGroup's argument list. Number suffixes in
    // variable names, such as 13 or 10, repeat the value passed to each constructor.
    PostSignInStore basketCommonSwitch = new PostSignInStore(component.miscApiProvider, 17);
    StringProviderSwitch basketStringSwitch = new StringProviderSwitch(component.miscApiProvider, 26);
    // The same class over the cart API, once with 13 and once with 12 (commandSwitch12 below),
    // gives two separate providers.
    app.dispatch3.ServiceProviderFactory commandSwitch13 = new app.dispatch3.ServiceProviderFactory(component.cartApiProvider, 13);
    ScreenProviderSwitch screenSwitch10 = new ScreenProviderSwitch(component.cartApiProvider, 10);
    app.dispatch.ProviderFactory cartFactory13 = new app.dispatch.ProviderFactory(component.cartApiProvider, 13);
    CaseProvider caseProvider6 = new CaseProvider(component.cartApiProvider, 6);
    app.dispatch3.ServiceProviderFactory commandSwitch12 = new app.dispatch3.ServiceProviderFactory(component.cartApiProvider, 12);
    StringProviderSwitch stringSwitch13 = new StringProviderSwitch(component.cartApiProvider, 13);
    // preferencesSwitch is used twice: inside switchingProvider and again as ListAdapter's third
    // argument.
    PostSignInStore preferencesSwitch = new PostSignInStore(component.localSettingsProvider, 6);
    SwitchingProvider switchingProvider = new SwitchingProvider(component.contextProvider, preferencesSwitch, 2);
    // DependencyProvider here wraps the cart API with 12. Other injectors use the same class over
    // the context with 16 or 24.
    DependencyProvider dependencyProvider = new DependencyProvider(component.cartApiProvider, 12);
    ScreenProviderSwitch productScreenSwitch = new ScreenProviderSwitch(component.productApiProvider, 12);
    CaseProvider productCaseProvider = new CaseProvider(component.productApiProvider, 25);
    StringProviderSwitch productStringSwitch = new StringProviderSwitch(component.productApiProvider, 11);
    app.dispatch3.ApiProviderFactory querySwitch13 = new app.dispatch3.ApiProviderFactory(component.cartApiProvider, 13);
    StringProviderSwitch stringSwitch14 = new StringProviderSwitch(component.cartApiProvider, 14);
    ScreenProviderSwitch screenSwitch11 = new ScreenProviderSwitch(component.cartApiProvider, 11);
    // The sixteen arguments are positional. Swapping two of the same class, such as stringSwitch13
    // and stringSwitch14, still compiles but hands the group the wrong provider.
    CartUseCaseGroup useCases = new CartUseCaseGroup(basketCommonSwitch, basketStringSwitch, commandSwitch13, screenSwitch10, cartFactory13, caseProvider6, commandSwitch12, stringSwitch13, switchingProvider, dependencyProvider, productScreenSwitch, productCaseProvider, productStringSwitch, querySwitch13, stringSwitch14, screenSwitch11);
    app.dispatch.ProviderFactory contextCartFactory = new app.dispatch.ProviderFactory(component.contextProvider, 0);
    // ListAdapter takes a leading 0, the use case group, preferencesSwitch again, and a
    // context-backed ProviderFactory built with 0.
    ListAdapter cartListUsecase = new ListAdapter(0, useCases, preferencesSwitch, contextCartFactory);
    CartViewModelFactory viewModelFactory = new CartViewModelFactory(cartListUsecase);
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    SinglePurchaseShoppingBasketActivity res = (SinglePurchaseShoppingBasketActivity) instance;
    res.androidInjector = this.component.activityInjector();
    // The log-service factory comes from firstProvider and the view-model factory from
    // secondProvider, and each cast requires the matching type.
    res.cartLogServiceFactory = (CartLogService.Factory) this.firstProvider.value;
    res.viewModelFactory = (CartViewModel.Factory) this.secondProvider.value;
  }
}
