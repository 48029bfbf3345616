/*
 * Sends analytics events for the artist purchase review page, each carrying the artist uuid given
 * when the object is built through LanbeTecItemFactory: one on resume and one per review or
 * product click.
 */
package talsatra

import androidx.lifecycle.x_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kinesis.KinesisLogUtil
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.reivew.item.ReviewAction
import app.logging2.BaseLogObserver
import uievent.UiEvent

class LanbeTecItem @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted private val artistUuid: String
) : BaseLogObserver(owner) {

    override fun isResumeTracked(): Boolean = true

    override fun onResumeWork() {
        KinesisLogUtil.log(
            page = PageName.artist_purchase_review,
            eventName = EventName.RESUME,
            properties = mapOf(PropertyKey.artist_uuid to artistUuid)
        )
    }

    override val isManualTracking: Boolean = false

    override fun onEvent(event: UiEvent) {
        // UiEvent types other than the two ReviewAction cases fall through without logging.
        when (event) {
            is ReviewAction.OpenReview -> {
                // The review click uses the item's title as its object uuid and the click
                // handler's title as the product uuid.
                KinesisLogUtil.log(
                    page = PageName.artist_purchase_review,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.review_uuid,
                    objectUuid = event.item.title,
                    properties = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.product_uuid to event.item.clickHandler.title)
                )
            }
            is ReviewAction.OpenProduct -> {
                KinesisLogUtil.log(
                    page = PageName.artist_purchase_review,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectUuid = event.title,
                    properties = mapOf(PropertyKey.artist_uuid to artistUuid))
            }
        }
    }

    /**
     * Builds the artist uuid property map on first access and reuses that same map afterwards.
     */
    val lazyModel = lazy { mapOf(PropertyKey.artist_uuid to artistUuid) }

    /**
     * Dagger supplies the injected dependencies, while the caller passes owner and artistUuid at
     * creation time.
     */
    @AssistedFactory
    interface LanbeTecItemFactory {
        fun create(
            owner: x_2,
            artistUuid: String
        ): LanbeTecItem
    }
}
