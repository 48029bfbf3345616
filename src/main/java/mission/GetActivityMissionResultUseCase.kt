package mission

import api2.ProductApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ActivityMissionRequest
import kr.zalnobex.me.idus.api.model.product.ActivityMissionResult

/**
 * Holds the product API, which submits the product detail activity mission
 * (ProductApi.submitActivityMission).
 */
class GetActivityMissionResultUseCase(
    private val api: ProductApi
) {
    /**
     * Applies for mission [missionId] with its [fingerPrint]. [callback] gets, on the main thread,
     * the granted result, Empty when the response carries none, or the failure; the request joins
     * [disposables] so that clearing them cancels it.
     */
    fun execute(
        missionId: Long,
        fingerPrint: String,
        disposables: CompositeDisposable,
        callback: (Result2<ActivityMissionResult>) -> Unit
    ) {
        disposables.add(
            api.submitActivityMission(ActivityMissionRequest(missionId, fingerPrint))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> callback(response.item?.let { Result2.Success(it) } ?: Result2.Empty()) },
                    { error -> callback(Result2.Failure(error)) }
                )
        )
    }
}
