/*
 * Assembles the TelriRo view model by combining the article id and logger from the caller with
 * feed detail dependencies and a string provider obtained from the injected holder.
 */
package kr.zalnobex.me.idus.presentation.talk.detail.viewmodel;


import app.talk.TalkArticleLogger;

import app.inject.Provider;
import com.google.android.gms.internal.ads.qn0_2;

import feed.detail.model.FeedDetailDependencies;
import feeddetail.FeedDetailModelFactory;

import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoStringProvider;

public final class TelriRoViewModelFactory implements TelriRoViewModel.Factory {
    public final qn0_2 dependencies;

    public TelriRoViewModelFactory(qn0_2 telriRoDependencies) {
        this.dependencies = telriRoDependencies;
    }

    @Override
    public final TelriRoViewModel create(String articleId, TalkArticleLogger talkArticleLogger) {
        // The logger is passed last, after the two injected values, which is not the order create
        // receives it in.
        return new TelriRoViewModel(articleId, (FeedDetailDependencies) ((FeedDetailModelFactory) this.dependencies.b).get(), (TelriRoStringProvider) ((Provider<?>) this.dependencies.c).get(), talkArticleLogger);
    }
}
