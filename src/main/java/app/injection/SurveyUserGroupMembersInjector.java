/*
 * Gives a SurveyUserGroupFragment its activity injector, a survey tracker factory for
 * parentViewModelFactory and a user-group view model factory. The constructor builds a
 * SurveyProvider over three factories on the survey API provider and combines it with a
 * context-based factory in a tb_2. It wraps that result, like the tracker, in a CachingProvider
 * that inject reads.
 */
package app.injection;

import injection.AppComponent;

import com.google.android.gms.internal.ads.tb_2;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.factory.ProviderFactory;
import app.artist.ArtistModuleFactory;
import app.survey3.SurveyTracker;
import surveytracking.SurveyTrackerProvider;
import app.survey.ui2.SurveyUserGroupFragment;
import survey2.SurveyUserGroupViewModel;
import surveyusergroup.SurveyUserGroupViewModelProvider;
import app.di.ServiceFactory;
import survey.SurveyProvider;

public final class SurveyUserGroupMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider presenterProvider;

    public final CachingProvider viewModelFactoryProvider;

    public SurveyUserGroupMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        SurveyTrackerProvider surveyTrackerProvider = new SurveyTrackerProvider();
        this.presenterProvider = new CachingProvider(2, surveyTrackerProvider);
        // All three inner factories share the survey API provider and differ only in class and
        // integer argument.
        SurveyProvider surveyUserGroupDependencies = new SurveyProvider(new ArtistModuleFactory(appComponent.surveyApiProvider, 19), new ProviderFactory(appComponent.surveyApiProvider, 22), new ServiceFactory(appComponent.surveyApiProvider, 25), 1);
        this.viewModelFactoryProvider = new CachingProvider(2, new SurveyUserGroupViewModelProvider(new tb_2(11, surveyUserGroupDependencies, new app.dispatch.ProviderFactory(appComponent.contextProvider, 24), false)));
    }

    @Override
    public final void inject(Object o) {
        SurveyUserGroupFragment surveyUserGroupFragment = (SurveyUserGroupFragment) o;
        surveyUserGroupFragment.androidInjector = this.component.activityInjector();
        surveyUserGroupFragment.parentViewModelFactory = (SurveyTracker.Factory) this.presenterProvider.value;
        // Either cast fails with ClassCastException if its provider holds another type.
        surveyUserGroupFragment.viewModelFactory = (SurveyUserGroupViewModel.Factory) this.viewModelFactoryProvider.value;
    }
}
