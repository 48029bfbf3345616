/*
 * Does the lifecycle-aware logging for the favorite-artists page. Create and resume logging are
 * both enabled and send VIEW and RESUME. Clicks from the artist list become Kinesis CLICK logs,
 * and JSON builders produce impression payloads for the lazily created list impression logger.
 * Logged positions are 1-based: click positions add 1, and the payload builders add 1 after their
 * offset. The only exception is the optional header entry, which uses position 0.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.artist.log

import artistevent.ArtistListEvent

import logevent.LogEvent as ViewEntity


import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import analytics.KinesisEvent as KinesisLog
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.v2.presentation.myinfo.artist.view.FollowArtistActivity

import org.json.JSONObject

import payload.PayloadUtils

import util.PairUtils

class FollowArtistLogService(
    lifecycleOwner: FollowArtistActivity,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    interface Marker

    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = true

    /**
     * Created on first use, with the owner's lifecycle and a base event for page favorite_artists
     * and IMPRESSION.
     */
    val followArtistImpressionLogger by lazy {
        ListImpressionLogger(
            this.lifecycleOwner.lifecycle,
            KinesisLog.Builder().pageName(PageName.favorite_artists).eventName(EventName.IMPRESSION).build()
        )
    }

    override fun logOnResume() {
        EventTracker.log(pageName = PageName.favorite_artists, eventName = EventName.RESUME)
    }

    override fun logOnCreate() {
        EventTracker.log(pageName = PageName.favorite_artists, eventName = EventName.VIEW)
    }

    /**
     * Example: with startIndex 3 and two artists, the positions are 4 and 5. Each entry gets
     * recommend_id "r" and the response's model type, or an empty string when it has none. With
     * shouldIncludePositionJson, a position-0 entry comes first. A null response or null artists
     * gives only that optional entry.
     */
    fun buildRecommendPayloads(
        shouldIncludePositionJson: Boolean = false,
        response: RecommendArtistResponse?,
        startIndex: Int = 0
    ) = arrayListOf<JSONObject>().apply {
        if (shouldIncludePositionJson) {
            add(buildPositionJson(true))
        }
        response?.artists?.forEachIndexed { index, artistRecommend ->
            add(
                JSONObject().apply {
                    put(PropertyKey.position.name, startIndex + index + 1)
                    put(PropertyKey.artist_uuid.name, artistRecommend.artistUuid)
                    put(PropertyKey.recommend_id.name, "r")
                    put(PropertyKey.model_type.name, response.modelType ?: "")
                }
            )
        }
    }

    override fun logEvent(entity: ViewEntity) {
        // Any entity other than these four artist list events is ignored.
        when (entity) {
            is ArtistListEvent.ArtistClick -> {
                EventTracker.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectType = Object.artist_home.name,
                    stringProps = PairUtils.singleOf(PropertyKey.artist_uuid to entity.artistUuid),
                    numberProps = PayloadUtils.of(PropertyKey.position, entity.position + 1)
                )
            }

            is ArtistListEvent.FollowClick -> {
                // The action name comes from the tracker's mapping of the follow state, so follow
                // and unfollow clicks share one object type.
                val action = PropertyKey.action to EventTracker.actionOf(entity.followState).name
                EventTracker.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectType = Object.follow_artist.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to entity.artistUuid,
                        action
                    ),
                    numberProps = PayloadUtils.of(PropertyKey.position, entity.position + 1)
                )
            }

            is ArtistListEvent.RecommendArtistClick -> {
                // Recommendation clicks differ from plain artist clicks by the recommend section
                // and the extra model_type property.
                EventTracker.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectType = Object.artist_home.name,
                    section = Section.recommend,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to entity.artistUuid,
                        PropertyKey.model_type to entity.modelType
                    ),
                    numberProps = PayloadUtils.of(PropertyKey.position, entity.position + 1)
                )
            }

            is ArtistListEvent.RecommendFollowClick -> {
                val action = PropertyKey.action to EventTracker.actionOf(entity.followState).name
                EventTracker.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectType = Object.follow_artist.name,
                    section = Section.recommend,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to entity.artistUuid,
                        PropertyKey.model_type to entity.modelType,
                        action
                    ),
                    numberProps = PayloadUtils.of(PropertyKey.position, entity.position + 1)
                )
            }

            else -> {}
        }
    }

    /**
     * The position is always 0, and the flag only decides whether recommend_id "r" is added.
     */
    private fun buildPositionJson(isPositionIncluded: Boolean = true): JSONObject {
        return JSONObject().apply {
            put(PropertyKey.position.name, 0)
            if (isPositionIncluded) {
                put(PropertyKey.recommend_id.name, "r")
            }
        }
    }

    /**
     * headers moves positions past any header rows. For example, with headers 1 and three artists
     * the positions are 2, 3 and 4. Null items give an empty list.
     */
    fun buildArtistPayloads(items: List<FollowArtist>?, headers: Int = 0): List<JSONObject> {
        return items?.mapIndexed { i, artist ->
            JSONObject().apply {
                put(PropertyKey.position.name, headers + i + 1)
                put(PropertyKey.artist_uuid.name, artist.artistUuid)
            }
        }.orEmpty()
    }
}
