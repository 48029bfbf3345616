/*
 * Sends a REJECT show state for the survey through SurveyApi, runs the request on the IO scheduler
 * and reports the outcome to the given callback on the Android main thread.
 */
package api.container

import api2.SurveyApi
import app.callbacks2.ErrorHandlerWrapper
import app.dispatch3.ShowroomResultHandler
import app.ui.creditcard.CallbackDispatcher
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyShowState

class SurveyRejector(val apis: SurveyApi) {

    fun rejectSurvey(compositeDisposable: CompositeDisposable, callback: Callback<Any?, Unit>) {
        val state = SurveyShowState("REJECT")

        // Errors reach the error-handler chain before the subscriber sees them.
        val disposable = apis.updateSurveyShowState(state)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ErrorHandlerWrapper(ShowroomResultHandler(3, callback), 21))
            .subscribe(CallbackDispatcher(6, callback))

        // The caller's CompositeDisposable owns the subscription, so clearing it cancels the
        // request.
        compositeDisposable.add(disposable)
    }
}
