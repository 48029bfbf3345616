package app.injection;

import com.google.common.collect.ImmutableMap;

import api.MyClassApi;
import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.MyClassListViewModel;
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassListActivity;
import retrofit2.Retrofit;

/**
 * Injector for the my-class list (MyClassListActivity, all of the user's online classes): its view model factory
 * serves the list's view model, built over the my-class service of the app's API client.
 */
public final class MyClassListInjector implements AndroidInjector {
  public final AppComponent component;

  public MyClassListInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    MyClassListActivity activity = (MyClassListActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
    activity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(
        MyClassListViewModel.class, () -> new MyClassListViewModel(retrofit.create(MyClassApi.class))));
  }
}
