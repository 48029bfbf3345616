/*
 * Sends analytics events for the favorite-artists page through KinesisLogger. logEvent turns each
 * of the four click event types into a CLICK record with the artist uuid and a position shifted up
 * by one. The two recommend variants also add the recommend section and the model type. A lazily
 * built ListImpressionLogger, tied to the owner's lifecycle, is handed out for impressions. The
 * companion functions and buildRecommendJsonList build per-item JSON objects that carry position
 * and artist uuid.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.log

import androidx.lifecycle.LifecycleOwner
import followartist.FollowArtistLogEvent
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import logging.LogEvent
import org.json.JSONObject

class FollowArtistLogService(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(
    lifecycleOwner
) {
    interface Marker

    override fun isResumeLogEnabled(): Boolean = true
    override fun isCreateLogEnabled(): Boolean = false

    /**
     * Created on first access from the owner's lifecycle; the template event marks every
     * impression with page favorite_artists and event IMPRESSION.
     */
    private val followArtistImpressionLogger by lazy {
        (lifecycleOwner as LifecycleOwner).lifecycle.run {
            val impressionEvent = KinesisEvent.Builder().apply {
                page(PageName.favorite_artists)
                eventName(EventName.IMPRESSION)
            }.build()
            ListImpressionLogger(this, impressionEvent)
        }
    }

    override fun logEvent(event: LogEvent) {
        when (event) {
            is FollowArtistLogEvent.ArtistClick -> {
                // The logged position is event.position + 1, so position 0 is recorded as 1; the
                // same shift is used in every branch below.
                KinesisLogger.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_home.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }

            is FollowArtistLogEvent.FollowClick -> {
                // The action property comes from KinesisLogger.followAction applied to isFollowed,
                // so the record carries the follow state as the event reports it.
                KinesisLogger.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = Object.follow_artist.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.action to KinesisLogger.followAction(event.isFollowed).name,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }

            is FollowArtistLogEvent.RecommendArtistClick -> {
                // Same object as ArtistClick, but it is placed in the recommend section and adds
                // model_type.
                KinesisLogger.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_home.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.model_type to event.modelType
                    ),
                    section = Section.recommend,
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }

            is FollowArtistLogEvent.RecommendFollowClick -> {
                // Combines RecommendArtistClick's section and model_type with FollowClick's action
                // property.
                KinesisLogger.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = Object.follow_artist.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.model_type to event.modelType,
                        PropertyKey.action to KinesisLogger.followAction(event.isFollowed).name
                    ),
                    section = Section.recommend,
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }
        }
    }

    override fun logOnResume() {
        KinesisLogger.log(
            eventName = EventName.RESUME,
            pageName = PageName.favorite_artists
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            eventName = EventName.VIEW,
            pageName = PageName.favorite_artists
        )
    }

    /**
     * The first call triggers creation of the lazy logger, so the lifecycle owner must be valid by
     * then.
     */
    fun getImpressionLogger(): ListImpressionLogger = followArtistImpressionLogger

    companion object {
        /**
         * Positions continue from offset: with offset 10, three artists get positions 11, 12 and
         * 13. A null list gives an empty list.
         */
        fun buildFollowArtistJsonList(offset: Int, list: List<FollowArtist>?): List<JSONObject> {
            return list?.mapIndexed { index, elem ->
                JSONObject().apply {
                    put(PropertyKey.position.name, offset + (index + 1))
                    put(PropertyKey.artist_uuid.name, elem.artistUuid)
                }
            } ?: listOf()
        }

        /**
         * The header row takes position 0, ahead of item position 1; recommend_id "r" is written
         * only when the flag is true.
         */
        fun buildHeaderJson(enableRecommendId: Boolean): JSONObject {
            return JSONObject().apply {
                put(PropertyKey.position.name, 0)
                if (enableRecommendId) {
                    put(PropertyKey.recommend_id.name, "r")
                }
            }
        }
    }

    fun buildRecommendJsonList(
        enableHeader: Boolean = false,
        response: RecommendArtistResponse,
        offset: Int = 0
    ): ArrayList<JSONObject> {
        return arrayListOf<JSONObject>().apply {
            // The same flag is passed as enableRecommendId, so a header that is present always
            // carries recommend_id.
            if (enableHeader) this.add(buildHeaderJson(enableRecommendId = enableHeader))
            addAll(
                response.items?.mapIndexed { index, elem ->
                    JSONObject().apply {
                        // With offset 0 and two items, the positions are 1 and 2, following a
                        // header at 0.
                        put(PropertyKey.position.name, offset + (index + 1))
                        put(PropertyKey.artist_uuid.name, elem.uuid)
                        put(PropertyKey.recommend_id.name, "r")
                        // A null modelType is stored as an empty string, so the key is always
                        // present.
                        put(PropertyKey.model_type.name, response.modelType ?: "")
                    }
                } ?: listOf()
            )
        }
    }
}
