package usecase

import api2.MainApi
import app.event3.EntityEventListener
import app.event5.UserEventRecord
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.event.UserEventType

/**
 * Loads the main screen's bottom-sheet events and turns each into a [UserEventRecord] whose
 * clicks and dismissals go to [EntityEventListener] given to [load].
 */
class UserEventUseCase(private val api: MainApi) {

    /**
     * Delivers the records on the main thread; a failed request is logged and delivers nothing.
     */
    fun load(
        compositeDisposable: CompositeDisposable,
        listener: EntityEventListener?,
        callback: (List<UserEventRecord>) -> Unit
    ) {
        compositeDisposable.add(
            api.getBottomSheetEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    callback(response.items.orEmpty().map { toRecord(it, listener) })
                }, { AppLog.logError(it) })
        )
    }

    /** The records of events that the main screen's refresh already loaded, made as [load] makes them. */
    fun toRecords(events: List<UserEvent>, listener: EntityEventListener?): List<UserEventRecord> =
        events.map { toRecord(it, listener) }

    /**
     * Missing fields become 0, null or the UNKNOWN/NONE constants; gift events show no arrow and
     * image-with-titles events no highlight.
     */
    private fun toRecord(event: UserEvent, listener: EntityEventListener?): UserEventRecord {
        val type = event.type ?: UserEventType.UNKNOWN
        val id = event.id ?: 0L
        return UserEventRecord(
            eventId = id,
            title = event.title,
            description = event.subTitle,
            imageUrl = event.imageUrl,
            linkUrl = event.scheme,
            highlighted = event.viewStyle != EventViewStyle.IMAGE_WITH_TITLES,
            label = event.actionButtonLabel,
            enabled = type != UserEventType.GIFT && type != UserEventType.GIFT_CARD,
            detail = event.linkedTextLabel,
            eventType = type,
            actionType = event.actionType ?: ActionType.UNKNOWN,
            consumeType = event.consumeType ?: ConsumeType.NONE,
            watchingId = "${type.name}_$id",
            event = event,
            payload = listener,
        )
    }
}
