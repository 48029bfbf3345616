/*
 * Builds JSON impression logs for followed and recommended artists, and sends click, view and
 * resume events for the favorite-artists page. Both log builders number items from one and shift
 * them by an offset, so a later page continues the position count of earlier ones. onEvent turns
 * each handled feed event into a CLICK log, changing the event's zero-based count into a one-based
 * position. The recommendations tracker is created lazily and read through a cast on first access.
 */
package app.favorite.artists

import androidx.lifecycle.x_2
import event.UiEvent
import app.feed.state.FeedEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import initializer.InitializerLambda
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.logging2.BaseLogObserver
import analytics.logEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger.toActiveType
import org.json.JSONObject

class FavoriteArtistsViewModel(
    handle: x_2,
) : BaseLogObserver(handle) {

    override val isExposureEnabled: Boolean = true

    /**
     * The initializer runs on the first read of recommendations, not at construction; the getter's
     * cast throws if the initializer yields any other type.
     */
    val recommendationsState = lazy(InitializerLambda(15, this))

    val recommendations: RecyclerImpressionTracker
        get() = recommendationsState.value as RecyclerImpressionTracker

    /**
     * The header entry is pinned at position 0, below every artist position, which starts at
     * offset + 1; recommend_id is added only when hasRecommendId is true.
     */
    fun buildPositionLog(hasRecommendId: Boolean): JSONObject {
        val log = JSONObject()
        log.put("position", 0)
        if (hasRecommendId) {
            log.put("recommend_id", "r")
        }
        return log
    }

    // The leading position entry is only added when the caller asks for it
    fun buildRecommendArtistLogs(
        withPositionHeader: Boolean = false,
        response: RecommendArtistResponse?,
        offset: Int = 0,
    ): ArrayList<JSONObject> {
        val logs = ArrayList<JSONObject>()
        if (withPositionHeader) {
            logs.add(buildPositionLog(true))
        }

        // A null response or null items list adds no artist logs, so the result may hold only the
        // header or be empty. For example, offset 10 with three items gives positions 11, 12 and
        // 13.
        val artistLogs = response?.items?.mapIndexed { i, item ->
            val i2 = i + 1
            val log = JSONObject()
            log.put("position", offset + i2)
            log.put(
                "artist_uuid",
                item.uuid)
            log.put(
                "recommend_id",
                "r")
            // The response is non-null here because its items were read, so the fallback applies
            // only when it has no model type.
            log.put(
                "model_type",
                response?.modelType ?: "")


            log
        }
        logs.addAll(artistLogs ?: emptyList())
        return logs
    }

    fun buildFollowArtistLogs(
        followArtists: List<FollowArtist>?,
        currentOffset: Int,
    ): List<JSONObject> {

        // Uses the same one-based numbering as the recommendation logs: currentOffset 20 with two
        // artists gives positions 21 and 22, and a null list gives an empty list.
        return followArtists?.mapIndexed { i, item ->
            val index = i + 1
            val log = JSONObject()
            log.put("position", currentOffset + index)
            log.put(
                "artist_uuid",
                item.artistUuid)
            log
        } ?: emptyList()
    }

    /**
     * Each branch logs a CLICK on favorite_artists with the artist uuid taken from label and
     * position count + 1, so count 0 is logged as position 1. Events of any other type log
     * nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is FeedEvent.NavigationEvent.LinkNavigationEvent -> {

                logEvent(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(PropertyKey.artist_uuid to event.label),
                    numberProps = mapOf(PropertyKey.position to event.count + 1),
                )
            }

            is FeedEvent.NavigationEvent.RouteNavigationEvent -> {
                // Same uuid and position as the link branch, but logged against the stamp benefit
                // object.
                logEvent(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = "stamp_benefit",
                    stringProps = mapOf(PropertyKey.artist_uuid to event.label),
                    numberProps = mapOf(PropertyKey.position to event.count + 1),
                )
            }

            is FeedEvent.ToastEvent -> {
                // The enabled flag goes through toActiveType, and its name is logged as the follow
                // action.
                val isFollowed = event.enabled
                val followActionProperty = PropertyKey.action to toActiveType(isFollowed).name

                logEvent(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    objectName = "follow_artist",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.label,
                        followActionProperty,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.count + 1),
                )
            }

            is FeedEvent.ErrorEvent -> {

                // The recommend-section branches also log the event's detail as the model type.
                logEvent(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    section = Section.recommend,
                    objectName = "artist_home",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.label,
                        PropertyKey.model_type to (event.detail),
                    ),
                    numberProps = mapOf(PropertyKey.position to event.count + 1),
                )
            }

            is FeedEvent.DetailEvent -> {
                val isFollowed = event.enabled
                val followActionProperty = PropertyKey.action to toActiveType(isFollowed).name

                logEvent(
                    pageName = PageName.favorite_artists,
                    eventName = EventName.CLICK,
                    section = Section.recommend,
                    objectName = "follow_artist",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.label,
                        PropertyKey.model_type to event.detail,
                        followActionProperty,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.count + 1),
                )
            }
        }

    }

    fun isSecondary(): Boolean = false

    /**
     * Logs the page VIEW event. Resume is logged separately as RESUME by onResumeWork.
     */
    override fun onCreateWork() {
        logEvent(
            pageName = PageName.favorite_artists,
            eventName = EventName.VIEW,
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.favorite_artists,
            eventName = EventName.RESUME,
        )
    }

    /**
     * Builds the view model from the saved-state handle that the constructor passes to
     * BaseLogObserver.
     */
    interface FavoriteArtistsViewModelFactory {
        fun create(
            savedState: x_2,
        ): FavoriteArtistsViewModel
    }
}
