package kr.zalnobex.me.idus.v2.domain.survey

import api2.SurveyApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult
import result.ApiResult

/**
 * Submits the answers of one survey step in [param]. Runs on the I/O scheduler and calls back on
 * the main thread with a result over Unit; the request is added to [disposables].
 */
class UpdateSurveyUseCase @Inject constructor(private val api: SurveyApi) {

    fun execute(
        param: SurveyResult,
        disposables: CompositeDisposable,
        callback: (ApiResult<Unit>) -> Unit
    ) {
        disposables.add(
            api.submitSurvey(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(Unit)) }, UpdateSurveyUseCaseExecute1(callback)::invoke)
        )
    }
}
