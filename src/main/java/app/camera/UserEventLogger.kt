package app.camera

import api2.MainApi
import app.prefs.PreferenceEditor
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType

class UserEventLogger(val api: MainApi, val preference: PreferenceEditor) {

    fun logUserEvent(
        id: Long,
        eventType: UserEventType,
        consumeType: ConsumeType,
        callback: (Result2<Unit>) -> Unit
    ) {
        // Runs the request on the io scheduler and delivers results on the main thread, so the
        // callback can touch UI.
        api.consumeOffer(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // A failure reaches the callback as Failure; on success a clicked offer marks the
            // consume state changed before the callback gets Success.
            .subscribe({
                if (eventType == UserEventType.OFFER && consumeType == ConsumeType.CLICK) {
                    preference.putBoolean("is_consume_changed_state", true)
                }
                callback(Result2.Success(Unit))
            }, { callback(Result2.Failure(it)) })
    }
}
