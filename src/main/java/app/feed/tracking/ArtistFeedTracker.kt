/*
 * Turns user activity on an artist feed page into analytics events and keeps impression lists for
 * the feed's rows. Every event carries the pageName that was passed to the factory. Lifecycle
 * hooks log VIEW and RESUME events. onEvent sorts incoming UI events by type and sends matching
 * CLICK events, and other code calls the public log and send methods directly. Every position it
 * logs is the zero-based index plus one. Feed impressions go to an impression logger that is built
 * on first use and bound to the owner's lifecycle.
 */
package app.feed.tracking

import analytics.logEvent
import analytics.toActiveType
import analytics.KinesisEvent
import androidx.lifecycle.x_2
import articles.ArticleNavigation
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import eventfeed.EventFeedEvent
import events.UiEvent
import feed.artist.FeedViewItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import app.listitem.ListItemType
import app.logging2.BaseLogObserver
import org.json.JSONObject
import session.UserSession
import app.feed.state.FeedEvent
import app.tagging.TagProductEvent
import app.tagging.ProductInfo2

class ArtistFeedTracker @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted val pageName: PageName
) : BaseLogObserver(owner) {

    // BaseLogObserver holds no such switch; nothing reads it.
    val isAnalyticsEnabled = true

    /**
     * The Lazy object is kept as its own field and tracker delegates to it, so the logger is built
     * only on the first read of tracker, or of this field's value.
     */
    private val trackerLazy = lazy {
        RecyclerImpressionTracker(owner.lifecycle, impressionEvent())
    }

    /**
     * This is the only one of the four impression loggers that sendFeedPositions and sendFeedItems
     * feed.
     */
    val tracker: RecyclerImpressionTracker by trackerLazy

    /**
     * This one and the next two are built the same way, each on its first read, and each sends the
     * same page IMPRESSION event. They are separate instances, so each list section keeps its own
     * set of impression objects.
     */
    val magazineTracker by lazy {
        RecyclerImpressionTracker(owner.lifecycle, impressionEvent())
    }

    val eventFeedTracker by lazy {
        RecyclerImpressionTracker(owner.lifecycle, impressionEvent())
    }

    val recommendTracker by lazy {
        RecyclerImpressionTracker(owner.lifecycle, impressionEvent())
    }

    /** The IMPRESSION event of this page that every section's impression tracker sends. */
    private fun impressionEvent(): KinesisEvent =
        KinesisEvent.Builder().setPageName(pageName).setEventName(EventName.IMPRESSION).build()

    fun isPersistent(): Boolean {
        return false
    }

    /**
     * Logs a RESUME event for this page, with no extra properties.
     */
    override fun onResumeWork() {
        logEvent(pageName = pageName, eventName = EventName.RESUME)
    }

    /**
     * Logs a VIEW event for this page, with no extra properties.
     */
    override fun onCreateWork() {
        logEvent(pageName = pageName, eventName = EventName.VIEW)
    }

    /**
     * Each branch sends at most one event. Event types with no branch, and article types other
     * than the two handled below, log nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is artistfeed.FeedEvent.FollowArtistEvent -> {
                // If no shared session exists yet, a new one is created and stored as the shared
                // instance, so later reads get the same object.
                val userSession = UserSession.instance ?: UserSession().also { UserSession.instance = it }
                val userUuid = userSession.userInfo?.uuid
                // A missing id or the shared guest id counts as a guest; guests log no action
                val isGuest = try {
                    // A null or empty uuid counts as a guest, and so does the fixed id on the next
                    // line. Any other uuid is a signed-in user.
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // A guest logs a null action. A signed-in user logs the name of whatever
                // toActiveType returns for isFollowing, or null if that returns null.
                val action = if (!isGuest) event.isFollowing.toActiveType()?.name else null
                // Positions are shifted to start at one; a row at position 0 is logged as position
                // 1.
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "follow_artist",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.story_uuid to event.storyUuid,
                        PropertyKey.action to action
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }
            is artistfeed.FeedEvent.ArtistHomeEvent -> {
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "artist_home",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.story_uuid to event.storyUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }
            is artistfeed.FeedEvent.CommentEvent.CommentSubmitEvent -> {
                // Here the story uuid itself is the event value, typed as story_uuid, not a fixed
                // label like the other branches use.
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = event.storyUuid,
                    objectType = ObjectType.story_uuid,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }
            is artistfeed.FeedEvent.CommentEvent.AllCommentsEvent -> {
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "all_comments",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.story_uuid to event.storyUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }
            is ArticleNavigation.OpenArticle -> {
                // Both handled article types log the title as the value in the magazine section.
                // They differ only in object type.
                when (event.articleType) {
                    ArticleType.WEEKLY_ARTIST -> {
                        logEvent(
                            pageName = pageName,
                            eventName = EventName.CLICK,
                            eventValue = event.title,
                            objectType = ObjectType.weekly_artist_id,
                            section = Section.magazine,
                            numberProps = mapOf(PropertyKey.position to event.index + 1)
                        )
                    }
                    ArticleType.IDUS_TALK -> {
                        logEvent(
                            pageName = pageName,
                            eventName = EventName.CLICK,
                            eventValue = event.title,
                            objectType = ObjectType.article_id,
                            section = Section.magazine,
                            numberProps = mapOf(PropertyKey.position to event.index + 1)
                        )
                    }
                    else -> {
                    }
                }
            }
            is ListItemType.Variant.FilledVariant -> {
                // The filled and empty variants send the same see_all click. Only the filled one
                // adds the sub_header log label.
                logEvent(
                    logLabel = LogLabel.sub_header,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "see_all",
                    section = Section.magazine
                )
            }
            is ListItemType.Variant.EmptyVariant -> {
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "see_all",
                    section = Section.magazine
                )
            }
            is EventFeedEvent.EventFeedSeeAllEvent.EventFeedSeeAllHeaderEvent -> {
                // The header and button forms differ in the same way: only the header carries the
                // sub_header label.
                logEvent(
                    logLabel = LogLabel.sub_header,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "see_all",
                    section = Section.event_feed
                )
            }
            is EventFeedEvent.EventFeedSeeAllEvent.EventFeedSeeAllButtonEvent -> {
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "see_all",
                    section = Section.event_feed
                )
            }
            is FeedEvent.DetailEvent -> {
                // Same guest check as the follow branch above. Here the action comes from
                // event.enabled.
                val userSession = UserSession.instance ?: UserSession().also { UserSession.instance = it }
                val userUuid = userSession.userInfo?.uuid
                // A missing id or the shared guest id counts as a guest; guests log no action
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                val action = if (!isGuest) event.enabled.toActiveType()?.name else null
                // This recommend-section click takes its artist uuid from label, its model type
                // from detail, and its position from count + 1.
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "follow_artist",
                    section = Section.recommend,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.label,
                        PropertyKey.action to action,
                        PropertyKey.model_type to event.detail
                    ),
                    numberProps = mapOf(PropertyKey.position to event.count + 1)
                )
            }
            is FeedEvent.ErrorEvent -> {
                // Sends an artist_home click in the recommend section, built from the same label,
                // detail and count fields.
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "artist_home",
                    section = Section.recommend,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.label,
                        PropertyKey.model_type to event.detail
                    ),
                    numberProps = mapOf(PropertyKey.position to event.count + 1)
                )
            }
            is artistfeed.FeedEvent.PdpTagEvent -> {
                // The position comes from the tagged product, not from the story row.
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "pdp_tag",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.story_uuid to event.storyUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to event.product.position + 1)
                )
            }
            is TagProductEvent.TagProductClick.FeedEvent -> {
                // A null product ends onEvent at once, so no event is sent.
                val product = event.event ?: return
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    section = Section.bottomsheet,
                    eventValue = product.label,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to product.artistUuid,
                        PropertyKey.story_uuid to product.storyUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to product.position + 1)
                )
            }
            is TagProductEvent.TagProductClick.BottomSheet -> {
                // The bottom-sheet and artist-home clicks share one event layout through
                // logProductClick. A null product is skipped.
                event.event?.let { logProductClick(it) }
            }
            is TagProductEvent.TagProductClick.ArtistHome -> {
                event.event?.let { logProductClick(it) }
            }
            is EventFeedEvent.EventFeedArtistEvent -> {
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = "artist_home",
                    section = Section.event_feed,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.story_uuid to event.storyUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }
            is EventFeedEvent.EventFeedCommentEvent -> {
                logEvent(
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    eventValue = event.storyUuid,
                    section = Section.event_feed,
                    objectType = ObjectType.story_uuid,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }
            else -> {
                // 처리하지 않는 이벤트
            }
        }
    }

    /**
     * Logs a product click in the pdp_tag section, with the product uuid as the value. Both the
     * story's position and the product's position are shifted to start at one, e.g. story 2,
     * product 0 become 3 and 1.
     */
    fun logProductClick(event: ProductInfo2) {
        logEvent(
            pageName = pageName,
            eventName = EventName.CLICK,
            section = Section.pdp_tag,
            stringProps = mapOf(
                PropertyKey.artist_uuid to event.artistUuid,
                PropertyKey.story_uuid to event.storyUuid
            ),
            numberProps = mapOf(
                PropertyKey.story_position to event.storyPosition + 1,
                PropertyKey.position to event.position + 1
            ),
            eventValue = event.productUuid,
            objectType = ObjectType.product_uuid
        )
    }

    /**
     * A null isLiked logs a null action.
     */
    fun logLikeFeed(
        position: Int,
        artistUuid: String,
        feedUuid: String,
        isLiked: Boolean?
    ) {
        logEvent(
            pageName = pageName,
            eventName = EventName.CLICK,
            eventValue = "like_feed",
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid,
                PropertyKey.story_uuid to feedUuid,
                PropertyKey.action to isLiked?.toActiveType()?.name
            ),
            numberProps = mapOf(PropertyKey.position to position + 1)
        )
    }

    /**
     * Each story gets an absolute one-based position: offset + index + 1, so with offset 20 the
     * first item is 21. A null list hands addObjects an empty list.
     */
    fun sendFeedPositions(feedItems: List<FeedInfo>?, offset: Int) {
        val impressions = feedItems?.mapIndexed { index, feedInfo ->
            JSONObject().apply {
                put("story_uuid", feedInfo.uuid)
                put("position", offset + index + 1)
            }
        } ?: emptyList()
        // This adds to the impression objects, where sendFeedItems replaces the whole set.
        tracker.addObjects(impressions)
    }

    /**
     * Builds one impression object per item, in item order, so the list always has items.size
     * entries.
     */
    fun sendFeedItems(items: List<FeedViewItem>) {
        val impressions = mutableListOf<JSONObject>()
        impressions += items.map { item ->
            if (item is ArtistFeedItemViewModel) {
                JSONObject().apply {
                    // The position comes from the view model's own index, not its place in this
                    // list; index 4 logs 5.
                    put("position", item.index + 1)
                    put("story_uuid", item.uuid)
                }
            } else {
                // Items that are not artist feed stories become a bare object with position 0 and
                // no story uuid.
                JSONObject().put("position", 0)
            }
        }
        // The new list replaces the tracker's current objects.
        tracker.replaceObjects(impressions)
    }

    /**
     * Callers get instances through create, passing the lifecycle owner and page name. The
     * constructor takes no other arguments.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            owner: x_2,
            pageName: PageName
        ): ArtistFeedTracker
    }
}
