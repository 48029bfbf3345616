package casualgift

import app.feed.home.HomeFeedViewModel
import app.header.toHeaderModel
import app.home.action.TemplateItem2
import app.survey.template.TemplateFilter
import app.template.list.FilterTemplateItem
import kr.zalnobex.me.idus.api.model.main.HomeCasualGiftResponse
import result.ApiResult

/**
 * Answer of a casual gift unit request ([kind] is the shrinker's case number, 1): the unit's
 * section is built from the price filters and products and replaces the unit's slot; on failure
 * the slot gets the placeholder. The section that asked ([previous], null on the first load)
 * stops showing its loading state either way.
 */
class CasualGiftCallback(
    private val kind: Int,
    private val previous: FilterTemplateItem?,
    private val template: TemplateItem2,
    private val viewModel: HomeFeedViewModel
) : (ApiResult<HomeCasualGiftResponse>) -> Unit {
    override fun invoke(result: ApiResult<HomeCasualGiftResponse>) {
        previous?.isLoading?.set(false)
        if (result !is ApiResult.Success) {
            viewModel.addAnniversaryPlaceholder(template)
            return
        }
        val response = result.data
        val filters = response.filters.orEmpty().filterNotNull().mapIndexed { index, filter ->
            TemplateFilter(index, filter.label, filter.query, filter.isSelected == true)
        }
        val products = ArrayList(response.products.orEmpty().filterNotNull())
        val section = FilterTemplateItem(
            template,
            template.sortOrder,
            response.unitHeader?.toHeaderModel(viewModel.stringProvider.context),
            filters,
            products,
            response.unitHeader?.plainTitle,
            null,
            viewModel
        )
        section.items.addAll(products)
        viewModel.insertItem(section)
    }
}
