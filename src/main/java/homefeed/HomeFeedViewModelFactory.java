package homefeed;

import app.feed.home.HomeFeedViewModel;
import app.feed.home.HomeUseCases;
import app.home.action.ImpressionLoggers;
import app.product.impression.HomeTemplateLogger;
import anniversary.friends.StringResolver;
import home.mapper.HomeDimensions;
import home.survey.SurveyViewModel;
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler;
import recent.product.LastViewedProductStore;
import user.session.LoginStateStore;

/**
 * Creates the home feed view model from the screen's assisted arguments and the five providers,
 * which are read on every create.
 */
public final class HomeFeedViewModelFactory implements HomeFeedViewModel.Factory {
    public final HomeFeedProviders providers;

    public HomeFeedViewModelFactory(HomeFeedProviders providers) {
        this.providers = providers;
    }

    @Override
    public final HomeFeedViewModel create(SurveyViewModel surveySharedViewModel, BannerAutoScrollHandler autoScrollHandler, ImpressionLoggers impressionLogger, HomeTemplateLogger logService) {
        HomeFeedProviders p = this.providers;
        return new HomeFeedViewModel(surveySharedViewModel, autoScrollHandler, (HomeDimensions) p.dimensions.get(), (HomeUseCases) p.useCases.get(), (LoginStateStore) p.loginStateStore.get(), impressionLogger, logService, (StringResolver) p.stringResolver.get(), (LastViewedProductStore) p.lastViewedProductStore.get());
    }
}
