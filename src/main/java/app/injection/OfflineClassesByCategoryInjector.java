package app.injection;

import api.CheckoutApi;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.offline.client.ui.categories.views.ClassesByCategoryActivity;
import retrofit2.Retrofit;

/**
 * Injector for the offline classes of one category or region (ClassesByCategoryActivity): the class service
 * (CheckoutApi) of the app's API client.
 */
public final class OfflineClassesByCategoryInjector implements AndroidInjector {
  public final AppComponent component;

  public OfflineClassesByCategoryInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    ClassesByCategoryActivity activity = (ClassesByCategoryActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    activity.api = ((Retrofit) this.component.clientFactoryProvider.get()).create(CheckoutApi.class);
  }
}
