/*
 * Runnable that scrolls the home recommend fragment to a given section and then clears the
 * fragment's pending section.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.view;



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

        fragment.pendingScrollTo(this.sectionItem);
        // The target was captured at construction, so clearing the fragment's pending section here
        // cannot change which section was scrolled to.
        fragment.setPendingSection(null);
    }
}
