/*
 * Builds the home magazine section from a magazine result. Each article becomes an item, and a
 * more item is appended after them. Matching position-keyed log objects feed both the section's
 * impression data and an immediate impression log, and then the section is published. A
 * non-success result shows the placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import app.home.action.ListImpressionData
import homesection.HomeSectionState
import helper.JsonObjects
import kr.zalnobex.me.idus.api.model.main.HomeMagazineResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import magazineitem.MagazineSection
import magazineitem.EmpathyInfo as MagazineItem
import magazineitem.MagazineMoreItem
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class MagazineResultHandler(
    private val viewModel: HomeRecommendViewModel,
    private val section: HomeSectionState
) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        if (response is Resource.Success<*>) {
            val magazineResponse = response.data as HomeMagazineResponse
            val sectionIndex = section.position
            // viewLogger must be set before a success arrives, because !! throws when it is null.
            val magazineLogger = viewModel.impressionLogger.viewLogger!!
            // Each item carries its zero-based index and the section position. Missing text fields
            // become empty strings and a missing empathy count becomes 0. With null items the list
            // holds only the more item, so it is never empty.
            val magazineItems = magazineResponse.items?.mapIndexed { index, magazine ->
                MagazineItem(
                    magazine.id.orEmpty(),
                    magazine.articleType,
                    magazine.title.orEmpty(),
                    magazine.content.orEmpty(),
                    magazine.imageUrl.orEmpty(),
                    magazine.empathyCount ?: 0,
                    index,
                    sectionIndex,
                    viewModel
                )
            }.orEmpty() + MagazineMoreItem(viewModel.itemCalculator.gridProductWidth, sectionIndex, viewModel)
            // Log positions are one-based, so the article at index 0 is logged as position 1; the
            // more item gets no log entry.
            val logItems = magazineResponse.items?.mapIndexed { index, magazine ->
                JsonObjects.create(index + 1, "position").apply {
                    put("article_id", magazine.id)
                    put("article_type", magazine.articleType.logType)
                }
            }.orEmpty()
            val magazineSection = MagazineSection(
                section,
                magazineResponse.title.orEmpty(),
                magazineItems,
                ListImpressionData(
                    magazineLogger,
                    logItems,
                    null,
                    false
                ),
                viewModel
            )
            magazineLogger.logImpressions(
                logItems,
                viewModel.logService.logTemplateImpression(TemplateType.MAGAZINE, sectionIndex)
            )
            viewModel.updateItem(magazineSection)
        } else {
            viewModel.showPlaceholder(section)
        }
    }
}
