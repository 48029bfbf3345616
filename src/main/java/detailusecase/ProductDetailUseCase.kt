package detailusecase

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse
import result.ApiResult

/** Product detail requests over the product API. */
class ProductDetailUseCase(private val api: ProductApi) {
    /**
     * Loads the recommendation shown after [actionType] on [productUuid] (as the listed app.product.ApisHolder
     * does): the answer's item comes on the main thread as ApiResult.Success, a failed request or an answer
     * without item as ApiResult.Failure; the request joins [disposables].
     */
    fun loadBottomSheetRecommend(
        productUuid: String,
        actionType: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<BottomSheetRecommendResponse>) -> Unit,
    ) {
        disposables.add(
            api.getBottomSheetRecommend(productUuid, actionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ answer ->
                    val item = answer.item
                    callback(if (item != null) ApiResult.Success(item) else ApiResult.Failure(Throwable()))
                }, { callback(ApiResult.Failure(it)) })
        )
    }
}
