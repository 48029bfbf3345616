package app.dispatch

import app.feed.home.HomeFeedViewModel
import home.mapper.SectionItem

/**
 * Reloads a keyword recommend section for a tapped keyword ([kind] is the shrinker's case number,
 * 6): the keyword becomes the selected one and the section's products are requested again.
 */
class KeywordChannelDispatcher(
    private val viewModel: HomeFeedViewModel,
    private val kind: Int,
    private val keyword: String?
) : (SectionItem) -> Unit {
    override fun invoke(item: SectionItem) {
        viewModel.selectedKeywords = keyword?.let { listOf(it) }
        viewModel.loadKeywordRecommend(item.template, false)
    }
}
