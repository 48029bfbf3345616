package kr.zalnobex.me.idus.v2.domain.survey

import api2.SurveyApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyProduct
import result.ApiResult

/**
 * Loads the products of the categories [uuids]; null asks for no category. Runs on the I/O scheduler and calls back on the main thread; the request is added to
 * [disposables]. The survey lists are not paged, so only the items and the total are handed on.
 */
class GetSurveyProductListUseCase @Inject constructor(private val api: SurveyApi) {

    fun execute(
        uuids: List<Int>?,
        disposables: CompositeDisposable,
        callback: (ApiResult<Items<SurveyProduct>>) -> Unit
    ) {
        disposables.add(
            api.getSurveyProducts(uuids.orEmpty())
                .map { response -> Items<SurveyProduct>(response.items, null, response.total) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetSurveyProductListUseCaseExecute2(callback)::invoke, GetSurveyProductListUseCaseExecute1(callback)::invoke)
        )
    }
}
