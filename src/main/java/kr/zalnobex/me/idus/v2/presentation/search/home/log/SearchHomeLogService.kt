/*
 * Records analytics for the search home page through KinesisLogger, and every record carries
 * PageName.search. The create and resume hooks are both switched on, and they log VIEW and RESUME.
 * logEvent turns user actions in the hot, live-hot and recent query lists into CLICK records. The
 * section names the list that was touched. objectName holds either the clicked query text or a
 * fixed action name.
 */
package kr.zalnobex.me.idus.v2.presentation.search.home.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent
import popularquery.HotQueryEvent
import popularquery.LiveHotQueryEvent
import recentquery.RecentQueryEvent
import kr.zalnobex.me.idus.v2.presentation.search.home.viewmodel.SearchHomeViewModel.SearchHomeEvent

class SearchHomeLogService(lifecycleOwner: LifecycleOwner) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * Returning true from both flags is what turns on the logOnCreate and logOnResume records
     * below.
     */
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.search,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.search,
            eventName = EventName.VIEW
        )
    }

    override fun logEvent(event: LogEvent) {
        // This when is a statement with no else branch, so an event of any type not listed here is
        // dropped without a record.
        when (event) {
            is HotQueryEvent.Click -> {
                KinesisLogger.log(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.hot,
                    objectName = event.query,
                    objectType = ObjectType.search_word
                )
            }
            is RecentQueryEvent.Click -> {
                KinesisLogger.log(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.recent,
                    objectName = event.query,
                    objectType = ObjectType.search_word
                )
            }
            is RecentQueryEvent.Delete -> {
                // Deleting one recent query puts the delete action in objectName. The removed
                // query goes into the search_word string property instead, and no objectType is
                // sent.
                KinesisLogger.log(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.recent,
                    objectName = Object.delete.name,
                    stringProps = mapOf(
                        PropertyKey.search_word to event.query
                    )
                )
            }
            is SearchHomeEvent.DeleteAllRecentQueries -> {
                // Clearing every recent query sends only the delete_all action name, with no query
                // text and no extra properties.
                KinesisLogger.log(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.recent,
                    objectName = Object.delete_all.name
                )
            }
            is LiveHotQueryEvent.Click -> {
                // Clicking a live-hot query is logged the same way as a hot-query click. Only the
                // section differs, so the two lists can be told apart.
                KinesisLogger.log(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.live_hot,
                    objectName = event.query,
                    objectType = ObjectType.search_word
                )
            }
            is SearchHomeEvent.UnfoldLiveHotQueries -> {
                // Unfolding the live-hot list records just the unfold action, with no query
                // attached.
                KinesisLogger.log(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.live_hot,
                    objectName = Object.unfold.toString()
                )
            }
        }
    }

    /**
     * This interface declares no members. The fragment only receives it by injection.
     */
    interface LogServiceFactory
}
