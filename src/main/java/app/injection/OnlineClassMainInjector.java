package app.injection;

import com.google.common.collect.ImmutableMap;

import api.MyClassApi;
import api.OnlineClassApi;
import app.core.ViewModelFactory;
import app.resources.ResourceStringProvider;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.online.client.ui.main.viewmodel.MainViewModel;
import kr.jalveren.clazz.online.client.ui.main.views.MainFragment;
import repository.HomeDataRepository;
import retrofit2.Retrofit;

/**
 * Injector for the online class home (kr.jalveren.clazz.online.client.ui.main.views.MainFragment): its view model
 * factory builds the home's view model over the home's data (repository.HomeDataRepository on the online class and
 * my-class services of the app's API client) and the app's string resources (the sections' default titles).
 */
public final class OnlineClassMainInjector implements AndroidInjector {
  public final AppComponent component;

  public OnlineClassMainInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    MainFragment fragment = (MainFragment) instance;
    fragment.androidInjector = this.component.activityInjector();
    Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
    HomeDataRepository repository = new HomeDataRepository(retrofit.create(OnlineClassApi.class), retrofit.create(MyClassApi.class));
    fragment.viewModelFactory = new ViewModelFactory(ImmutableMap.of(MainViewModel.class,
        () -> new MainViewModel(repository, new ResourceStringProvider(component.application, 0))));
  }
}
