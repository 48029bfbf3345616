/*
 * Builds the view-model factory for RefundAccountChangeActivity from two providers. The legacy API
 * provider is fanned out to three wrappers, with selectors 3, 15 and 20, which
 * RefundAccountUseCaseFactory groups. The context goes through a UseCaseFactory with selector 2.
 * Both feed RefundAccountViewModelProvider, and its factory is cached. inject sets the activity's
 * androidInjector and that cached factory.
 */
package app.injection;

import app.myinfo.refund.RefundAccountChangeViewModel;
import injection.AppComponent;

import android.content.Context;

import bank.BankFactory;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import refundaccount.RefundAccountUseCaseFactory;
import refundaccount.RefundAccountViewModelFactory;
import shared.RefundAccountViewModelProvider;
import usecase.UseCaseFactory;

import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity;

public final class RefundAccountChangeActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider viewModelProvider;

  public RefundAccountChangeActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    app.inject.Provider<app.network.api.IdusApi> userStore = appComponent.legacyApiProvider;
    // All three wrappers take the same userStore provider, so the resource, common and bank parts
    // of the use-case group draw on one app-level legacy API source.
    DependencyProvider resource = new DependencyProvider(userStore, 3);
    app.factory.ProviderFactory common = new app.factory.ProviderFactory(userStore, 15);
    BankFactory bank = new BankFactory(userStore, 20);
    RefundAccountUseCaseFactory useCases = new RefundAccountUseCaseFactory(resource, common, bank);
    app.inject.Provider<Context> context = appComponent.contextProvider;
    UseCaseFactory contextUseCase = new UseCaseFactory(context, 2);
    RefundAccountViewModelProvider viewModelSource = new RefundAccountViewModelProvider(useCases, contextUseCase);
    RefundAccountViewModelFactory viewModelFactory = new RefundAccountViewModelFactory(viewModelSource);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    RefundAccountChangeActivity activity = (RefundAccountChangeActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.viewModelFactory = (RefundAccountChangeViewModel.Factory) viewModelProvider.value;
  }
}
