/*
 * Loads showroom banners for the home screen and exposes them as BannerListItems together with a
 * loading status. loadBanners drops any earlier request, sets LOADING and queries the showroom
 * list for the current user on the io scheduler. Back on the main thread, it either rebuilds items
 * and posts them, or sets FAILURE. The list title is set once at construction from a string
 * resource.
 */
package app.home

import animation.AppComponent
import app.banner4.Banner
import app.banner4.BannerListItem
import app.camera.handlers.CartApisHolder
import app.products.ListState
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.LegacyShowroomBannerResponse
import logging.LogService
import session.UserSession
import brireto.ContextStringProvider

class HomeBannerViewModel(
    private val useCase: AppComponent,
    private val stringProvider: ContextStringProvider,
    logService: LogService
) : BaseEventViewModel() {

    val status = ListState(1)
    private val compositeDisposable: CompositeDisposable
    val items: ArrayList<Any>

    init {
        status.status.set(stringProvider.context.getString(R.string.home_banner_list_title))
        logService.observe(this)
        compositeDisposable = CompositeDisposable()
        items = ArrayList()
    }

    override fun onCleared() {
        // Disposing, unlike the clear in loadBanners, also disposes any subscription added
        // afterwards.
        compositeDisposable.dispose()
    }

    fun loadBanners() {
        // Cancels any request still in flight, so an older response cannot overwrite a newer one.
        compositeDisposable.clear()
        status.success.set(NetworkStatus.LOADING)
        (useCase.apiHolder as CartApisHolder).let { data ->
            val callback: (Any?) -> Unit = {
                when (it) {
                    is LegacyShowroomBannerResponse -> {
                        // Items are replaced, not appended. Missing banner fields default to 0 or
                        // an empty string, and a null banner list leaves items empty but still
                        // reports SUCCESS.
                        items.clear()
                        it.items?.showroomBanners?.mapTo(items) { item ->
                            BannerListItem(Banner(item.id ?: 0, item.type ?: 0, item.imageUrl ?: "", item.target ?: ""), this)
                        }
                        status.success.set(NetworkStatus.SUCCESS)
                        postState(items)
                    }
                    is Throwable -> status.success.set(NetworkStatus.FAILURE)
                }
            }
            // With no user info, the email is empty and the uuid is null.
            val observed = data.apis.getShowroomList(
                UserSession.getUserInfo()?.email ?: "",
                UserSession.getUserInfo()?.uuid
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // An error reaches callback as a Throwable, which sets FAILURE.
            observed.doOnError { callback(it) }
                .subscribe { callback(it) }
                .let {
                    compositeDisposable.add(it)
                }
        }

    }


    interface HomeBannerViewModelFactory {

        fun create(
            logService: LogService
        ): HomeBannerViewModel
    }

}
