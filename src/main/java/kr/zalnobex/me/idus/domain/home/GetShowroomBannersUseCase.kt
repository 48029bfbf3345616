package kr.zalnobex.me.idus.domain.home

import api2.MainApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import resource.Resource

/**
 * Loads the banner section of the home recommend list from its endpoint URL. A response without
 * banners is reported as empty (ShowroomBannersSuccessHandler), a failure as Resource.Error.
 */
class GetShowroomBannersUseCase(private val api: MainApi) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeBannerResponse>) -> Unit
    ) {
        val disposable = api.getHomeBanners(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShowroomBannersSuccessHandler(callback), ShowroomBannersErrorHandler(callback))
        compositeDisposable.add(disposable)
    }
}
