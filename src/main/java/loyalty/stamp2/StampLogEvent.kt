/*
 * Sends analytics for the artist loyalty page through the base log observer's hooks. onResumeWork
 * logs a RESUME event, and onEvent logs a CLICK event for each stamp click. Both events are tagged
 * with the artist UUID given at creation. The assisted factory supplies the lifecycle owner and
 * the UUID at runtime. The class also fixes the base flags so that clicks are logged and exposures
 * are not.
 */
package loyalty.stamp2

import androidx.lifecycle.x_2
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import app.result5.UiEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import loyalty.stamp.StampEvent

class StampLogEvent @AssistedInject constructor(
    @Assisted owner: LifecycleOwner,
    @Assisted artistUuid: String
) : BaseLogObserver(owner) {

    @AssistedFactory
    interface Factory {
        fun create(owner: LifecycleOwner, artistUuid: String): StampLogEvent
    }

    /**
     * These are constant overrides of the base observer's flags: click logging is on and exposure
     * logging is off.
     */
    override val isClickEnabled: Boolean get() = true
    override val isExposureEnabled: Boolean get() = false

    /**
     * The artist UUID is kept from the assisted argument so both log methods tag events with the
     * same artist.
     */
    val artistUuid: String = artistUuid

    /**
     * Logs one RESUME event for the artist loyalty page, and the artist UUID is its only string
     * property.
     */
    override fun onResumeWork() {
        analytics.logEvent(
            pageName = PageName.artist_loyalty,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    /**
     * Only StampClick events are logged; any other UiEvent reaches the else branch and is ignored.
     */
    override fun onEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is StampEvent.StampClick -> {
                // Positional destructuring depends on the order of StampClick's component
                // functions (id, index, type, status), so reordering them would silently swap
                // these values.
                val (userStampId, index, stampType, stampStatus) = uiEvent

                // Each stamp type maps to a fixed log string, and the status is sent as its
                // lowercase enum name. String.lowercase uses the root locale, so the status text
                // is the same on every device. Position is the zero-based index plus one, so index
                // 0 logs position 1.
                analytics.logEvent(
                    pageName = PageName.artist_loyalty,
                    eventName = EventName.CLICK,
                    objectName = "stamp",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.stamp_type to when (stampType) {
                            // This when has no else branch, so it must cover every StampType; a
                            // new constant will not compile until it is mapped here. NONE logs an
                            // empty string.
                            StampType.NONE -> ""
                            StampType.HOME_VIEW -> "artist_home_visit"
                            StampType.FAVORITE -> "add_to_favorite"
                            StampType.FEED_LIKE -> "feed_emotion"
                            StampType.FEED_COMMENT -> "feed_comment"
                            StampType.PURCHASE -> "product_purchase"
                            StampType.REVIEW -> "product_review"
                        },
                        PropertyKey.stamp_status to stampStatus.name.lowercase()
                    ),
                    numberProps = mapOf(
                        PropertyKey.user_stamp_id to userStampId,
                        PropertyKey.position to index + 1
                    )
                )
            }

            else -> Unit
        }
    }
}
