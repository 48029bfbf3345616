package app.injection;

import app.analytics.switchemail.SwitchToEmailLogger;
import app.analytics.switchemail.SwitchToEmailLoggerFactoryImpl;
import app.recent.factory.ParamHolder;
import app.signup.EmailSignUpViewModel;
import app.signup.ViewModelFactory;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment;

/**
 * Injects the e-mail type switch screen: the e-mail sign-up view model factory and its page logger
 * factory are built once, inject only copies them.
 */
public final class TransformEmailTypeInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelProvider;
    public final CachingProvider loggerProvider;

    public TransformEmailTypeInjector(AppComponent component) {
        this.component = component;
        // The view model's three injected dependencies in its constructor's order: the string
        // provider, the input validation strings and the holder of the sign-up repository.
        ParamHolder dependencies = new ParamHolder(
                new app.coupon.my.ProviderFactory(component.contextProvider, 0),
                new app.dispatch3.ProviderFactory(component.contextProvider, 3),
                new ViewModelProvider(1, new app.factory.ProviderFactory(component.findAccountApiProvider, 3)));
        this.viewModelProvider = new CachingProvider(2, new ViewModelFactory(dependencies));
        this.loggerProvider = new CachingProvider(2, new SwitchToEmailLoggerFactoryImpl());
    }

    @Override
    public final void inject(Object candidate) {
        TransformEmailTypeFragment fragment = (TransformEmailTypeFragment) candidate;
        fragment.androidInjector = this.component.activityInjector();
        fragment.viewModelFactory = (EmailSignUpViewModel.Factory) this.viewModelProvider.instance;
        fragment.emailTypeViewModelFactory = (SwitchToEmailLogger.Factory) this.loggerProvider.instance;
    }
}
