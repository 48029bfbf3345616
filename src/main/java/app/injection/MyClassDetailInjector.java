package app.injection;

import com.google.common.collect.ImmutableMap;

import api.MyClassApi;
import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.online.client.api.PlayerApi;
import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.MyClassDetailViewModel;
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassDetailActivity;
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import pq.CommentApi;
import retrofit2.Retrofit;

/**
 * Injector for the my-class detail (MyClassDetailActivity, the player page of one of the user's online classes): its
 * view model factory serves the three view models the screen asks for (the class with its curriculum, the comments
 * and the player), built over the my-class, comment and player services of the app's API client.
 */
public final class MyClassDetailInjector implements AndroidInjector {
  public final AppComponent component;

  public MyClassDetailInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    MyClassDetailActivity activity = (MyClassDetailActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
    activity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(
        MyClassDetailViewModel.class, () -> new MyClassDetailViewModel(retrofit.create(MyClassApi.class),
            component.application.getResources()),
        CommentViewModel.class, () -> new CommentViewModel(component.application.getResources(), retrofit.create(CommentApi.class)),
        PlayerViewModel.class, () -> new PlayerViewModel(component.application, retrofit.create(PlayerApi.class))));
  }
}
