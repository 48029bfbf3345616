package kr.zalnobex.me.idus.presentation.talk.detail.viewmodel;

import talkstrings.TalkStringProviderFactory;

import app.talk.TalkArticleLogger;

import app.home.survey.RecommendGroupItemViewModel;

import feed.detail.model.FeedDetailDependencies;
import feeddetail.FeedDetailDependenciesProvider;

import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoStringProvider;

/**
 * Builds the talk detail view model from an article id and logger, with feed detail dependencies
 * and strings from the held dependencies.
 */
public final class TelriRoViewModelFactory implements TelriRoViewModel.Factory {
    public final RecommendGroupItemViewModel dependencies;

    public TelriRoViewModelFactory(RecommendGroupItemViewModel telriRoDependencies) {
        this.dependencies = telriRoDependencies;
    }

    @Override
    public final TelriRoViewModel create(String articleId, TalkArticleLogger talkArticleLogger) {
        // Constructor order puts the dependencies between articleId and the logger, unlike create.
        return new TelriRoViewModel(articleId, (FeedDetailDependencies) ((FeedDetailDependenciesProvider) this.dependencies.feedDetailDependenciesProvider).get(), (TelriRoStringProvider) ((TalkStringProviderFactory) this.dependencies.stringProviderFactory).get(), talkArticleLogger);
    }
}
