/*
 * Sets a SurveyActivityHolder's logger factory and view-model factory from two public fields that
 * no constructor sets. Both must be assigned before inject, and unlike the activity injectors no
 * androidInjector is set here.
 */
package app.injection;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import survey.SurveyActivityHolder;
import surveylog.SurveyLogger;
import home.survey.SurveyViewModel;

public final class ScreenMembersInjector implements AndroidInjector {
  public CachingProvider presenterProvider;
  public CachingProvider viewModelProvider;
  
  @Override
  public final void inject(Object instance) {
    SurveyActivityHolder holder = (SurveyActivityHolder) instance;
    holder.loggerFactory = (SurveyLogger.Factory) presenterProvider.value;
    holder.viewModelFactory = (SurveyViewModel.Factory) viewModelProvider.value;
  }
}
