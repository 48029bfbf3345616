/*
 * Builds RegisterAnniversaryActivity's logger factory and view-model factory, each held in a
 * CachingProvider. The view-model chain combines a context-backed ServiceFactory with a group of
 * three use cases, all wrapping the friend-anniversary API provider. That context factory, the
 * literal 2 and the group are passed to qn0_2. inject sets the androidInjector, then the logger
 * factory and the view-model factory.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import anniversary.AnniversaryUseCaseFactory;
import kr.zalnobex.me.idus.presentation.anniversary.register.viewmodel.RegisterAnniversaryViewModel;
import anniversary.RegisterAnniversaryViewModelFactory;
import anniversarylog.RegisterAnniversaryLogger;
import anniversarylog.RegisterAnniversaryLoggerFactory;
import cache.CachingProvider;
import com.google.android.gms.internal.ads.qn0_2;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;

import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity;

public final class RegisterAnniversaryActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public final CachingProvider viewModelProvider;

  public RegisterAnniversaryActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    RegisterAnniversaryLoggerFactory loggerFactory = new RegisterAnniversaryLoggerFactory();
    presenterProvider = new CachingProvider(2, loggerFactory);
    app.inject.Provider<Context> context = appComponent.contextProvider;
    // Selector 17 on context matches the context factory in DrataRexActivityInjector.
    app.di.ServiceFactory contextUseCase = new app.di.ServiceFactory(context, 17);
    app.inject.Provider<api2.FriendAnniversaryApi> anniversaryRepository = appComponent.friendAnniversaryApiProvider;
    // The three anniversary use cases differ only by wrapper type and selector: ServiceFactory 6,
    // DomainProviderSwitch 1 and DomainProviderSwitch 0. AnniversaryUseCaseFactory receives them
    // in that order, so reordering the arguments changes which wrapper fills each of its slots.
    app.di.ServiceFactory loadUseCase = new app.di.ServiceFactory(anniversaryRepository, 6);
    app.di.DomainProviderSwitch fetchUseCase = new app.di.DomainProviderSwitch(anniversaryRepository, 1);
    app.di.DomainProviderSwitch secondaryFetchUseCase = new app.di.DomainProviderSwitch(anniversaryRepository, 0);
    AnniversaryUseCaseFactory useCases = new AnniversaryUseCaseFactory(loadUseCase, fetchUseCase, secondaryFetchUseCase);
    // qn0_2 receives the context use case first, the literal 2 second and the use-case group
    // third.
    qn0_2 viewModelSource = new qn0_2(contextUseCase, 2, useCases);
    RegisterAnniversaryViewModelFactory viewModelFactory = new RegisterAnniversaryViewModelFactory(viewModelSource);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    RegisterAnniversaryActivity activity = (RegisterAnniversaryActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.loggerFactory = (RegisterAnniversaryLogger.Factory) presenterProvider.value;
    activity.viewModelFactory = (RegisterAnniversaryViewModel.Factory) viewModelProvider.value;
  }
}
