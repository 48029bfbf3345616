package app.injection;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import api.CheckoutApi;
import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.offline.client.ui.location.viewmodel.LocalClassesViewModel;
import kr.jalveren.clazz.offline.client.ui.location.views.LocalClassesActivity;
import kr.jalveren.iduscommon.v2.util.LocationUtil;
import retrofit2.Retrofit;

/**
 * Injector for the offline classes near the user's place (LocalClassesActivity, the class home's nearest section's
 * "see all"): its view model over the class service of the app's API client, with the user's stored location
 * (LocationUtil), as the class home's injector sets it.
 */
public final class OfflineLocalClassesInjector implements AndroidInjector {
  public final AppComponent component;

  public OfflineLocalClassesInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    LocalClassesActivity activity = (LocalClassesActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
    creators.put(LocalClassesViewModel.class, () -> {
      LocalClassesViewModel viewModel = new LocalClassesViewModel(retrofit.create(CheckoutApi.class), component.application);
      viewModel.locationUtil = new LocationUtil(component.application);
      return viewModel;
    });
    activity.viewModelFactory = new ViewModelFactory(creators);
  }
}
