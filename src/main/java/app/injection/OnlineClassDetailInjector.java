package app.injection;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import alarmapi.AlarmApi;
import androidx.lifecycle.ViewModel;
import api.OnlineClassApi;
import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.online.client.api.PlayerApi;
import kr.jalveren.clazz.online.client.ui.alarm.viewmodel.OpenAlarmViewModel;
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.DetailContentSource;
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.DetailViewModel;
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.ReviewsViewModel;
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity;
import kr.jalveren.clazz.online.client.ui.detail.views.PurchaseOptionFragment;
import kr.jalveren.clazz.online.client.ui.detail.views.ReviewsFragment;
import kr.jalveren.clazz.online.client.ui.review.viewmodel.ReviewDetailViewModel;
import kr.jalveren.clazz.online.client.ui.review.views.ReviewDetailActivity;
import kr.jalveren.clazz.online.client.ui.detail.views.ticket.log.TicketSelectorLogService;
import kr.jalveren.clazz.online.client.ui.detail.views.ticket.view.TicketSelectorActivity;
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import pq.CommentApi;
import retrofit2.Retrofit;
import kr.zalnobex.me.idus.activity.PaymentActivity;
import kr.zalnobex.me.idus.v2.domain.payment.PaymentUseCase;
import android.content.res.Resources;
import api.CheckoutApi;
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.CheckoutViewModel;
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.NoticeViewModel;
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.OrderInformationViewModel;
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.PaymentMethodViewModel;
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.PaymentPriceViewModel;
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.PurchaserViewModel;
import kr.jalveren.clazz.online.client.ui.checkout.views.CheckoutActivity;
import kr.jalveren.iduscommon.v2.ui.checkout.viewmodel.CouponViewModel;
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil;
import provider.StringProvider;
import ticketviewmodel.TicketViewModel;

/**
 * Injector for the online class detail (kind 0: DetailActivity), its purchase option sheet (kind 1:
 * PurchaseOptionFragment) and its ticket selector (kind 2: TicketSelectorActivity: the log service and view model
 * factories of the assisted constructors), the review detail (kind 3: ReviewDetailActivity) and the detail's review
 * list (kind 4: ReviewsFragment, with its host screen's factory) and the checkout (kind 5: CheckoutActivity: the
 * order sheet's view model over the class checkout service, and its sections' view models) and the payment web
 * screen that the checkout opens (kind 6: PaymentActivity, Navigator.Page.PG_PAYMENT). The detail's view model factory serves the view models that the screen asks for: the
 * detail (over the class service and its five reads, DetailContentSource), the video player, the reviews, the
 * comments and the opening alarm, built over the services of the app's API client. The sheet takes its host
 * screen's factory, so that both share the activity's DetailViewModel.
 */
public final class OnlineClassDetailInjector implements AndroidInjector {
  public final AppComponent component;
  private final int kind;

  public OnlineClassDetailInjector(AppComponent component, int kind) {
    this.component = component;
    this.kind = kind;
  }

  @Override
  public final void inject(Object instance) {
    if (kind == 6) {
      PaymentActivity activity = (PaymentActivity) instance;
      activity.injector = (dagger.android.DispatchingAndroidInjector<Object>) this.component.activityInjector();
      activity.paymentUseCase = new PaymentUseCase(this.component.legacyApiProvider.get());
      return;
    }
    if (kind == 5) {
      CheckoutActivity activity = (CheckoutActivity) instance;
      activity.androidInjector = this.component.activityInjector();
      activity.analyticsUtil = (AnalyticsUtil) this.component.sessionProvider.get();
      Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
      Resources resources = component.application.getResources();
      StringProvider strings = new StringProvider() {
        @Override
        public String getString(int resId) {
          return resources.getString(resId);
        }

        @Override
        public String getTitle(int position) {
          return resources.getString(position);
        }
      };
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
      creators.put(CheckoutViewModel.class, () -> new CheckoutViewModel(retrofit.create(CheckoutApi.class), resources, strings));
      creators.put(PurchaserViewModel.class, PurchaserViewModel::new);
      creators.put(OrderInformationViewModel.class, () -> new OrderInformationViewModel(resources));
      creators.put(CouponViewModel.class, CouponViewModel::new);
      creators.put(PaymentMethodViewModel.class, PaymentMethodViewModel::new);
      creators.put(PaymentPriceViewModel.class, () -> new PaymentPriceViewModel(resources));
      creators.put(NoticeViewModel.class, NoticeViewModel::new);
      activity.viewModelFactory = new ViewModelFactory(creators);
      return;
    }
    if (kind == 3) {
      ReviewDetailActivity activity = (ReviewDetailActivity) instance;
      activity.androidInjector = this.component.activityInjector();
      Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
      creators.put(ReviewDetailViewModel.class, () -> new ReviewDetailViewModel(retrofit.create(OnlineClassApi.class),
          component.application, component.application.getResources()));
      creators.put(CommentViewModel.class, () -> new CommentViewModel(component.application.getResources(),
          retrofit.create(CommentApi.class)));
      activity.viewModelFactory = new ViewModelFactory(creators);
      return;
    }
    if (kind == 4) {
      ReviewsFragment fragment = (ReviewsFragment) instance;
      fragment.viewModelFactory = ((DetailActivity) fragment.requireActivity()).viewModelFactory;
      return;
    }
    if (kind == 2) {
      TicketSelectorActivity activity = (TicketSelectorActivity) instance;
      activity.androidInjector = this.component.activityInjector();
      activity.logServiceFactory = TicketSelectorLogService::new;
      activity.viewModelFactory = TicketViewModel::new;
      return;
    }
    if (kind == 1) {
      PurchaseOptionFragment fragment = (PurchaseOptionFragment) instance;
      fragment.viewModelFactory = ((DetailActivity) fragment.requireActivity()).viewModelFactory;
      return;
    }
    DetailActivity activity = (DetailActivity) instance;
    activity.androidInjector = this.component.activityInjector();
    Retrofit retrofit = (Retrofit) this.component.clientFactoryProvider.get();
    OnlineClassApi api = retrofit.create(OnlineClassApi.class);
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
    creators.put(DetailViewModel.class, () -> new DetailViewModel(api, new DetailContentSource(api),
        component.application.getResources()));
    creators.put(PlayerViewModel.class, () -> new PlayerViewModel(component.application, retrofit.create(PlayerApi.class)));
    creators.put(ReviewsViewModel.class, () -> new ReviewsViewModel(api, component.application));
    creators.put(CommentViewModel.class, () -> new CommentViewModel(component.application.getResources(),
        retrofit.create(CommentApi.class)));
    creators.put(OpenAlarmViewModel.class, () -> new OpenAlarmViewModel(retrofit.create(AlarmApi.class)));
    activity.viewModelFactory = new ViewModelFactory(creators);
  }
}
