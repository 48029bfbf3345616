package app.camera

import api2.MainApi
import functions.Callback
import app.prefs.PreferenceEditor
import app.result.callback.TaggedCallback
import app.survey.ResultMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType

class UserEventLogger(val api: MainApi, val preference: PreferenceEditor) {

    fun logUserEvent(
        id: Long,
        eventType: UserEventType,
        consumeType: ConsumeType,
        callback: Callback
    ) {
        // Runs the request on the io scheduler and delivers results on the main thread, so the
        // callback can touch UI.
        api.consumeOffer(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Attaches the callback handler before subscribing
            .c(TaggedCallback(2, ResultMapper(2, callback)))
            .subscribe(CameraSessionTask(eventType, consumeType, this, callback))
    }
}
