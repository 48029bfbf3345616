/*
 * Sends click analytics for the talk detail screen to Kinesis, and every logged event carries the
 * article id given at construction. logEvent matches the incoming LogEvent by type and chooses the
 * page, section, event name and object for each case. Any event type that is not listed is dropped
 * without logging. Favorite and follow clicks are logged only when isGuestUser finds a signed-in
 * user in the current UserSession.
 */
package kr.zalnobex.me.idus.v2.presentation.talk.detail.log

import artistevent.ArtistEvent
import extensions.toTrueOrFalse
import favorite.FavoriteEvents
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import logevent.LogEvent
import topnavigation.TopNavEvent
import session.UserSession
import talk.TalkEvent

class TelriRoLogService(
    lifecycleOwner: TelriRoActivity,
    private val articleId: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun logEvent(event: LogEvent) {
        when (event) {
            is TalkEvent.SeeAllClick -> {
                KinesisLogger.log(
                    pageName = PageName.idus_talk_detail,
                    section = Section.cta_section,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all.name,
                    stringProps = mapOf(PropertyKey.article_id to articleId)
                )
            }
            is FavoriteEvents.ProductClick -> {
                // Product clicks put the product uuid itself in objectName and set ObjectType to
                // say how to read it. The other cases use a fixed Object name instead.
                KinesisLogger.log(
                    pageName = PageName.idus_talk_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectName = event.item.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(PropertyKey.article_id to articleId)
                )
            }
            is FavoriteEvents.FavoriteClick -> {
                val productUuid = event.item.product.uuid
                // The action records the state the click moves to, so it is the inverse of the
                // current flag. For example, an item with isChecked false logs isFavorite true.
                val isFavorite = !event.item.favorite.isChecked
                if (!isGuestUser()) {
                    KinesisLogger.log(
                        pageName = PageName.idus_talk_detail,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        objectName = Object.add_to_favorite.name,
                        stringProps = mapOf(
                            PropertyKey.article_id to articleId,
                            PropertyKey.product_uuid to productUuid,
                            PropertyKey.action to isFavorite.toTrueOrFalse()
                        )
                    )
                }
            }
            is ArtistEvent.ArtistHomeClick -> {
                // Artist home clicks are logged for guests too; only the favorite and follow
                // clicks check for a guest.
                KinesisLogger.log(
                    pageName = PageName.idus_talk_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_home.name,
                    stringProps = mapOf(
                        PropertyKey.article_id to articleId,
                        PropertyKey.artist_uuid to event.artistUuid
                    )
                )
            }
            is ArtistEvent.FollowClick -> {
                // Unlike the favorite case, this action takes event.isFollowing as it is given,
                // with no inversion.
                if (!isGuestUser()) {
                    KinesisLogger.log(
                        pageName = PageName.idus_talk_detail,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        objectName = Object.follow_artist.name,
                        stringProps = mapOf(
                            PropertyKey.article_id to articleId,
                            PropertyKey.artist_uuid to event.artistUuid,
                            PropertyKey.action to event.isFollowing.toTrueOrFalse()
                        )
                    )
                }
            }
            is TopNavEvent.ShareClick -> {
                KinesisLogger.log(
                    pageName = PageName.idus_talk_detail,
                    section = Section.top_navigation,
                    eventName = EventName.CLICK,
                    objectName = Object.share.name,
                    stringProps = mapOf(PropertyKey.article_id to articleId)
                )
            }
        }
    }

    // A missing or empty user id and the shared guest id both count as not signed in.
    private fun isGuestUser(): Boolean {
        val userInfo: UserInfo? = UserSession.getInstance().getUserInfo()
        val userId = userInfo?.uuid
        return try {
            // A non-empty id counts as a guest only when it equals the fixed shared guest id
            // below.
            if (userId != null && "" != userId) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
            } else {
                true
            }
        } catch (e: Exception) {
            // Any exception during the check is treated as a guest, so the guarded favorite and
            // follow clicks are not logged.
            true
        }
    }

    override fun isCreateLogEnabled(): Boolean = false

    override fun isResumeLogEnabled(): Boolean = false

    interface TalkLogMarker
}
