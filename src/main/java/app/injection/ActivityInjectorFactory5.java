/*
 * Builds the injector for one of seven screen types, chosen by the id fixed at construction.
 * create first casts its argument to the screen type for that id. A mismatched object throws
 * ClassCastException, and a null one throws NullPointerException on getClass, before any injector
 * exists. Ids 0 to 5 return injector classes that build their own graph from the component, while
 * id 6 and every other id assemble the injector's providers inline. For example, ObjectProvider's
 * case 5 builds this factory with id 3, so its create expects a NotificationSettingActivity and
 * returns a NotificationSettingInjector.
 */
package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;

import api2.ProductApi;
import api2.UserApi;
import cache.CachingProvider;
import app.datepicker.DatePickerProvider;
import app.datepicker.ForwardingAdapter;
import app.datepicker.SwitchingProvider;
import app.di.ScreenProviderSwitch;
import app.favorite.FavoriteHomeFragment;
import app.filter.listener.SortBottomSheet;
import app.inject.Provider;
import app.scheme.SchemePresenterFactory;
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModelFactoryImpl;
import sort.SortListRepository;
import sort.SortUseCaseGroup;
import provider.factory.PostSignInStore;
import app.subcomponent.ProviderImpl;
import birthday.UpdateBirthdayDialogFragment;
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity;
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity;
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity;
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity;
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity;

public final class ActivityInjectorFactory5 implements AndroidInjector.Factory {
    public final AppComponent component;

    /**
     * Selects the branch of create; any value outside 0 to 6, such as 7 or -1, falls to the
     * birthday dialog branch.
     */
    public final int id;

    public ActivityInjectorFactory5(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object activity) {
        switch (id) {
            case 0:
                {
                    ((PritaNixListActivity) activity).getClass();
                    return new PritaNixListActivityInjector(component);
                }
            case 1:
                {
                    ((FavoriteHomeFragment) activity).getClass();
                    return new ProviderImpl(component);
                }
            case 2:
                {
                    ((DorveZoActivity) activity).getClass();
                    return new DorveZoActivityInjector(component);
                }
            case 3:
                {
                    ((NotificationSettingActivity) activity).getClass();
                    return new NotificationSettingInjector(component);
                }
            case 4:
                {
                    ((PaymentWebActivity) activity).getClass();
                    return new PaymentWebInjector(component);
                }
            case 5:
                {
                    ((SendCouponActivity) activity).getClass();
                    return new SendCouponInjector(component);
                }
            case 6:
                {
                    ((SortBottomSheet) activity).getClass();
                    SchemeMembersInjector sortInjector = new SchemeMembersInjector();
                    SchemePresenterFactory type = new SchemePresenterFactory();
                    // The presenter factory is built without any component dependency.
                    sortInjector.presenterProvider = new CachingProvider(2, type);
                    // The API provider is captured here, but its get runs only when the lambda
                    // below is called, so each call asks it again for the repository's API.
                    Provider<ProductApi> productApiProvider = component.productApiProvider;
                    // The sheet's view model is the v2 SortViewModel: its factory hands out a new sort use-case
                    // group over the product API's sort list repository.
                    SortViewModelFactoryImpl viewerArgsProvider = new SortViewModelFactoryImpl(() -> new SortUseCaseGroup(new SortListRepository(productApiProvider.get())));
                    sortInjector.viewModelProvider = new CachingProvider(2, viewerArgsProvider);
                    return sortInjector;
                }
            default:
                {
                    ((UpdateBirthdayDialogFragment) activity).getClass();
                    ActivityInjector tabListFactory = new ActivityInjector();
                    Provider<UserApi> userApiProvider = component.userApiProvider;
                    // Both stores read the same user API provider, under selectors 4 and 2.
                    // SwitchingProvider with selector 0 combines them, and the chain is wrapped
                    // twice more before caching.
                    PostSignInStore afterLogInUseCaseProvider = new PostSignInStore(userApiProvider, 4);
                    ScreenProviderSwitch nameStoreSwitch = new ScreenProviderSwitch(userApiProvider, 2);
                    SwitchingProvider captionStoreProvider =
                            new SwitchingProvider(afterLogInUseCaseProvider, nameStoreSwitch, 0);
                    ForwardingAdapter adapterCallbackProvider = new ForwardingAdapter(captionStoreProvider);
                    DatePickerProvider datePickerProvider = new DatePickerProvider(adapterCallbackProvider);
                    // ActivityInjector.inject later casts this provider's instance to
                    // DatePickerViewModel.Factory, so the chain must yield that type.
                    tabListFactory.factory = new CachingProvider(2, datePickerProvider);
                    return tabListFactory;
                }
        }
    }
}
