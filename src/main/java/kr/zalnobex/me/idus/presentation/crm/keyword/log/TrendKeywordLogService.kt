/*
 * Sends analytics logs for a trend keyword screen, building on BaseLogService with a lifecycle
 * owner and the page name put on every log. Screen loads are logged as resume and view events.
 * User actions arrive through onEvent as product clicks, favorite toggles or see-all taps. The
 * mutable channel, keyword, modelType and surveyFlag fields should be set by the caller before
 * events occur, since each action log reads their current values into its properties.
 */
package kr.zalnobex.me.idus.presentation.crm.keyword.log

import Di.Action
import Ed.BaseLogService
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import app.talk.trend.TrendKeywordEvent
import user.session.UserSession as UserInfoManager
import androidx.lifecycle.LifecycleOwner
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.log
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel

class TrendKeywordLogService(
    lifecycleOwner: LifecycleOwner,
    private val pageName: PageName
) : BaseLogService(lifecycleOwner) {

    override val isStartTrackingEnabled = true
    override val isResumeTrackingEnabled = true

    /**
     * Read at log time, not at construction, so changes made after creation show up in later logs;
     * channel is logged by its enum name.
     */
    var channel = KeywordChannel.home_keywordlive
    var keyword = ""
    var modelType = ""
    var surveyFlag = ""

    override fun logResume() {
        log(eventLabel = LogLabel.load, pageName = pageName, eventName = EventName.RESUME)
    }

    override fun logView() {
        log(eventLabel = LogLabel.load, pageName = pageName, eventName = EventName.VIEW)
    }

    override fun onEvent(event: Action?) {
        when (event) {
            is TrendKeywordEvent.Click -> {
                // Logs the clicked product as the object; the position is shifted to start at 1,
                // so event.position 0 is logged as 1.
                log(
                    eventLabel = LogLabel.load,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectId = event.productUuid,
                    objectType = ObjectType.product_uuid,
                    properties = mapOf(
                        PropertyKey.keyword_name to keyword,
                        PropertyKey.keyword_channel to channel.name,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to surveyFlag
                    ),
                    intProperties = mapOf(PropertyKey.position to event.position + 1)
                )
            }
            is TrendKeywordEvent.AddToFavorite -> {
                val item = event.item
                val productUUID = item.product.uuid
                val isFavorite = item.favoriteState.isFavorite
                // The UUID is read from the UserSession singleton at event time, so it reflects
                // the current login state.
                val userUuid = UserInfoManager.getInstance().userInfo?.symbolUUID
                // Without a user UUID, or with the fixed UUID below, the favorite state is not logged
                val isGuest = try {
                    // An empty string is treated like a missing UUID, and any exception while
                    // checking also counts as a guest.
                    if (userUuid != null && userUuid.isNotEmpty()) {
                        GUEST_USER_UUID == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }

                // The favorite state is logged as its string form, or null for guests, and the
                // product UUID goes into the properties because objectId holds the action name.
                log(
                    eventLabel = LogLabel.load,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectId = ACTION_ADD_TO_FAVORITE,
                    properties = mapOf(
                        PropertyKey.product_uuid to productUUID,
                        PropertyKey.keyword_name to keyword,
                        PropertyKey.keyword_channel to channel.name,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to surveyFlag,
                        PropertyKey.action to isFavorite.takeIf { isGuest.not() }?.toString()
                    ),
                    intProperties = mapOf(PropertyKey.position to item.position + 1)
                )
            }
            is TrendKeywordEvent.SeeAll -> {
                // See-all carries no position or product, only the shared keyword properties.
                log(
                    eventLabel = LogLabel.load,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectId = ACTION_SEE_ALL,
                    properties = mapOf(
                        PropertyKey.keyword_name to keyword,
                        PropertyKey.keyword_channel to channel.name,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to surveyFlag
                    )
                )
            }
        }
    }

    /**
     * Built on first access with the fixed page name keyword_recommend_v2 rather than the
     * constructor's pageName, and bound to the owner's lifecycle.
     */
    private val impressionLogger by lazy {
        val event = LogEvent.ImpressionBuilder().apply {
            this.pageName = PageName.keyword_recommend_v2
            eventLabel = LogLabel.load
            eventName = EventName.IMPRESSION
        }.build()

        ImpressionLogger(lifecycleOwner.lifecycle, event)
    }

    companion object {
        private const val ACTION_SEE_ALL = "see_all"
        private const val ACTION_ADD_TO_FAVORITE = "add_to_favorite"
        /**
         * Compared against the session UUID to mark a user as a guest.
         */
        private const val GUEST_USER_UUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
    }
}
