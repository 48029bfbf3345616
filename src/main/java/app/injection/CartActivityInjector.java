/*
 * Wires the cart screen: the constructor builds two cached factories, one for the cart log service
 * and one for the cart view model, and inject hands them to a CartActivity. The view model chain
 * starts from the component's misc, cart, product, preference and context providers and wraps each
 * in a selector-keyed provider. It then groups sixteen of these into CartUseCaseGroup and passes
 * the group through ListAdapter and CartViewModelFactory. Since both fields are final and set in
 * the constructor, every inject on one injector shares the same two factories.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;

import api2.CartApi;
import api2.MiscApi;
import api2.ProductApi;
import cache.CachingProvider;
import app.cart.usecase.CartUseCaseGroup;
import app.cart.usecase.ListAdapter;
import brireto.DependencyProvider;
import app.di.ScreenProviderSwitch;
import app.di.StringProviderSwitch;
import app.dispatch.ProviderFactory;
import app.inject.Provider;
import app.prefs.PreferenceEditor;
import app.provider.SwitchingProvider;
import provider.factory.PostSignInStore;
import cases.CaseProvider;
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService;
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogServiceFactory;
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity;
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel;
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModelFactory;

public final class CartActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider cartLogFactory;
    public final CachingProvider cartViewModelFactory;

    public CartActivityInjector(AppComponent component) {
        this.component = component;
        CartLogServiceFactory argsFactory = new CartLogServiceFactory();
        this.cartLogFactory = new CachingProvider(2, argsFactory);

        Provider<MiscApi> miscApiProvider = component.miscApiProvider;

        // Each selector-keyed provider is built over one component provider, and the integer picks
        // what it builds, so changing a number changes the dependency without any compile error.
        PostSignInStore cartFilterCheckerProvider = new PostSignInStore(miscApiProvider, 17);

        StringProviderSwitch cartOrderSocketEntityManagerProvider = new StringProviderSwitch(miscApiProvider, 26);

        Provider<CartApi> cartApiProvider = component.cartApiProvider;

        app.dispatch3.ServiceProviderFactory cartFindersProvider = new app.dispatch3.ServiceProviderFactory(cartApiProvider, 13);

        ScreenProviderSwitch updateCartOptionCheckerProvider = new ScreenProviderSwitch(cartApiProvider, 10);

        ProviderFactory suspendedPanelProvider = new ProviderFactory(cartApiProvider, 13);

        CaseProvider cartStoreProvider = new CaseProvider(cartApiProvider, 6);

        app.dispatch3.ServiceProviderFactory cartTypeQueryServiceProvider = new app.dispatch3.ServiceProviderFactory(cartApiProvider, 12);

        StringProviderSwitch cartDataSourceProvider = new StringProviderSwitch(cartApiProvider, 13);

        Provider<PreferenceEditor> preferenceEditorProvider = component.localSettingsProvider;

        // This preference-backed provider feeds two places, the SwitchingProvider below and
        // ListAdapter directly, so both share this one instance.
        PostSignInStore cartMethodQueryServiceProvider = new PostSignInStore(preferenceEditorProvider, 6);

        Provider<Context> contextProvider = component.contextProvider;

        // Combines the context with the preference store above under selector 2.
        SwitchingProvider cartArrayServiceProvider =
                new SwitchingProvider(contextProvider, cartMethodQueryServiceProvider, 2);

        DependencyProvider cartInteractionQueryServiceProvider = new DependencyProvider(cartApiProvider, 12);

        Provider<ProductApi> productApiProvider = component.productApiProvider;

        ScreenProviderSwitch cartCategoryQueryServiceProvider = new ScreenProviderSwitch(productApiProvider, 12);

        CaseProvider productStoreProvider = new CaseProvider(productApiProvider, 25);

        StringProviderSwitch productArrayServiceProvider = new StringProviderSwitch(productApiProvider, 11);

        // Some class and selector pairs repeat on the cart API (app.dispatch3.ServiceProviderFactory 13 and 12,
        // ScreenProviderSwitch 10 and 11); each fills a distinct slot.
        app.dispatch3.ApiProviderFactory cartOptionInteractionProvider = new app.dispatch3.ApiProviderFactory(cartApiProvider, 13);

        StringProviderSwitch orderStoreProvider = new StringProviderSwitch(cartApiProvider, 14);

        ScreenProviderSwitch orderCountProvider = new ScreenProviderSwitch(cartApiProvider, 11);

        // Arguments are positional and several share a type (four StringProviderSwitch, three
        // ScreenProviderSwitch), so reordering same-typed ones still compiles but routes the wrong
        // dependency into a slot.
        CartUseCaseGroup cartUseCaseGroup =
                new CartUseCaseGroup(cartFilterCheckerProvider,
                        cartOrderSocketEntityManagerProvider, cartFindersProvider,
                        updateCartOptionCheckerProvider, suspendedPanelProvider, cartStoreProvider,
                        cartTypeQueryServiceProvider, cartDataSourceProvider,
                        cartArrayServiceProvider, cartInteractionQueryServiceProvider,
                        cartCategoryQueryServiceProvider, productStoreProvider,
                        productArrayServiceProvider, cartOptionInteractionProvider,
                        orderStoreProvider, orderCountProvider);

        // Same ProviderFactory class as the cart API one above, here over the context with
        // selector 0.
        ProviderFactory cartDiffEntityManagerProvider = new ProviderFactory(contextProvider, 0);

        // The leading 0 is ListAdapter's own selector; the group and the two providers follow it.
        ListAdapter taskFactoryProvider =
                new ListAdapter(0, cartUseCaseGroup, cartMethodQueryServiceProvider,
                        cartDiffEntityManagerProvider);

        CartViewModelFactory cartViewModelViewModelProvider = new CartViewModelFactory(taskFactoryProvider);

        this.cartViewModelFactory = new CachingProvider(2, cartViewModelViewModelProvider);
    }

    @Override
    public final void inject(Object o) {
        CartActivity instance = (CartActivity) o;
        // The android injector is fetched from the component on each inject, not stored in a
        // field.
        instance.androidInjector = component.activityInjector();
        // If a provider's instance is not the expected Factory type, the cast throws
        // ClassCastException at inject time.
        instance.cartLogServiceFactory = (CartLogService.Factory) cartLogFactory.instance;
        instance.viewModelFactory = (CartViewModel.Factory) cartViewModelFactory.instance;
    }
}
