/*
 * Turns the result of a ten-by-ten section request into a displayable section. On success each
 * returned item becomes a row carrying its index, a footer sized from the view model's item
 * calculator is added after the rows, and the rows are wrapped in a section. Item impressions are
 * then logged under a template impression event, and the section is handed to updateItem. Any
 * other result goes to handleSectionError.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import Fm.ProductPrice
import Wu.TenByTenSection
import Xu.TenByTenFooter
import Xu.TenByTenItemData
import kv.HomeSectionState
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.api.model.main.TenByTenItem
import kr.zalnobex.me.idus.api.model.main.TenByTenResponse
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

/**
 * One-argument callback bound to the view model and to the section request whose sumUuid tags
 * every row, footer and log event.
 */
internal class HomeRecommendViewModelGetTenByTenList1(
    private val viewModel: HomeRecommendViewModel,
    private val request: HomeSectionState
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(result: Any?): Unit {
        val res = result as Resource<*>
        val request = request
        val viewModel = viewModel
        when (res) {
            is Resource.Success<*> -> {
                val contents = res.data as TenByTenResponse
                val tenByTenItemList: List<TenByTenItem>? = contents.items
                // Each row gets both the zero-based index and index + 1, so the third item carries
                // 2 and 3. Null fields fall back to 0 or an empty string, and a null item list
                // yields no rows, which leaves the section with the footer alone.
                val items = tenByTenItemList?.mapIndexed { index, item ->
                    TenByTenItemData(
                        index,
                        request.sumUuid,
                        item.productId ?: 0L,
                        index + 1,
                        item.link ?: "",
                        item.productName ?: "",
                        item.imageUrl ?: "",
                        ProductPrice(
                            item.salePrice ?: 0L,
                            item.discountPrice ?: 0,
                            "",
                            0L,
                            emptyList()
                        ),
                        viewModel
                    )
                } ?: emptyList()

                val tenByTenFooter = TenByTenFooter(
                    viewModel.itemCalculator.itemSize,
                    request.sumUuid,
                    viewModel,
                    contents.link ?: ""
                )

                // The footer is added after the rows, so n items produce n + 1 entries with the
                // footer last.
                val section = TenByTenSection(
                    request,
                    contents.background ?: "",
                    contents.textStyle ?: "",
                    items + tenByTenFooter,
                    contents.link ?: "",
                    request.sumUuid,
                    viewModel.impressionLogger.tenByTenLogger,
                    viewModel
                )

                val logEvent = viewModel.logService.templateImpressionEvent(
                    TemplateType.TEN_BY_TEN,
                    request.sumUuid
                )

                viewModel.impressionLogger.tenByTenLogger.run {
                    // Positions are one-based like the second index above. The JSON is rebuilt
                    // from the raw item list, so it covers the same items in the same order.
                    logImpressions(
                        items = tenByTenItemList?.mapIndexed { idx, item ->
                            JSONObject().apply {
                                put("item_id", item.productId)
                                put("position", idx + 1)
                            }
                        } ?: emptyList(),
                        logEvent = logEvent
                    )
                }

                viewModel.updateItem(section)
            }
            else -> {
                viewModel.handleSectionError(request = request)
            }
        }
    }
}
