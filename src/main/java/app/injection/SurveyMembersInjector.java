/*
 * Gives a SurveyFragment its activity injector, a survey step tracker factory for
 * categoryViewModelFactory and a product view model factory. The constructor builds both factories
 * once and wraps each in a CachingProvider. The product factory's chain joins the survey API
 * provider and the context provider in a ProxyHolder.
 */
package app.injection;

import app.survey.tracking.SurveyStepTracker;
import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.holder.ProxyHolder;
import brireto.DependencyProvider;
import survey.product.SurveyProductViewModel;
import surveyproduct.SurveyProductViewModelProvider;
import surveyproduct.SurveyApiHolderProvider;
import app.survey2.SurveyFragment;
import surveystep.SurveyStepTrackerProvider;

public final class SurveyMembersInjector implements AndroidInjector {
    public final AppComponent component;

    /**
     * Despite its name, supplies the SurveyStepTracker factory, not a view model factory.
     */
    public final CachingProvider vmFactoryProvider;

    public final CachingProvider viewModelProvider;

    public SurveyMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        SurveyStepTrackerProvider surveyStepTrackerProvider = new SurveyStepTrackerProvider();
        this.vmFactoryProvider = new CachingProvider(2, surveyStepTrackerProvider);
        // The product step's view model takes the survey API holder itself (it builds its submit and hide
        // use cases from the API), so the use-case slot provides that holder.
        SurveyApiHolderProvider surveyDependencies = new SurveyApiHolderProvider(appComponent.surveyApiProvider);
        this.viewModelProvider = new CachingProvider(2, new SurveyProductViewModelProvider(new ProxyHolder(surveyDependencies, new DependencyProvider(appComponent.contextProvider, 15), 6)));
    }

    @Override
    public final void inject(Object o) {
        // A non-SurveyFragment argument fails this cast, and a null one fails at the next line's
        // field write.
        SurveyFragment surveyFragment = (SurveyFragment) o;
        surveyFragment.androidInjector = this.component.activityInjector();
        surveyFragment.categoryViewModelFactory = (SurveyStepTracker.Factory) this.vmFactoryProvider.value;
        surveyFragment.viewModelFactory = (SurveyProductViewModel.Factory) this.viewModelProvider.value;
    }
}
