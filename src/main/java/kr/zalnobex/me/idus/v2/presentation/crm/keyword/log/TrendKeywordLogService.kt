/*
 * Sends analytics events for the trend keyword screen through KinesisLogger: a VIEW on create and
 * a RESUME on resume for the given pageName, plus CLICK events for product taps, favorite taps and
 * see-all taps. The click events read the mutable keyword, keywordChannel, modelType and isSurvey
 * fields at the moment of logging, so the screen has to set them before the user interacts. A
 * separate list impression logger is built lazily and tied to the activity's lifecycle.
 */
package kr.zalnobex.me.idus.v2.presentation.crm.keyword.log

import keywordentity.TrendKeywordEntity

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel

import logevent.LogEvent

import session.UserSession

import booleanext.toLabel

class TrendKeywordLogService(
    lifecycleOwner: TrendKeywordActivity,
    val pageName: PageName
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Built on first access and bound to the activity lifecycle; its event always uses
     * keyword_recommend_v2 as the page, not the constructor's pageName.
     */
    val impressionLogger by lazy {
        val event = KinesisEvent.Builder().apply {
            setPage(PageName.keyword_recommend_v2)
            label = LogLabel.load
            eventName = EventName.IMPRESSION
        }.build()
        ListImpressionLogger(lifecycleOwner.lifecycle, event)
    }

    /**
     * Context shared by every click event below; these defaults are sent if nothing sets the
     * fields first.
     */
    var keywordChannel = KeywordChannel.home_keywordlive
    var keyword: String = ""
    var modelType: String = ""
    var isSurvey: String = ""

    /**
     * Both lifecycle logs use the load label and carry only the page and event name.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            logLabel = LogLabel.load,
            pageName = pageName,
            eventName = EventName.VIEW
        ) 
    }

    override fun logOnResume() {
        KinesisLogger.log(
            logLabel = LogLabel.load,
            pageName = pageName,
            eventName = EventName.RESUME
        )
    }

    override fun logEvent(event: LogEvent) {
        // Events other than the three TrendKeywordEntity types are not logged.
        when (event) {
            is TrendKeywordEntity.ProductClick -> {
                // Positions are sent one-based, so an item at position 0 is logged as 1.
                KinesisLogger.log(
                    logLabel = LogLabel.load,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = event.productUuid,
                    stringProps = mapOf(
                        PropertyKey.keyword_name to keyword,
                        PropertyKey.keyword_channel to keywordChannel.name,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to isSurvey,       
                    ),
                    numberProps = listOf(PropertyKey.position to event.position + 1)
                )
            }
            is TrendKeywordEntity.ProductFavorite -> {
                // The action label is sent only for logged-in users and comes from the item's
                // current favorite value; guests get null for that key. The product uuid goes into
                // the properties because objectName names the favorite action.
                KinesisLogger.log(
                    logLabel = LogLabel.load,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to event.item.info.productUuid,
                        PropertyKey.keyword_name to keyword,
                        PropertyKey.keyword_channel to keywordChannel.name,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to isSurvey,     
                        PropertyKey.action to if (UserSession.instance.isLoggedIn) event.item.favorite.value.toLabel() else null
                    ),
                    numberProps = listOf(PropertyKey.position to event.item.position + 1)
                )
            }
            is TrendKeywordEntity.SeeAll -> {
                // Carries no product or position, only the keyword context.
                KinesisLogger.log(
                    logLabel = LogLabel.load,
                    pageName = pageName,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all.name,
                    stringProps = mapOf(
                        PropertyKey.keyword_name to keyword,
                        PropertyKey.keyword_channel to keywordChannel.name,
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to isSurvey,
                    )
                )
            }
        }
    }

    interface TrendKeywordMarker
}
