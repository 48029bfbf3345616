package app.injection;

import com.google.common.collect.ImmutableMap;

import api.CheckoutApi;
import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.offline.client.ui.checkout.viewmodel.CheckoutViewModel;
import kr.jalveren.clazz.offline.client.ui.checkout.views.CheckoutActivity;
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil;
import retrofit2.Retrofit;

/**
 * Injector for the offline class checkout (CheckoutActivity, which the booking's persons step opens with the order
 * sheet): its view model factory serves the checkout view model over the class service (CheckoutApi) of the app's API
 * client, and the page-view logger.
 */
public final class OfflineClassCheckoutInjector implements AndroidInjector {
  public final AppComponent component;

  public OfflineClassCheckoutInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    CheckoutActivity activity = (CheckoutActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    CheckoutApi api = ((Retrofit) this.component.clientFactoryProvider.get()).create(CheckoutApi.class);
    activity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(
        CheckoutViewModel.class, () -> new CheckoutViewModel(api, component.application)));
    activity.analyticsUtil = (AnalyticsUtil) this.component.sessionProvider.get();
  }
}
