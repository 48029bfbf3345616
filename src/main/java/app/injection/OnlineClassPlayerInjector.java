package app.injection;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.online.client.api.PlayerApi;
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel;
import kr.jalveren.clazz.online.client.ui.player.views.PlayerActivity;
import retrofit2.Retrofit;

/**
 * Injector for the online class player screen (PlayerActivity, opened by the class detail's free sample course): its
 * view model factory serves the player's view model over the player service of the app's API client.
 */
public final class OnlineClassPlayerInjector implements AndroidInjector {
  public final AppComponent component;

  public OnlineClassPlayerInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    PlayerActivity activity = (PlayerActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
    creators.put(PlayerViewModel.class, () -> new PlayerViewModel(component.application, retrofit.create(PlayerApi.class)));
    activity.viewModelFactory = new ViewModelFactory(creators);
  }
}
