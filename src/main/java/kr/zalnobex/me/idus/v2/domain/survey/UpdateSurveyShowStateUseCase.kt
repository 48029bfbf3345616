package kr.zalnobex.me.idus.v2.domain.survey

import api2.SurveyApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyShowState
import result.ApiResult

/**
 * Records that the user closed the survey (state REJECT), so it is not offered again. Runs on the
 * I/O scheduler and calls back on the main thread; the request is added to [disposables].
 */
class UpdateSurveyShowStateUseCase @Inject constructor(private val api: SurveyApi) {

    fun execute(
        disposables: CompositeDisposable,
        callback: (ApiResult<Unit>) -> Unit
    ) {
        disposables.add(
            api.updateSurveyShowState(SurveyShowState("REJECT"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(Unit)) }, UpdateSurveyShowStateUseCaseExecute1(callback)::invoke)
        )
    }
}
