package app.injection;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import api.CheckoutApi;
import api.OnlineClassApi;
import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import gq.ImageApis;
import injection.AppComponent;
import retrofit2.Retrofit;

/**
 * Injector for the class review forms: kind 0 the online class's (kr.jalveren.clazz.online.client.ui.review.views.
 * WritingReviewActivity, opened by the my-class detail's review button and the class detail's review title), kind 1
 * the offline class's (kr.jalveren.clazz.offline.client.ui.review.views.WritingReviewActivity, opened by the offline
 * review detail's edit). Each form's view model writes its review over the class service of the app's API client and
 * uploads the chosen pictures over the image service.
 */
public final class ClassReviewInjector implements AndroidInjector {
  public final AppComponent component;
  private final int kind;

  public ClassReviewInjector(AppComponent component, int kind) {
    this.component = component;
    this.kind = kind;
  }

  @Override
  public final void inject(Object instance) {
    Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
    ImageApis imageApis = retrofit.create(ImageApis.class);
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
    if (kind == 1) {
      kr.jalveren.clazz.offline.client.ui.review.views.WritingReviewActivity activity =
          (kr.jalveren.clazz.offline.client.ui.review.views.WritingReviewActivity) instance;
      activity.androidInjector = this.component.activityInjector();
      creators.put(kr.jalveren.clazz.offline.client.ui.review.viewmodel.WritingReviewViewModel.class,
          () -> new kr.jalveren.clazz.offline.client.ui.review.viewmodel.WritingReviewViewModel(component.application,
              imageApis, retrofit.create(CheckoutApi.class)));
      activity.viewModelFactory = new ViewModelFactory(creators);
      return;
    }
    kr.jalveren.clazz.online.client.ui.review.views.WritingReviewActivity activity =
        (kr.jalveren.clazz.online.client.ui.review.views.WritingReviewActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    creators.put(kr.jalveren.clazz.online.client.ui.review.viewmodel.WritingReviewViewModel.class,
        () -> new kr.jalveren.clazz.online.client.ui.review.viewmodel.WritingReviewViewModel(component.application,
            imageApis, retrofit.create(OnlineClassApi.class)));
    activity.viewModelFactory = new ViewModelFactory(creators);
  }
}
