/*
 * Handles the result of a recommended-video request for one home section. On success it wraps each
 * clip in a video item, builds the section, sets up clip impressions, updates the view model and
 * finishes the load; otherwise it shows the placeholder. The success payload itself may be null,
 * which gives an empty title and no items.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import ui.home.recommend.HomeRecommendVideoItemViewModel as RecommendVideoItem
import iv.RecommendVideoSection
import app.media3.VideoItemViewModel as VideoMetadata
import kr.zalnobex.me.idus.api.model.main.HomeRecommendVideoResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kv.HomeSectionState
import org.json.JSONObject
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class RecommendVideosCallback(
    val viewModel: HomeRecommendViewModel,
    val sectionState: HomeSectionState,
    val forLoad: Boolean
) : (Resource<HomeRecommendVideoResponse?>) -> Unit {

    override fun invoke(response: Resource<HomeRecommendVideoResponse?>) {
        if (response is Resource.Success) {
            val data = response.data
            val title = data?.unitHeader?.plainTitle ?: ""
            // Missing text fields become empty strings and a missing id becomes 0L, so every clip
            // still produces an item.
            val videoItems = data?.item?.clips?.mapIndexed { index, videoInfo ->
                val clipId = videoInfo.recommendId ?: ""
                val metadata = VideoMetadata(
                    videoInfo.title ?: "",
                    videoInfo.description ?: "",
                    videoInfo.clipUrl ?: "",
                    videoInfo.thumbnailImage ?: "",
                    videoInfo.id ?: 0L
                )
                RecommendVideoItem(index, clipId, metadata, sectionState.position, viewModel)
            } ?: emptyList()
            val recommendVideoSection = RecommendVideoSection(sectionState, title, videoItems)

            val logService = viewModel.logService
            // Each impression records the clip id and a one-based position, so the first clip logs
            // position 1.
            val impressions = videoItems.map { item ->
                val jsonObject = JSONObject()
                jsonObject.put("clip_id", item.videoItemViewModel.id)
                jsonObject.put("position", item.index + 1)
                jsonObject
            }
            val logger = logService.createImpressionLogger(TemplateType.RECOMMEND_CLIP)
            // The objects are paired with the template's impression event for this section
            // position; the flag is true unless the callback serves a load.
            logger.setObjects(impressions, logService.logTemplateImpression(TemplateType.RECOMMEND_CLIP, sectionState.position), !forLoad)

            viewModel.updateItem(recommendVideoSection)
            viewModel.finishLoad(sectionState)
        } else {
            viewModel.showPlaceholder(sectionState)
        }
    }
}
