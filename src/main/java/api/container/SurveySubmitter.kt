/*
 * Uploads a SurveyResult through SurveyApi on the IO scheduler and reports the outcome to the
 * callback on the main thread.
 */
package api.container

import api2.SurveyApi
import app.dispatch3.ResultMapper
import app.ui.creditcard.CallbackDispatcher
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult

class SurveySubmitter(val apis: SurveyApi) {

    fun submitSurvey(result: SurveyResult, compositeDisposable: CompositeDisposable, callback: Callback<Any?, Unit>) {
        val disposable = apis.submitSurvey(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(CallbackDispatcher(16, ResultMapper(3, callback)))
                .subscribe(CallbackDispatcher(6, callback))

        // Disposing the caller's CompositeDisposable drops a pending result.
        compositeDisposable.add(disposable)
    }
}
