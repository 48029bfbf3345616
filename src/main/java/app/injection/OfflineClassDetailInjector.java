package app.injection;

import com.google.common.collect.ImmutableMap;

import api.CheckoutApi;
import app.core.ViewModelFactory;
import bottombar.BottomBarViewModel;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.offline.client.ui.detail.viewmodel.DetailViewModel;
import kr.jalveren.clazz.offline.client.ui.detail.viewmodel.ReviewsViewModel;
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity;
import kr.jalveren.iduscommon.data.prefs.PreferenceStorage;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import kr.jalveren.iduscommon.v2.ui.tooltip.clazz.ClassTooltipManager;
import pq.CommentApi;
import retrofit2.Retrofit;

/**
 * Injector for the offline class detail (DetailActivity): its view model factory serves the four view models that
 * the screen asks for (the detail, its bottom bar, its reviews section and the comments), built over the class
 * service (CheckoutApi) and the comment service of the app's API client.
 */
public final class OfflineClassDetailInjector implements AndroidInjector {
  public final AppComponent component;

  public OfflineClassDetailInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    DetailActivity activity = (DetailActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
    CheckoutApi api = retrofit.create(CheckoutApi.class);
    activity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(
        DetailViewModel.class, () -> new DetailViewModel(api, component.application,
            new ClassTooltipManager(new PreferenceStorage(component.application))),
        BottomBarViewModel.class, BottomBarViewModel::new,
        ReviewsViewModel.class, () -> new ReviewsViewModel(api, component.application),
        CommentViewModel.class, () -> new CommentViewModel(component.application.getResources(), retrofit.create(CommentApi.class))));
  }
}
