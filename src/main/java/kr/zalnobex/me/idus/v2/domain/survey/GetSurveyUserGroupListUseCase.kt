package kr.zalnobex.me.idus.v2.domain.survey

import api2.SurveyApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyUserGroup
import result.ApiResult

/**
 * Loads the user groups the survey starts with. Runs on the I/O scheduler and calls back on the main thread; the request is added to
 * [disposables]. The survey lists are not paged, so only the items and the total are handed on.
 */
class GetSurveyUserGroupListUseCase @Inject constructor(private val api: SurveyApi) {

    fun execute(
        disposables: CompositeDisposable,
        callback: (ApiResult<Items<SurveyUserGroup>>) -> Unit
    ) {
        disposables.add(
            api.getSurveyUserGroups()
                .map { response -> Items<SurveyUserGroup>(response.items, null, response.total) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetSurveyUserGroupListUseCaseExecute2(callback)::invoke, GetSurveyUserGroupListUseCaseExecute1(callback)::invoke)
        )
    }
}
