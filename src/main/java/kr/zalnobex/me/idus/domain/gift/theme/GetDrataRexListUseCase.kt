package kr.zalnobex.me.idus.domain.gift.theme

import api2.GiftApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.theme.DrataRexResponse
import resource.Resource

/**
 * Loads one page of a gift occasion theme: its products (optionally narrowed to a target and a
 * price range) from the page cursor [next] on.
 */
class GetDrataRexListUseCase(private val api: GiftApi) {

    /**
     * Runs on the I/O scheduler and calls back on the main thread with the whole [Item] as
     * [Resource.Success], or with [Resource.Error]; the subscription is added to
     * [compositeDisposable].
     */
    fun execute(
        occasionId: Long,
        themeId: String,
        targetId: String,
        priceGte: Long?,
        priceLte: Long?,
        next: String,
        pageSize: Int?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<Item<DrataRexResponse>>) -> Unit
    ): Disposable =
        api.fetchThemeDetail(occasionId, themeId, targetId, priceGte, priceLte, next, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetDrataRexListUseCaseExecute2(callback)::invoke, GetDrataRexListUseCaseExecute1(callback)::invoke)
            .also { compositeDisposable.add(it) }
}
