/*
 * Turns UI events from the weekly artist detail screen into analytics click logs. onEvent matches
 * each event type to a section and an object id, then calls sendLog with properties that always
 * include the article id as weekly_artist_id. Events of any other type are ignored. In the follow
 * and favourite logs, the action property depends on whether the current session is temporary, and
 * view and resume tracking are switched off by the two overrides at the end.
 */
package app.solvevia.detail2

import analytics.sendLog
import analytics.toActiveType
import androidx.lifecycle.LifecycleOwner
import app.feed.model.FeedItemState
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.share2.ShareAction
import app.result5.UiEvent
import user.session.UserSession
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import ui.action.ProductLink

/**
 * articleId stays fixed for each logger instance and is attached to every log it sends.
 */
class SolveViaDetailLogger @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner,
    @Assisted private val articleId: String
) : BaseLogObserver(lifecycleOwner) {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted lifecycleOwner: LifecycleOwner,
            @Assisted articleId: String
        ): SolveViaDetailLogger
    }

    override fun onEvent(event: UiEvent) {

        when (event) {
            is ProductLink.ArtistLink.ArtistProfileLink -> {

                val artistId = event.artistUuid
                // The flag is nullable, and when it is null the action property is logged as null.
                val followState = event.flag

                sendLog(
                    pageName = PageName.weekly_artist_detail,
                    section = Section.top_navigation,
                    eventName = EventName.CLICK,
                    objectId = "follow_artist",
                    properties = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to artistId,
                        PropertyKey.action to followState?.toActiveType()?.name
                    )
                )
            }

            is ProductLink.StringLink.CopyLink -> {

                // The copied link's value is logged as the artist uuid under object "artist_home".
                sendLog(
                    pageName = PageName.weekly_artist_detail,
                    section = Section.cta_section,
                    eventName = EventName.CLICK,
                    objectId = "artist_home",
                    properties = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to event.value
                    )
                )
            }

            is ProductLink.LinkedProduct -> {

                // The linked product's id goes into the artist_uuid property.
                sendLog(
                    pageName = PageName.weekly_artist_detail,
                    section = Section.floating,
                    eventName = EventName.CLICK,
                    objectId = "product_list",
                    properties = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to event.id
                    )
                )
            }

            is ProductEvent.ShowDetails -> {

                val productId = event.item.productResponse.uuid
                // A product without an artist uuid is logged with an empty string.
                val artistId = event.item.productResponse.artistUuid ?: ""

                sendLog(
                    pageName = PageName.weekly_artist_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectId = productId,
                    objectType = ObjectType.product_uuid,
                    properties = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to artistId
                    )
                )
            }

            is FeedItemState.FeedItemLabel -> {
                // The label is the artist uuid and the count is the coupon id. The coupon goes in
                // eventProperties, not properties, and action is "on" for signed-in users and null
                // for temporary ones.
                val (artistUuid: String, couponId: Int) = event.label to event.count

                sendLog(
                    pageName = PageName.weekly_artist_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectId = "follow_artist",
                    properties = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.action to if (!isTemporaryUser()) "on" else null
                    ),
                    eventProperties = mapOf(PropertyKey.coupon_id to couponId)
                )
            }

            is ProductEvent.ItemSelected -> {

                val productId = event.item.productResponse.uuid
                // Action is null for temporary users and otherwise reflects the selected state
                // read here: a selected item logs "off" and an unselected one logs "on".
                val selected = event.item.isSelectedObservable.get()

                sendLog(
                    pageName = PageName.weekly_artist_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectId = "add_to_favorite",
                    properties = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.product_uuid to productId,
                        PropertyKey.action to if (isTemporaryUser()) {
                            null
                        } else if (selected) {
                            "off"
                        } else {
                            "on"
                        }
                    )
                )
            }

            is ShareAction.Requested2 -> {
                // Share logs carry only the article id.
                sendLog(
                    pageName = PageName.weekly_artist_detail,
                    section = Section.top_navigation,
                    eventName = EventName.CLICK,
                    objectId = "share",
                    properties = mapOf(
                        PropertyKey.weekly_artist_id to articleId
                    )
                )
            }

            else -> Unit
        }
    }

    // A user without an id, or with the shared temporary id, counts as temporary
    private fun isTemporaryUser(): Boolean {
        // Uses the same rule as the feed view model: a null or empty id, the fixed temporary id,
        // or an exception all count as temporary.
        val userUuid = UserSession.getInstance().userInfo?.uuid
        return try {
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Both overrides return false, so this logger does not track views or resumes.
     */
    override fun isViewTracked(): Boolean = false

    override fun isResumeTracked(): Boolean = false
}
