package app.injection;

import addresslist.SearchResultItem;
import addresslist.SearchResultItemFactoryImpl;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity;
import provider.factory.PostSignInStore;

/**
 * Injects the shipping address list: the view model factory is built once over the user API and context providers,
 * inject only copies it.
 */
public final class ShippingAddressListActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelProvider;

    public ShippingAddressListActivityInjector(AppComponent component) {
        this.component = component;
        this.viewModelProvider = new CachingProvider(2, new SearchResultItemFactoryImpl(component.userApiProvider,
                new PostSignInStore(component.userApiProvider, 3), component.contextProvider));
    }

    @Override
    public final void inject(Object candidate) {
        ShippingAddressListActivity activity = (ShippingAddressListActivity) candidate;
        activity.androidInjector = this.component.activityInjector();
        activity.viewModelFactory = (SearchResultItem.Factory) this.viewModelProvider.instance;
    }
}
