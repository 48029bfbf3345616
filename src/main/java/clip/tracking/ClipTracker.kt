package clip.tracking

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.event3.BaseEventViewModel
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

/**
 * Logs the clip (shorts) player screen: the events of the player's view model once it is
 * registered, and the impression of the clip shown when the screen comes back.
 */
class ClipTracker @AssistedInject constructor(
    @Assisted owner: LifecycleOwner
) : BaseLogObserver(owner) {

    @AssistedFactory
    interface ClipTrackerFactory {
        fun create(@Assisted owner: LifecycleOwner): ClipTracker
    }

    /** Starts logging the ui and log events of the player's [viewModel]. */
    fun register(viewModel: BaseEventViewModel) = observeLogs(viewModel)

    /** Logs that the clip [videoId] is shown on the clip page. */
    fun logClipImpression(videoId: Long) {
        logEvent(
            pageName = PageName.clip,
            eventName = EventName.IMPRESSION,
            objectType = ObjectType.clip_id,
            objectName = videoId.toString()
        )
    }
}
