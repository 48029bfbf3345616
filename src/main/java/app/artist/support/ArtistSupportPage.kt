/*
 * Sends analytics for the artist support page: onCreateWork logs a VIEW event and onResumeWork
 * logs a RESUME event, both under PageName.support_artist and tagged with the artistUuid given at
 * creation. onEvent does nothing, so this class sends nothing for UI events.
 */
package app.artist.support

import androidx.lifecycle.LifecycleOwner
import app.event.UiEvent
import app.logging2.BaseLogObserver
import analytics.logEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class ArtistSupportPage @AssistedInject constructor(
    @Assisted owner: LifecycleOwner,
    @Assisted private val artistUuid: String
) : BaseLogObserver(owner) {

    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    override fun onEvent(event: UiEvent) = Unit

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.support_artist,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.support_artist,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
        )
    }

    /**
     * Dagger assisted factory; both constructor arguments, the LifecycleOwner and the artist uuid,
     * are supplied by the caller at creation.
     */
    @AssistedFactory
    interface Factory {
        fun create(owner: LifecycleOwner, artistUuid: String): ArtistSupportPage
    }
}
