package app.injection;

import app.provider2.EventNotifier;
import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import selvaza.SelvaZaViewModelFactory;
import giftsurveydomain.SelvaZaUseCaseFactory;
import app.selvaza.SelvaZaLogger;
import giftsurveylog.SelvaZaLoggerFactory;
import giftsurveyui.SelvaZaViewModelProvider;

import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity;

/**
 * Injects SelvaZaActivity; every survey use case reads from the single gift-survey repository
 * provider.
 */
public final class SelvaZaActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public final CachingProvider viewModelProvider;

  public SelvaZaActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    SelvaZaLoggerFactory loggerFactory = new SelvaZaLoggerFactory();
    presenterProvider = new CachingProvider(2, loggerFactory);
    // The gift survey's option and result requests live on the gift shop API (ZalnoTraApi), which the three
    // switches below cast their provider's value to (the survey API provider gave api2.SurveyApi).
    app.inject.Provider<api2.ZalnoTraApi> surveyRepository = appComponent.zalnoTraApiProvider;
    // Interactor, load and fetch factories share one repository and differ only in selector, 16,
    // 20 and 17.
    providers.ServiceFactory interactor = new providers.ServiceFactory(surveyRepository, 16);
    app.di.ServiceFactory loadUseCase = new app.di.ServiceFactory(surveyRepository, 20);
    app.di.DomainProviderSwitch fetchUseCase = new app.di.DomainProviderSwitch(surveyRepository, 17);
    // Argument order matters: interactor, load, fetch, then the selector 2.
    SelvaZaUseCaseFactory useCases = new SelvaZaUseCaseFactory(interactor, loadUseCase, fetchUseCase, 2);
    SelvaZaViewModelProvider viewModelSource = new SelvaZaViewModelProvider(useCases);
    SelvaZaViewModelFactory viewModelFactory = new SelvaZaViewModelFactory(viewModelSource);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // Cast first so a wrong instance fails before any field is written.
    SelvaZaActivity activity = (SelvaZaActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.sideViewModelFactory = (SelvaZaLogger.Factory) presenterProvider.value;
    activity.viewModelFactory = (EventNotifier.Factory) viewModelProvider.value;
  }
}
