package app.injection;

import com.google.common.collect.ImmutableMap;

import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.offline.client.ui.main.viewmodel.MainViewModel;
import kr.jalveren.clazz.offline.client.ui.main.views.MainFragment;
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil;
import kr.jalveren.iduscommon.v2.util.LocationUtil;
import network.ClassApi;
import retrofit2.Retrofit;

/**
 * Injector for the offline class home (kr.jalveren.clazz.offline.client.ui.main.views.MainFragment): its view model
 * factory builds the home's view model over the class service (network.ClassApi) of the app's API client, with the
 * stored location of the user (LocationUtil) that its nearest classes are asked for; and the analytics helper.
 */
public final class OfflineClassMainInjector implements AndroidInjector {
  public final AppComponent component;

  public OfflineClassMainInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    MainFragment fragment = (MainFragment) instance;
    fragment.androidInjector = this.component.activityInjector();
    ClassApi api = ((Retrofit) this.component.clientFactoryProvider.get()).create(ClassApi.class);
    fragment.viewModelFactory = new ViewModelFactory(ImmutableMap.of(MainViewModel.class, () -> {
      MainViewModel viewModel = new MainViewModel(api, component.application);
      viewModel.locationUtil = new LocationUtil(component.application);
      return viewModel;
    }));
    fragment.analyticsUtil = (AnalyticsUtil) this.component.sessionProvider.get();
  }
}
