/*
 * Sends search analytics through the event tracker, tied to a lifecycle owner through the base
 * service. Only submit events produce a record, and the create and resume checks both report
 * false.
 */
package kr.jalveren.clazz.online.client.presentation.search.container.log

import logevent.LogEvent
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import search.SearchUiEvent

class SearchLogService(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = false

    override fun isResumeLogEnabled(): Boolean = false

    /**
     * A Submit with keyword "knit" from channel user logs a CLICK on class_search_result with
     * objectName "knit", search_word "knit" and keyword_channel "user". Any other event type
     * matches no branch and is dropped.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is SearchUiEvent.Submit -> {
                val keyword = event.query.keyword
                EventTracker.track(
                    logLabel = LogLabel.edu_on,
                    pageName = PageName.class_search_result,
                    eventName = EventName.CLICK,
                    objectName = keyword,
                    objectType = ObjectType.search_word,
                    stringProps = mapOf(
                        PropertyKey.search_word to keyword,
                        PropertyKey.keyword_channel to event.query.channel.name
                    )
                )
            }
        }
    }

    /**
     * Has no members; SearchActivity injects a value of this type and only reads it.
     */
    interface LogServiceFactory
}
