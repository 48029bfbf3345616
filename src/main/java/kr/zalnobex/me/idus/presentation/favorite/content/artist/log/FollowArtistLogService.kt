/*
 * Builds and sends the analytics events for the favorite-artists page, all tagged with
 * PageName.favorite_artists and sent through KinesisLogger. Click events come in two parallel
 * forms: FollowArtistAction values arrive through onLogEvent and FollowArtistLogEvent values
 * through logEvent, and both map each case to a CLICK with the artist uuid and a 1-based position.
 * The recommendation cases also add Section.recommend and a model type. The JSON builders produce
 * per-row position payloads, optionally led by a position-0 header row. The lazily built
 * impressionLogger is bound to the page's list by the fragment that owns this service.
 */
package kr.zalnobex.me.idus.presentation.favorite.content.artist.log

import Di.Action
import helper.EmptyResultHelper
import logservice.BaseLogService
import impression.ImpressionLogger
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
import followartist.FollowArtistLogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.Object

class FollowArtistLogService(lifecycleOwner: LifecycleOwner) : BaseLogService(lifecycleOwner) {

    /**
     * Fixed at true and returned by isLoggingEnabled, so this service never turns its logging off
     * by itself.
     */
    val enabled: Boolean = true

    /**
     * Built on first access, after the owner exists, so the impression logger follows the owner's
     * lifecycle. The same builder, carrying only the page name, is passed twice to
     * EmptyResultHelper.build together with EventName.IMPRESSION.
     */
    val impressionLogger by lazy {
        LogEvent.Builder().apply {
            setPage(PageName.favorite_artists)
        }.let {
            ImpressionLogger(lifecycleOwner.lifecycle, EmptyResultHelper.build(it, EventName.IMPRESSION, it))
        }
    }

    companion object {
        /**
         * Numbers rows from 1 after startPosition, so with startPosition 10 the first artist gets
         * position 11. A null list gives an empty list rather than null.
         */
        fun buildArtistPositionLogs(
            items: List<FollowArtist>?,
            startPosition: Int
        ): List<JSONObject> {
            return items?.mapIndexed { index, artist ->
                JSONObject().apply {
                    put("position", startPosition + index + 1)
                    put("artist_uuid", artist.uuid)
                }
            } ?: listOf()
        }

        /**
         * Header payload that comes before the artist rows; recommend_id is added only for a
         * recommendation list.
         */
        fun createPositionJson(isRecommend: Boolean): JSONObject =
            JsonBuilder.create(0, "position").apply {
                if (isRecommend) put("recommend_id", "r")
            }

        /**
         * Same numbering as buildArtistPositionLogs: offset 20 with three items gives positions
         * 21, 22 and 23. The keys here come from PropertyKey names and the uuid from artistUuid,
         * so the two builders can differ if those names or fields diverge.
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
         * Position 0 keeps the header ahead of the items, which start at offset + 1.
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

    /**
     * The result can be empty, header only, or header plus rows. When data or its items is null,
     * only the optional header remains.
     */
    fun buildRecommendArtistLogs(
        isMine: Boolean = false,
        data: RecommendArtistResponse?,
        startPosition: Int = 0
    ): ArrayList<JSONObject> {
        val items = ArrayList<JSONObject>()
        // The header goes in before addAll, so it always stays at index 0.
        if (isMine) items.add(createPositionJson(true))

        return items.apply {
            addAll(
                data?.items?.mapIndexed { index, artist ->
                    JSONObject().apply {
                        put("position", startPosition + index + 1)
                        put("artist_uuid", artist.uuid)
                        put("recommend_id", "r")
                        // A null modelType becomes an empty string, so every row still carries the
                        // key.
                        put("model_type", data.modelType ?: "")
                    }
                } ?: listOf()
            )
        }
    }

    /**
     * Positions arrive zero-based and are sent as position + 1. Action types not listed here are
     * dropped without logging.
     */
    override fun onLogEvent(action: Action) {
        when (action) {
            is FollowArtistAction.ArtistCard.ArtistHome -> {
                KinesisLogger.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(PropertyKey.artist_uuid to action.artistUuid),
                    numberProps = mapOf(PropertyKey.position to action.position + 1)
                )
            }
            is FollowArtistAction.ArtistCard.StampBenefit -> {
                KinesisLogger.log(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = "stamp_benefit",
                    stringProps = mapOf(PropertyKey.artist_uuid to action.artistUuid),
                    numberProps = mapOf(PropertyKey.position to action.position + 1)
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
                    numberProps = mapOf(PropertyKey.position to action.position + 1)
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
                numberProps = mapOf(PropertyKey.position to action.position + 1)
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
                numberProps = mapOf(PropertyKey.position to action.position + 1)
            )
        }
    }

    /**
     * Sends the page VIEW event; the fragment calls this on every resume once it is ready.
     */
    override fun onViewLog() {
        KinesisLogger.log(pageName = PageName.favorite_artists, eventName = EventName.VIEW)
    }

    override fun onResumeLog() {
        KinesisLogger.log(pageName = PageName.favorite_artists, eventName = EventName.RESUME)
    }

    override fun isLoggingEnabled(): Boolean = enabled

    /**
     * Always false, so logging is never reported as paused.
     */
    override fun isLoggingPaused(): Boolean = false

    interface Marker

    /**
     * Works like buildRecommendArtistLogs but takes a non-null response. With enableHeader set and
     * offset 0, two items give positions 0 (header), 1 and 2.
     */
    fun buildRecommendJsonList(
        enableHeader: Boolean = false,
        response: RecommendArtistResponse,
        offset: Int = 0
    ): ArrayList<JSONObject> {
        return arrayListOf<JSONObject>().apply {
            // enableRecommendId is given enableHeader, which is always true inside this branch, so
            // the header here always carries recommend_id.
            if (enableHeader) this.add(buildHeaderJson(enableRecommendId = enableHeader))
            addAll(
                response.items?.mapIndexed { index, elem ->
                    JSONObject().apply {
                        put(PropertyKey.position.name, offset + (index + 1))
                        put(PropertyKey.artist_uuid.name, elem.uuid)
                        put(PropertyKey.recommend_id.name, "r")
                        put(PropertyKey.model_type.name, response.modelType ?: "")
                    }
                } ?: listOf()
            )
        }
    }

    /**
     * Mirrors onLogEvent for FollowArtistLogEvent values, using Object enum names as object names.
     * Positions again get + 1.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is FollowArtistLogEvent.ArtistClick -> {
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

    /**
     * Sends the same VIEW event as onViewLog, with the arguments in a different order.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            eventName = EventName.VIEW,
            pageName = PageName.favorite_artists
        )
    }
}
