/*
 * Fills a CheckMyAccountQuestionFragment from two CachingProvider fields that the constructor
 * builds once. One wraps a log-handler factory. The other wraps a view-model factory assembled
 * from find-account API and context providers. inject reads both providers, so it depends on the
 * constructor having set them.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import app.presentation.findidpw.FindIdPwLogHandler;
import findaccountlog.FindIdPwLogHandlerFactory;
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment;
import question.QuestionProviderFactory;
import com.google.android.gms.internal.ads.xc0_2;
import app.di.DomainProviderSwitch;
import verification.PhoneVerificationViewModelFactory;

public final class CheckMyAccountQuestionFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public CheckMyAccountQuestionFragmentInjector(AppComponent component) {
    this.component = component;
    FindIdPwLogHandlerFactory logHandlerFactory = new FindIdPwLogHandlerFactory();
    this.firstProvider = new CachingProvider(2, logHandlerFactory);
    // Both wrappers take the same find-account API provider. The class together with the trailing
    // number decides which dependency each one yields.
    providers.ServiceFactory serviceFactory = new providers.ServiceFactory(component.findAccountApiProvider, 18);
    DomainProviderSwitch domainSwitch = new DomainProviderSwitch(component.findAccountApiProvider, 20);
    QuestionProviderFactory questionFactory = new QuestionProviderFactory(serviceFactory, domainSwitch, 3);
    DependencyProvider dependencyProvider = new DependencyProvider(component.contextProvider, 24);
    xc0_2 holder = new xc0_2(questionFactory, dependencyProvider);
    PhoneVerificationViewModelFactory viewModelFactory = new PhoneVerificationViewModelFactory(holder);
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException for any instance other than
    // CheckMyAccountQuestionFragment.
    CheckMyAccountQuestionFragment res = (CheckMyAccountQuestionFragment) instance;
    res.androidInjector = this.component.activityInjector();
    // The field named accountViewModelFactory receives the log-handler factory from firstProvider.
    // The cast requires the cached value to be a FindIdPwLogHandler.Factory.
    res.accountViewModelFactory = (FindIdPwLogHandler.Factory) this.firstProvider.value;
    res.viewModelFactory = (app.phoneverification.PhoneVerificationViewModel.Factory) this.secondProvider.value;
  }
}
