package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import iv.RecommendVideoItem
import iv.RecommendVideoSection
import je.VideoMetadata
import kr.zalnobex.me.idus.api.model.main.HomeRecommendVideoResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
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
            val title = data?.title ?: ""
            // Null data or a missing video list gives an empty section that still gets a title of
            // "".
            val videoItems = data?.videoItem?.videos?.mapIndexed { index, videoInfo ->
                val clipId = videoInfo.clipId ?: ""
                val metadata = VideoMetadata(
                    videoInfo.title ?: "",
                    videoInfo.author ?: "",
                    videoInfo.thumbnailUrl ?: "",
                    videoInfo.url ?: "",
                    videoInfo.id ?: 0L
                )
                RecommendVideoItem(index, clipId, metadata, sectionState.position, viewModel)
            } ?: emptyList()
            val recommendVideoSection = RecommendVideoSection(sectionState, title, videoItems)

            val logService = viewModel.logService
            // Position comes from the item's own index plus one, so the first clip logs position
            // 1.
            val impressions = videoItems.map { item ->
                val jsonObject = JSONObject()
                jsonObject.put("clip_id", item.metadata.id)
                jsonObject.put("position", item.index + 1)
                jsonObject
            }
            val logger = logService.recommendClipLogger
            val builder = LogEvent.Builder()
            builder.page(PageName.home)
            builder.section = HomeRecommendLogService.toSection(TemplateType.RECOMMEND_CLIP)
            builder.event(EventName.IMPRESSION)
            builder.property(PropertyKey.unit_position, sectionState.position + 1)
            logger.log(impressions, LogEvent(builder), !forLoad)

            // Here the impression is logged before the section is updated, unlike the purchase
            // callback which updates first.
            viewModel.updateItem(recommendVideoSection)
            HomeRecommendViewModel.finishLoad(viewModel, sectionState)
        } else {
            viewModel.showPlaceholder(sectionState)
        }
    }
}
