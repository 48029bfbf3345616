package showroom.usecase

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.domain.showroom.ShowRoomThemeErrorHandler
import kr.zalnobex.me.idus.domain.showroom.ShowRoomThemeResultHandler
import resource.Resource

/**
 * Loads one showroom theme (an app banner's target) by its id.
 */
class GetShowRoomThemeUseCase(
    private val api: ProductApi
) {
    fun execute(
        themeId: String,
        keywordId: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<EventShowRoomResponse>) -> Unit
    ) {
        val onSuccess = ShowRoomThemeResultHandler(callback)
        val onError = ShowRoomThemeErrorHandler(callback)
        // Adding to the caller's disposable ties the request's lifetime to it.
        compositeDisposable.add(
            api.getShowroomTheme(themeId, keywordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) }, { onError(it) })
        )
    }
}
