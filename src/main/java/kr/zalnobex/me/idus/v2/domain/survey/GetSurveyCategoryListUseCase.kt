package kr.zalnobex.me.idus.v2.domain.survey

import api2.SurveyApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyCategory
import result.ApiResult

/**
 * Loads the categories of the user group [userGroupId]. Runs on the I/O scheduler and calls back on the main thread; the request is added to
 * [disposables]. The survey lists are not paged, so only the items and the total are handed on.
 */
class GetSurveyCategoryListUseCase @Inject constructor(private val api: SurveyApi) {

    fun execute(
        userGroupId: Int,
        disposables: CompositeDisposable,
        callback: (ApiResult<Items<SurveyCategory>>) -> Unit
    ) {
        disposables.add(
            api.getSurveyCategories(userGroupId)
                .map { response -> Items<SurveyCategory>(response.items, null, response.total) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetSurveyCategoryListUseCaseExecute2(callback)::invoke, GetSurveyCategoryListUseCaseExecute1(callback)::invoke)
        )
    }
}
