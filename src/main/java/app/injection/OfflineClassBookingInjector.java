package app.injection;

import com.google.common.collect.ImmutableMap;

import api.CheckoutApi;
import app.core.ViewModelFactory;
import base.BaseFragment;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.jalveren.clazz.offline.client.ui.booking.viewmodel.PersonsViewModel;
import kr.jalveren.clazz.offline.client.ui.booking.viewmodel.ScheduleViewModel;
import kr.jalveren.clazz.offline.client.ui.booking.views.PersonsFragment;
import kr.jalveren.clazz.offline.client.ui.booking.views.ScheduleFragment;
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil;
import retrofit2.Retrofit;

/**
 * Injector for the offline class booking's steps (ReservationActivity's ScheduleFragment and PersonsFragment): their
 * view model factory serves the schedule and persons view models over the class service (CheckoutApi) of the app's
 * API client.
 */
public final class OfflineClassBookingInjector implements AndroidInjector {
  public final AppComponent component;

  public OfflineClassBookingInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    ((BaseFragment) instance).androidInjector = this.component.activityInjector();
    CheckoutApi api = ((Retrofit) this.component.clientFactoryProvider.get()).create(CheckoutApi.class);
    ViewModelFactory factory = new ViewModelFactory(ImmutableMap.of(
        ScheduleViewModel.class, () -> {
          ScheduleViewModel viewModel = new ScheduleViewModel(api, component.application);
          viewModel.analyticsUtil = (AnalyticsUtil) this.component.sessionProvider.get();
          return viewModel;
        },
        PersonsViewModel.class, () -> new PersonsViewModel(api, component.application)));
    if (instance instanceof ScheduleFragment) {
      ((ScheduleFragment) instance).viewModelFactory = factory;
    } else {
      ((PersonsFragment) instance).viewModelFactory = factory;
    }
  }
}
