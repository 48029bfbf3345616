/*
 * Fills support.BaseActivity with a support log-service factory and a support view-model factory,
 * each built once in a CachingProvider. The view-model factory's xc0_2 holder pairs a
 * preference-storage switch with a UseCaseProviderFactory over the user API.
 */
package app.injection;

import injection.AppComponent;

import app.usecase.factory.UseCaseProviderFactory;
import cache.CachingProvider;
import com.google.android.gms.internal.ads.xc0_2;
import dagger.android.AndroidInjector;
import support.BaseActivity;
import supportlog.SupportLogService;
import supportlog.SupportLogServiceFactory;
import supportviewmodel.SupportViewModel;
import supportviewmodel.SupportViewModelFactory;
import app.di.DomainProviderSwitch;

public final class SupportActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public SupportActivityInjector(AppComponent component) {
    this.component = component;
    SupportLogServiceFactory logServiceFactory = new SupportLogServiceFactory();
    this.firstProvider = new CachingProvider(2, logServiceFactory);
    DomainProviderSwitch preferencesSwitch = new DomainProviderSwitch(component.preferenceStorageProvider, 16);
    DomainProviderSwitch userSwitch = new DomainProviderSwitch(component.userApiProvider, 8);
    // UseCaseProviderFactory takes its number first here, 2, and takes 0 in
    // CheckMyAccountFragmentInjector.
    UseCaseProviderFactory useCaseFactory = new UseCaseProviderFactory(2, userSwitch);
    xc0_2 dependencies = new xc0_2(preferencesSwitch, useCaseFactory);
    SupportViewModelFactory viewModelFactory = new SupportViewModelFactory(dependencies);
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    BaseActivity res = (BaseActivity) instance;
    res.androidInjector = this.component.activityInjector();
    // The log-service factory goes into the field named viewModelFactory and the view-model
    // factory into the field named firstProvider. The casts only need each value to have the
    // stated type.
    res.viewModelFactory = (SupportLogService.Factory) this.firstProvider.value;
    res.firstProvider = (SupportViewModel.Factory) this.secondProvider.value;
  }
}
