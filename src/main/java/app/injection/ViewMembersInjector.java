/*
 * Readies a survey keyword fragment. The constructor builds a step tracker factory and a keyword
 * view-model factory from the app component's survey API, search API and context providers. Inject
 * assigns both, together with the activity injector.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import campaign.PasswordCampaignProvider;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import app.di.ServiceFactory;
import app.factory.ProviderFactory;
import lifecycle.viewmodel.StoreViewModelFactory;
import lifecycle.viewmodel.SurveyStepTracker;
import addresslist.RecentlyViewedRepository;
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel.SurveyKeywordViewModel;
import surveykeyword.SurveyKeywordViewModelProvider;
import app.survey.ui.SurveyKeywordFragment;

public final class ViewMembersInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public ViewMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new StoreViewModelFactory());
        // The survey API provider feeds three leaves of PasswordCampaignProvider, which also takes
        // the search API provider directly. The context provider joins at the outer
        // RecentlyViewedRepository level.
        secondProvider = new CachingProvider(2, new SurveyKeywordViewModelProvider(new RecentlyViewedRepository(new PasswordCampaignProvider(new app.dispatch3.ApiProviderFactory(appComponent.surveyApiProvider, 21), new ProviderFactory(appComponent.surveyApiProvider, 22), new ServiceFactory(appComponent.surveyApiProvider, 25), 1, appComponent.searchApiProvider), new DependencyProvider(appComponent.contextProvider, 1))));
    }

    @Override
    public final void inject(Object o) {
        SurveyKeywordFragment instance = (SurveyKeywordFragment) o;
        instance.androidInjector = component.activityInjector();
        // The second wrapper's object must implement SurveyKeywordViewModel.ViewModelContract for
        // this cast to succeed.
        instance.keywordFactory = (SurveyStepTracker.Factory) firstProvider.instance;
        instance.viewModelFactory = (SurveyKeywordViewModel.ViewModelContract) secondProvider.instance;
    }

}
