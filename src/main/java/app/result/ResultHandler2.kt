package app.result

import app.feed.home.HomeFeedViewModel
import app.home.action.SectionData

/**
 * The home feed's template callback: [caseIndex] names the call site (8, the template load of
 * [HomeFeedViewModel.refresh]); the loaded template is applied to [viewModel], which lays out one
 * slot per unit and requests every unit's data.
 */
class ResultHandler2(
    val caseIndex: Int,
    private val viewModel: HomeFeedViewModel,
) : (SectionData) -> Unit {

    override fun invoke(data: SectionData) {
        viewModel.onTemplateLoaded(data)
    }
}
