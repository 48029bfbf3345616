package app.injection;

import com.google.common.collect.ImmutableMap;

import api.CheckoutApi;
import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.offline.client.ui.location.viewmodel.SettingLocationViewModel;
import kr.jalveren.clazz.offline.client.ui.location.views.SettingLocationActivity;
import kr.jalveren.iduscommon.v2.util.LocationUtil;
import retrofit2.Retrofit;

/**
 * Injector for the offline classes' location setting (SettingLocationActivity, the class home's nearest section's title):
 * its view model over the class service (CheckoutApi: the address search) with the user's stored location
 * (LocationUtil), as the class home's injector sets it.
 */
public final class OfflineSettingLocationInjector implements AndroidInjector {
  public final AppComponent component;

  public OfflineSettingLocationInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    SettingLocationActivity activity = (SettingLocationActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    CheckoutApi api = ((Retrofit) this.component.clientFactoryProvider.get()).create(CheckoutApi.class);
    activity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(SettingLocationViewModel.class, () -> {
      SettingLocationViewModel viewModel = new SettingLocationViewModel(api, component.application);
      viewModel.locationUtil = new LocationUtil(component.application);
      return viewModel;
    }));
  }
}
