package injection;

import app.gift.contact.BrireToSendFragment;
import app.inject.Provider;
import app.injection.ActivityInjectorFactory4;
import app.injection.ActivityInjectorFactory6;
import app.injection.BridgeActivitySubcomponentFactory;
import app.injection.FeatureActivityInjector;
import app.injection.MultiInjectorFactory;
import app.injection.SecondActivityInjectorFactory;
import app.injection.SignUpFragmentInjector;
import app.injection.SurveyUserGroupMembersInjector;
import app.survey.ui2.SurveyUserGroupFragment;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class ProductReportSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public ProductReportSwitchingProvider(int index, AppComponent component) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new SecondActivityInjectorFactory(this.component, 8);
            case 1:
                return (AndroidInjector.Factory) instance -> {
                    ((BrireToSendFragment) instance).getClass();
                    return new FeatureActivityInjector(this.component);
                };
            case 2:
                return (AndroidInjector.Factory) instance -> {
                    ((SignUpFragment) instance).getClass();
                    return new SignUpFragmentInjector(this.component);
                };
            case 3:
                return (AndroidInjector.Factory) instance -> {
                    ((SurveyUserGroupFragment) instance).getClass();
                    return new SurveyUserGroupMembersInjector(this.component);
                };
            case 4:
                return new ActivityInjectorFactory4(this.component, 5);
            case 5:
                return new SecondActivityInjectorFactory(this.component, 6);
            case 6:
                return new MultiInjectorFactory(this.component, 8);
            case 7:
                return new ActivityInjectorFactory6(this.component, 8);
            case 8:
                return new BridgeActivitySubcomponentFactory(this.component);
            case 9:
                return new ActivityInjectorFactory6(this.component, 10);
            default:
                throw new AssertionError(this.index);
        }
    }
}
