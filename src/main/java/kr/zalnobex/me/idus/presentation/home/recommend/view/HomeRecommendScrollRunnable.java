package kr.zalnobex.me.idus.presentation.home.recommend.view;

import launcher.ClickableKt;

import lifecycle.DbQueries;

import home.mapper.SectionItem;

public final class HomeRecommendScrollRunnable implements Runnable {
    public final HomeRecommendFragment fragment;
    public final SectionItem sectionItem;

    public HomeRecommendScrollRunnable(HomeRecommendFragment fragment, SectionItem sectionItem) {
        this.fragment = fragment;
        this.sectionItem = sectionItem;
    }

    @Override
    public final void run() {
        HomeRecommendFragment fragment = this.fragment;

        // The job is stored so it can be tracked later; the pending section is cleared only after
        // the launch has been started.
        fragment.scrollJob = ClickableKt.launch(DbQueries.lifecycleScope(fragment), null, null, new HomeRecommendFragment$pendingScrollTo$1$1$1(fragment, this.sectionItem, null), 3);
        fragment.pendingSection = null;
    }
}
