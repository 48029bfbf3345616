/*
 * Prepares a survey category fragment. The constructor builds two wrapped factories from the app
 * component's survey API and context providers. Inject copies them, plus the component's activity
 * injector, into the fragment's fields. Construction must finish before inject, which only reads
 * and casts the prebuilt objects.
 */
package app.injection;

import injection.AppComponent;

import app.artist.ArtistModuleFactory;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import app.di.ServiceFactory;
import app.factory.ProviderFactory;
import bundle.DependencyPair;
import survey.SurveyCategoryFactoryProvider;
import app.home.survey.SurveyCategoryViewModel;
import survey.SurveyProvider;
import survey.category.ui.SurveyCategoryFragment;
import app.survey4.SurveyStepHandler;
import surveytracking.SurveyStepHandlerProvider;

public final class ComponentMembersInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public ComponentMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new SurveyStepHandlerProvider());
        // One survey API provider is shared by three sibling factories under one SurveyProvider,
        // which is paired with a context-based provider. The tree is built per injector, so each
        // new injector gets its own.
        secondProvider = new CachingProvider(2, new SurveyCategoryFactoryProvider(new DependencyPair(new SurveyProvider(new ArtistModuleFactory(appComponent.surveyApiProvider, 18), new ProviderFactory(appComponent.surveyApiProvider, 22), new ServiceFactory(appComponent.surveyApiProvider, 25), 0), new DependencyProvider(appComponent.contextProvider, 28))));
    }

    @Override
    public final void inject(Object o) {
        // Any argument other than a SurveyCategoryFragment fails here with ClassCastException
        // before any field is written.
        SurveyCategoryFragment instance = (SurveyCategoryFragment) o;
        instance.androidInjector = component.activityInjector();
        instance.surveyTrackerFactory = (SurveyStepHandler.Factory) firstProvider.instance;
        instance.viewModelFactory = (SurveyCategoryViewModel.Factory) secondProvider.instance;
    }

}
