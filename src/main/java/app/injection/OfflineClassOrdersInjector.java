package app.injection;

import com.google.common.collect.ImmutableMap;

import api.CheckoutApi;
import app.core.ViewModelFactory;
import base.BaseFragment;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrderCancelViewModel;
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrderDetailViewModel;
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrdersViewModel;
import kr.jalveren.clazz.offline.client.ui.order.views.OrderCancelDialogFragment;
import kr.jalveren.clazz.offline.client.ui.order.views.OrderDetailActivity;
import kr.jalveren.clazz.offline.client.ui.order.views.OrdersFragment;
import kr.jalveren.clazz.offline.client.ui.review.viewmodel.ReviewDetailViewModel;
import kr.jalveren.clazz.offline.client.ui.review.views.ReviewDetailActivity;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import pq.CommentApi;
import retrofit2.Retrofit;

/**
 * Injector for the offline class orders: kind 0 the order list (OrdersFragment, OrdersViewModel), kind 1 an order's
 * detail (OrderDetailActivity, OrderDetailViewModel), kind 2 the detail's cancel request (OrderCancelDialogFragment,
 * OrderCancelViewModel), kind 3 the review detail that an order opens (ReviewDetailActivity: ReviewDetailViewModel and the
 * review's comments, CommentViewModel); the view models over the class service (CheckoutApi) of the app's API client.
 */
public final class OfflineClassOrdersInjector implements AndroidInjector {
  public final AppComponent component;
  private final int kind;

  public OfflineClassOrdersInjector(AppComponent component, int kind) {
    this.component = component;
    this.kind = kind;
  }

  @Override
  public final void inject(Object instance) {
    CheckoutApi api = ((Retrofit) this.component.clientFactoryProvider.get()).create(CheckoutApi.class);
    if (kind == 0) {
      OrdersFragment fragment = (OrdersFragment) instance;
      ((BaseFragment) fragment).androidInjector = this.component.activityInjector();
      fragment.viewModelFactory = new ViewModelFactory(ImmutableMap.of(
          OrdersViewModel.class, () -> new OrdersViewModel(api, component.application)));
    } else if (kind == 3) {
      ReviewDetailActivity activity = (ReviewDetailActivity) instance;
      activity.androidInjector = this.component.activityInjector();
      Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
      activity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(
          ReviewDetailViewModel.class, () -> new ReviewDetailViewModel(api, component.application, component.application.getResources()),
          CommentViewModel.class, () -> new CommentViewModel(component.application.getResources(), retrofit.create(CommentApi.class))));
    } else if (kind == 2) {
      OrderCancelDialogFragment dialog = (OrderCancelDialogFragment) instance;
      dialog.androidInjector = this.component.activityInjector();
      dialog.viewModelFactory = new ViewModelFactory(ImmutableMap.of(
          OrderCancelViewModel.class, () -> new OrderCancelViewModel(api)));
    } else {
      OrderDetailActivity activity = (OrderDetailActivity) instance;
      activity.androidInjector = this.component.activityInjector();
      activity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(
          OrderDetailViewModel.class, () -> new OrderDetailViewModel(api, component.application)));
    }
  }
}
