package kr.zalnobex.me.idus.presentation.favorite.content.artist.log

import Ch.CreationExtrasHelper
import Di.Action
import E.EmptyResultHelper
import Ed.BaseLogService
import Gd.ImpressionLogger
import H.JsonBuilder
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import oo.FollowArtistAction
import org.json.JSONObject

/**
 * Turns favorite-artist screen interactions into Kinesis log events; logging is never paused and
 * stays enabled.
 */
class FollowArtistLogService(lifecycleOwner: LifecycleOwner) : BaseLogService(lifecycleOwner) {

    val enabled: Boolean = true

    val impressionLogger by lazy {
        LogEvent.Builder().apply {
            setPage(PageName.favorite_artists)
        }.let {
            // The impression logger is bound to the owner's lifecycle and is built on first use,
            // after the owner exists.
            ImpressionLogger(lifecycleOwner.lifecycle, EmptyResultHelper.build(it, EventName.IMPRESSION, it))
        }
    }

    companion object {
        fun buildArtistPositionLogs(
            items: List<FollowArtist>?,
            startPosition: Int
        ): List<JSONObject> {
            // A null list yields an empty list rather than null, so callers can append the result
            // directly.
            return items?.mapIndexed { index, artist ->
                JSONObject().apply {
                    // Positions are logged 1-based, offset by the page start, so with
                    // startPosition 20 the first item logs position 21.
                    put("position", startPosition + index + 1)
                    put("artist_uuid", artist.uuid)
                }
            } ?: listOf()
        }

        fun createPositionJson(isRecommend: Boolean): JSONObject =
            JsonBuilder.create(0, "position").apply {
                if (isRecommend) put("recommend_id", "r")
            }
    }

    fun buildRecommendArtistLogs(
        isMine: Boolean = false,
        data: RecommendArtistResponse?,
        startPosition: Int = 0
    ): ArrayList<JSONObject> {
        val items = ArrayList<JSONObject>()
        // For the user's own list a header entry marked with recommend_id "r" goes first, so later
        // entries shift by one in the returned list.
        if (isMine) items.add(createPositionJson(true))

        return items.apply {
            addAll(
                data?.artists?.mapIndexed { index, artist ->
                    JSONObject().apply {
                        // Same 1-based numbering as buildArtistPositionLogs: startPosition 0 and
                        // index 2 log position 3.
                        put("position", startPosition + index + 1)
                        put("artist_uuid", artist.uuid)
                        put("recommend_id", "r")
                        // A missing model type is logged as an empty string, so the key is always
                        // present.
                        put("model_type", data.modelType ?: "")
                    }
                } ?: listOf()
            )
        }
    }

    override fun onLogEvent(action: Action) {
        when (action) {
            is FollowArtistAction.ArtistCard.ArtistHome -> {
                KinesisLogger.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(PropertyKey.artist_uuid to action.artistUuid),
                    numberProps = CreationExtrasHelper.propertyOf(PropertyKey.position, action.position + 1)
                )
            }
            is FollowArtistAction.ArtistCard.StampBenefit -> {
                KinesisLogger.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = "stamp_benefit",
                    stringProps = mapOf(PropertyKey.artist_uuid to action.artistUuid),
                    numberProps = CreationExtrasHelper.propertyOf(PropertyKey.position, action.position + 1)
                )
            }
            is FollowArtistAction.FollowArtistWithRecommend -> {
                KinesisLogger.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = "follow_artist",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to action.artistUuid,
                        PropertyKey.action to KinesisLogger.toAction(action.action).name
                    ),
                    numberProps = CreationExtrasHelper.propertyOf(PropertyKey.position, action.position + 1)
                )
            }
            is FollowArtistAction.RecommendArtistHome -> KinesisLogger.log(
                pageName = PageName.favorite_artists,
                eventName = EventName.CLICK,
                section = Section.recommend,
                objectName = "artist_home",
                stringProps = mapOf(
                    PropertyKey.artist_uuid to action.artistUuid,
                    PropertyKey.model_type to action.modelType
                ),
                numberProps = CreationExtrasHelper.propertyOf(PropertyKey.position, action.position + 1)
            )
            is FollowArtistAction.RecommendFollow -> KinesisLogger.log(
                pageName = PageName.favorite_artists,
                eventName = EventName.CLICK,
                section = Section.recommend,
                objectName = "follow_artist",
                stringProps = mapOf(
                    PropertyKey.artist_uuid to action.artistUuid,
                    PropertyKey.model_type to action.modelType,
                    PropertyKey.action to KinesisLogger.toAction(action.action).name
                ),
                numberProps = CreationExtrasHelper.propertyOf(PropertyKey.position, action.position + 1)
            )
        }
    }

    override fun onViewLog() {
        KinesisLogger.log(pageName = PageName.favorite_artists, eventName = EventName.VIEW)
    }

    override fun onResumeLog() {
        KinesisLogger.log(pageName = PageName.favorite_artists, eventName = EventName.RESUME)
    }

    override fun isLoggingEnabled(): Boolean = enabled

    override fun isLoggingPaused(): Boolean = false
}
