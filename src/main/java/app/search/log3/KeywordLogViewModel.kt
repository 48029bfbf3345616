/*
 * Sends click, view and resume analytics for a page of trend keywords and their products, and tags
 * each event with the page name given at construction. Callers set keyword, keywordChannel,
 * modelType and surveyFlag first. onEvent copies their current values into every click it logs, so
 * a value set later affects only later events. impressionLogger binds to owner's lifecycle, and
 * onCreateWork and onResumeWork each log one page-level event.
 */
package app.search.log3

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.x_2
import app.event3.UiEvent
import app.logging2.BaseLogObserver
import app.talk.trend.TrendKeywordEvent.KeywordSelected
import app.talk.trend.TrendKeywordEvent.TrendKeywordSearchEvent
import app.talk.trend.TrendKeywordEvent.TrendProductClicked
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import st.UserSession

class KeywordLogViewModel(
    owner: x_2,
    val pageName: PageName
) : BaseLogObserver(owner) {

    /**
     * Both flags are constant true, and isExposureEnabled and isClickEnabled below take their
     * values once, at construction.
     */
    val clickTracked = true
    val impressionTracked = true

    /**
     * Until a caller sets these, events still go out, carrying home_keywordlive and empty strings.
     */
    var keywordChannel: KeywordChannel = KeywordChannel.home_keywordlive
    var keyword: String = ""
    var modelType: String = ""
    var surveyFlag: String = ""

    /**
     * Read from the session once, on first access; the product-click branch reads the session
     * again instead of using this cached value.
     */
    val userInfo: UserInfo? by lazy {
        UserSession.getInstance().userInfo
    }

    /** The impression logger of this page's rows (as the trend keyword log service holds one); callers pass their own built events. */
    val impressionLogger by lazy {
        // Built only on first access, not at construction, so a page that never touches
        // impressionLogger creates no logger.
        val event = KinesisEvent.Builder().apply {
            setPage(pageName)
            label = LogLabel.load
            eventName = EventName.IMPRESSION
        }.build()
        ListImpressionLogger(owner.lifecycle, event)
    }

    override val isExposureEnabled: Boolean = impressionTracked

    override val isClickEnabled: Boolean = clickTracked

    /**
     * The branches are checked in order, and each returns after logging one event; any other
     * UiEvent type logs nothing.
     */
    override fun onEvent(event: UiEvent) {
        if(event is TrendKeywordSearchEvent) {
            val title = event.title
            val position = event.position

            // Positions are sent one-based, so an event at position 0 is logged with position 1.
            // The row title goes in objectName under the product_uuid object type.
            logEvent(
                logLabel = LogLabel.load,
                pageName = pageName,
                eventName = EventName.CLICK,
                objectType = ObjectType.product_uuid,
                objectName = title,
                stringProps = mapOf(
                    PropertyKey.keyword_name to keyword,
                    PropertyKey.keyword_channel to keywordChannel.name,
                    PropertyKey.model_type to modelType,
                    PropertyKey.is_survey to surveyFlag
                ),
                numberProps = mapOf(PropertyKey.position to (position + 1))
            )
            return
        }
        if (event is TrendProductClicked) {
            val itemViewModel = event.itemViewModel
            // The brand of the item's detail is sent as product_uuid, so a null detail sends a
            // null value; the item's id plus one is sent as position.
            val productUuid = itemViewModel.detail?.brand
            val modifyEnabled = itemViewModel.enabled.get()
            val position = itemViewModel.id

            // No action is reported without a user, with an empty uuid or with this fixed uuid.
            val user = UserSession.getInstance().getUserInfo()
            // If reading uuid throws, getOrDefault(true) treats the user like the excluded cases,
            // and a null user also yields true.
            val isBetaTester = user?.run {
                runCatching {
                    uuid.isNullOrEmpty() ||
                            "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                }.getOrDefault(true)
            } ?: true

            // For every other user the action is "on" when the item's enabled flag is set at click
            // time and "off" otherwise; excluded users get a null action.
            logEvent(
                logLabel = LogLabel.load,
                pageName = pageName,
                eventName = EventName.CLICK,
                objectName = "add_to_favorite",
                stringProps = mapOf(
                    PropertyKey.product_uuid to productUuid,
                    PropertyKey.keyword_name to keyword,
                    PropertyKey.keyword_channel to keywordChannel.name,
                    PropertyKey.model_type to modelType,
                    PropertyKey.is_survey to surveyFlag,
                    PropertyKey.action to if (isBetaTester) null else if (modifyEnabled) "on" else "off",
                ),
                numberProps = mapOf(PropertyKey.position to (position + 1))
            )
            return
        }
        if (event is KeywordSelected) {
            // This click carries neither a position nor an object type, only the keyword
            // properties.
            logEvent(
                logLabel = LogLabel.load,
                pageName = pageName,
                eventName = EventName.CLICK,
                objectName = "see_all",
                stringProps = mapOf(
                    PropertyKey.keyword_name to keyword,
                    PropertyKey.keyword_channel to keywordChannel.name,
                    PropertyKey.model_type to modelType,
                    PropertyKey.is_survey to surveyFlag
                )
            )
            return
        }
    }

    override fun onCreateWork() {
        // Page-level events carry no keyword properties, only the label, the page and the event
        // name.
        logEvent(
            logLabel = LogLabel.load,
            pageName = pageName,
            eventName = EventName.VIEW
        )
    }

    override fun onResumeWork() {
        logEvent(
            logLabel = LogLabel.load,
            pageName = pageName,
            eventName = EventName.RESUME
        )
    }

    /**
     * Builds the observer for a given owner and page name, so each page supplies its own PageName.
     */
    interface Factory {
        fun create(
            owner: x_2,
            pageName: PageName
        ): KeywordLogViewModel
    }
}
