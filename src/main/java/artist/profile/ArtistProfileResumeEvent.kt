/*
 * Logs a RESUME event for the artist profile page, tagged with the artist UUID, through a
 * BaseLogObserver bound to the given lifecycle owner. The assisted Factory supplies the owner and
 * UUID when each instance is made.
 */
package artist.profile

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import uievent.UiEvent

class ArtistProfileResumeEvent @AssistedInject constructor(
    @Assisted owner: LifecycleOwner,
    @Assisted val artistUuid: String
) : BaseLogObserver(owner) {
    /**
     * Always true, so isResumeTracked reports resume tracking as on for every instance.
     */
    val enabled = true

    /**
     * UI events are ignored; logging happens in onResumeWork.
     */
    override fun onEvent(event: UiEvent) = Unit

    override fun isResumeTracked(): Boolean {
        return enabled
    }

    override val isManualTracking: Boolean get() {
        return false
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.artist_profile,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(owner: LifecycleOwner, artistUuid: String): ArtistProfileResumeEvent
    }
}
