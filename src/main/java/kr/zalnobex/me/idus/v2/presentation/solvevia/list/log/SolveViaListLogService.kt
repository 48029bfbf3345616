/*
 * Turns log events from the weekly artist list into KinesisLogger tracking calls for the
 * weekly_artist_list page. The activity builds one per screen through the assisted factory,
 * passing itself as the lifecycle owner, and hands it to the view model's factory. logEvent
 * handles item clicks and follow changes. The create and resume hooks each send one page event,
 * and both enable flags return true.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.list.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent
import weeklyartistlist.SolveViaListEvent

class SolveViaListLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner
) : logging.LogService(lifecycleOwner) {

    @AssistedFactory
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): SolveViaListLogService
    }

    /**
     * Only ItemClicked and Follow.Changed are tracked, both as CLICK on this page; the when has no
     * else branch, so any other LogEvent passes through without a call.
     */
    public override fun logEvent(event: LogEvent) {
        when (event) {
            is SolveViaListEvent.ItemClicked -> {
                // The artist UUID itself is sent as the object name, typed as weekly_artist_id.
                KinesisLogger.track(
                    eventName = EventName.CLICK,
                    pageName = PageName.weekly_artist_list,
                    objectName = event.artistUuid,
                    objectType = ObjectType.weekly_artist_id
                )
            }
            is SolveViaListEvent.Follow.Changed -> {
                // The action prop is null when isFollow is null, which the view model emits for
                // guests, because the safe call then skips toActiveType; otherwise it is the name
                // of what toActiveType returns for the boolean.
                KinesisLogger.track(
                   eventName = EventName.CLICK,
                   pageName = PageName.weekly_artist_list,
                   objectName = Object.follow_artist.name,
                   stringProps = mapOf(
                       PropertyKey.artist_uuid to event.artistUuid,
                       PropertyKey.action to event.isFollow?.let { KinesisLogger.toActiveType(it) }?.name
                   )
               )
            }
        }
    }

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Sends VIEW with no object, in contrast to the CLICK events above.
     */
    override fun logOnCreate() {
        KinesisLogger.track(
            eventName = EventName.VIEW,
            pageName = PageName.weekly_artist_list
        )
    }

    override fun logOnResume() {
        KinesisLogger.track(
            eventName = EventName.RESUME,
            pageName = PageName.weekly_artist_list
        )
    }
}
