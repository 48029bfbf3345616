package app.injection;

import logger.CheckoutLoggerProvider;
import injection.AppComponent;

import android.content.Context;

import cache.CachingProvider;
import checkout.CheckoutUseCaseFactory;
import kr.zalnobex.me.idus.presentation.checkout.viewmodel.CheckoutViewModel;
import checkout.CheckoutViewModelFactory;
import checkout.CheckoutViewModelProvider;
import app.checkout.analytics.CheckoutLoggerFactory;
import coupon.CouponFactory;
import dagger.android.AndroidInjector;
import domain.DomainServiceFactory;
import local.CheckoutCache;
import brireto.DependencyProvider;
import repository.PaymentRepository;
import usecase.UseCaseFactory;

import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity;

/**
 * Injects CheckoutActivity with the app injector, a logger factory and a view-model factory, all
 * wired once per injector instance.
 */
public final class CheckoutActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public final CachingProvider viewModelProvider;

  public CheckoutActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    CheckoutLoggerFactory loggerFactory = new CheckoutLoggerFactory();
    // The logger factory needs no app dependencies, so it is built directly.
    presenterProvider = new CachingProvider(2, loggerFactory);
    app.inject.Provider<CheckoutCache> checkoutCache = appComponent.checkoutCacheProvider;
    DomainServiceFactory domainService = new DomainServiceFactory(checkoutCache, 8);
    app.inject.Provider<api2.OrderApi> checkoutRepository = appComponent.orderApiProvider;
    app.di.DomainProviderSwitch fetchUseCase = new app.di.DomainProviderSwitch(checkoutRepository, 23);
    app.inject.Provider<PaymentRepository> paymentRepository = appComponent.paymentRepositoryProvider;
    // The same payment repository provider backs two use-case factories that differ only in their
    // numeric selector, 26 and 20.
    UseCaseFactory paymentUseCase = new UseCaseFactory(paymentRepository, 26);
    UseCaseFactory otherPaymentUseCase = new UseCaseFactory(paymentRepository, 20);
    app.inject.Provider<app.network.api.IdusApi> userStore = appComponent.legacyApiProvider;
    // The coupon factory takes the domain service built from the checkout cache, so that service
    // is created first and shared with the view-model source.
    CouponFactory couponFactory = new CouponFactory(userStore, domainService, 1);
    app.di.ServiceFactory loadUseCase = new app.di.ServiceFactory(checkoutRepository, 28);
    app.inject.Provider<api2.OrderApi2> checkoutApi = appComponent.orderApi2Provider;
    providers.ServiceFactory interactor = new providers.ServiceFactory(checkoutApi, 21);
    CheckoutUseCaseFactory useCases = new CheckoutUseCaseFactory(fetchUseCase, paymentUseCase, otherPaymentUseCase, couponFactory, loadUseCase, interactor);
    app.inject.Provider<Context> context = appComponent.contextProvider;
    DependencyProvider resource = new DependencyProvider(context, 4);
    // The view-model source is filled by field assignment; all three fields are set before it is
    // wrapped, because the factory reads them from it.
    CheckoutViewModelProvider viewModelSource = new CheckoutViewModelProvider();
    viewModelSource.serviceProvider = domainService;
    viewModelSource.useCaseProvider = useCases;
    viewModelSource.resourceProvider = resource;
    CheckoutViewModelFactory viewModelFactory = new CheckoutViewModelFactory(viewModelSource);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // A non-CheckoutActivity instance fails here, before any field is written.
    CheckoutActivity activity = (CheckoutActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.checkoutLoggerFactory = (CheckoutLoggerProvider.CheckoutLoggerFactory) presenterProvider.value;
    activity.viewModelFactory = (CheckoutViewModel.Factory) viewModelProvider.value;
  }
}
