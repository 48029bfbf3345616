package app.injection;

import survey.category.SurveyCategoryViewModel;
import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.factory.ProviderFactory;
import app.holder.ProxyHolder;
import brireto.DependencyProvider;
import survey.product.SurveyProductViewModel;
import surveyproduct.SurveyProductViewModelProvider;
import surveys.SurveyDependencies;
import app.survey2.SurveyFragment;
import surveystep.SurveyStepTrackerProvider;
import app.di.ServiceFactory;

/**
 * Members injector for SurveyFragment. Its provider graph is built once per injector in the
 * constructor, so every inject call on this instance shares the same cached factories.
 */
public final class SurveyMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider vmFactoryProvider;

    public final CachingProvider viewModelProvider;

    public SurveyMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        SurveyStepTrackerProvider surveyStepTrackerProvider = new SurveyStepTrackerProvider();
        // Wrapped in CachingProvider so inject reads the same tracker factory instance each time
        // instead of building a new one.
        this.vmFactoryProvider = new CachingProvider(2, surveyStepTrackerProvider);
        SurveyDependencies surveyDependencies = new SurveyDependencies(new app.dispatch3.ProviderFactory(appComponent.surveyApiProvider, 18), new ProviderFactory(appComponent.surveyApiProvider, 22), new ServiceFactory(appComponent.surveyApiProvider, 25), 1);
        this.viewModelProvider = new CachingProvider(2, new SurveyProductViewModelProvider(new ProxyHolder(surveyDependencies, new DependencyProvider(appComponent.contextProvider, 15), 6)));
    }

    @Override
    public final void inject(Object o) {
        // The cast throws ClassCastException if anything other than a SurveyFragment is passed.
        SurveyFragment surveyFragment = (SurveyFragment) o;
        // The fragment's injector comes from the application component, so child fragments are
        // resolved against the app-wide graph.
        surveyFragment.androidInjector = this.component.activityInjector();
        surveyFragment.categoryViewModelFactory = (SurveyCategoryViewModel.Factory) this.vmFactoryProvider.value;
        surveyFragment.viewModelFactory = (SurveyProductViewModel.Factory) this.viewModelProvider.value;
    }
}
