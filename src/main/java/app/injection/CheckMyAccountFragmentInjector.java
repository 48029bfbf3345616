package app.injection;

import app.viewmodel.di.FindAccountTracker;
import app.usecase.factory.PhoneVerificationViewModel;
import injection.AppComponent;

import account.UseCaseFactoryProvider;
import app.usecase.factory.UseCaseProviderFactory;
import cache.CachingProvider;
import checkaccountlog.CheckMyAccountLogServiceFactory;
import com.google.android.gms.internal.ads.xc0_2;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment;
import app.di.StringProviderSwitch;

/**
 * Field injector for CheckMyAccountFragment; all factory graphs are wired once here and reused for
 * every injected instance.
 */
public final class CheckMyAccountFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  /**
   * Building the provider chain in the constructor means each fragment injection only reads cached
   * values.
   */
  public CheckMyAccountFragmentInjector(AppComponent component) {
    this.component = component;
    CheckMyAccountLogServiceFactory logServiceFactory = new CheckMyAccountLogServiceFactory();
    this.firstProvider = new CachingProvider(2, logServiceFactory);
    // The integer arguments select which binding each switch provider returns, so changing them
    // changes the supplied object.
    StringProviderSwitch stringSwitch = new StringProviderSwitch(component.findAccountApiProvider, 15);
    UseCaseProviderFactory useCaseFactory = new UseCaseProviderFactory(0, stringSwitch);
    // The view model's string provider is the find-account ContextStringProvider (DependencyProvider 24, as the sibling
    // CheckMyAccountQuestionFragment's); ProviderFactory 7 builds an animation.ResourceProvider, which the view model cannot take.
    brireto.DependencyProvider providerFactory = new brireto.DependencyProvider(component.contextProvider, 24);
    xc0_2 dependencies = new xc0_2(useCaseFactory, providerFactory);
    UseCaseFactoryProvider viewModelFactory = new UseCaseFactoryProvider(dependencies);
    // Both providers are wrapped in CachingProvider, so the same factory object is shared by every
    // fragment this injector serves.
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    CheckMyAccountFragment res = (CheckMyAccountFragment) instance;
    res.androidInjector = this.component.activityInjector();
    // The casts rely on each CachingProvider holding the matching factory type: the view-model
    // factory is in secondProvider and the log service factory in firstProvider.
    res.viewModelFactory = (PhoneVerificationViewModel.Factory) this.secondProvider.value;
    res.viewModelFactoryProvider = (FindAccountTracker.FindAccountTrackerFactory) this.firstProvider.value;
  }
}
