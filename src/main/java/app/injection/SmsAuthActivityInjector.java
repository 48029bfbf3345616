/*
 * Builds SmsAuthActivity's logger factory and view-model factory once, caching each. The
 * phone-auth API is wrapped twice, with selectors 12 and 15. The find-account API goes through a
 * StringProviderSwitch, and the context through a providers.ServiceFactory with selector 15.
 * inject sets the androidInjector, then puts the logger factory into signMethodFactory and the
 * view-model factory into viewModelFactory.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService;
import injection.AppComponent;

import android.content.Context;

import authui.SmsAuthViewModelProvider;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import smsauth.SmsAuthUseCaseFactory;
import smsauth.SmsAuthViewModel;
import smsauth.SmsAuthViewModelFactory;
import smsauthlog.SmsAuthLoggerFactory;
import app.di.StringProviderSwitch;

import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity;

public final class SmsAuthActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public final CachingProvider viewModelProvider;

  public SmsAuthActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    SmsAuthLoggerFactory loggerFactory = new SmsAuthLoggerFactory();
    presenterProvider = new CachingProvider(2, loggerFactory);
    app.inject.Provider<api2.PhoneAuthApi> authRepository = appComponent.phoneAuthApiProvider;
    // The group's three slots, as the view model and its result handler read them.
    app.factory.ProviderFactory common = new app.factory.ProviderFactory(authRepository, 12);
    app.di.ServiceFactory loadUseCase = new app.di.ServiceFactory(authRepository, 15);
    // The found-account phone check (PhoneAuthSubscriber) is built over the find-account API (StringProviderSwitch 15).
    StringProviderSwitch accountUseCase = new StringProviderSwitch(appComponent.findAccountApiProvider, 15);
    // SmsAuthUseCaseFactory takes its slots in the order common, loadUseCase, accountUseCase;
    // reordering the arguments would hand each slot a different API wrapper.
    SmsAuthUseCaseFactory useCases = new SmsAuthUseCaseFactory(common, loadUseCase, accountUseCase);
    app.inject.Provider<Context> context = appComponent.contextProvider;
    // The context wrapper stays outside the use-case group and reaches SmsAuthViewModelProvider as
    // its second argument.
    providers.ServiceFactory interactor = new providers.ServiceFactory(context, 15);
    SmsAuthViewModelProvider viewModelSource = new SmsAuthViewModelProvider(useCases, interactor);
    SmsAuthViewModelFactory viewModelFactory = new SmsAuthViewModelFactory(viewModelSource);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    SmsAuthActivity activity = (SmsAuthActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.signMethodFactory = (SmsAuthLogService.LogServiceFactory) presenterProvider.value;
    activity.viewModelFactory = (SmsAuthViewModel.Factory) viewModelProvider.value;
  }
}
