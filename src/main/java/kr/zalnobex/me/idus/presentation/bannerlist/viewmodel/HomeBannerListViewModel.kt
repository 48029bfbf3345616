/*
 * Loads banner data through the use case's repository and turns the result into banner item view
 * models, a network status and a title that shows the banner count. loadBanners drops any earlier
 * subscription, sets the status to loading, then handles success, loading and error results in the
 * launch callback. The banners list lives across loads and is posted to observers in a Loaded
 * action. onCleared disposes every subscription still held.
 */
package kr.zalnobex.me.idus.presentation.bannerlist.viewmodel

import provider.StringProvider
import bannerlist.BannerListUseCase
import bannerlist.LazyValue
import viewmodel.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.model.resizeImageUrl
import resource.Resource
import banner.BannerItem
import banner.BannerItemViewModel
import logging.LogService
import banneraction.BannerListAction

class HomeBannerListViewModel(
    private val useCase: BannerListUseCase,
    private val stringProvider: StringProvider,
    logService: LogService
) : BaseViewModel() {

    private val bannerState = LazyValue(0)

    init {
        // Starts with the empty title, and only a successful load replaces it.
        bannerState.title.set(stringProvider.context.getString(R.string.banner_title_empty))
        logService.attach(this)
    }

    private val disposables = CompositeDisposable()

    private val banners = arrayListOf<BannerItemViewModel>()

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadBanners() {
        // clear rather than dispose, so earlier subscriptions held here are dropped while the
        // container stays usable for the new launch.
        disposables.clear()
        bannerState.status.set(NetworkStatus.LOADING)
        useCase.repository.launch(disposables) { resource ->
            bannerState.loading.set(false)

            when (resource) {
                is Resource.Success -> {
                    val legacyBannerItems = resource.data

                    bannerState.status.set(NetworkStatus.SUCCESS)

                    // A null a or b becomes 0, and a null d becomes an empty string, as does a
                    // null resized image URL at NORMAL_720. If the data is null, there are no
                    // items.
                    val bannerItemViewModels =
                        legacyBannerItems?.map { legacyBannerItem ->
                            BannerItem(
                                legacyBannerItem.a ?: 0,
                                legacyBannerItem.b ?: 0,
                                resizeImageUrl(
                                    legacyBannerItem.c,
                                    ImageResolution.NORMAL_720
                                )
                                    .orEmpty(),
                                legacyBannerItem.d.orEmpty()
                            ).run { BannerItemViewModel(this, this@HomeBannerListViewModel) }
                        }
                    // The same list instance is cleared and refilled on each load and is the one
                    // Loaded carries, so receivers that keep it see later loads.
                    banners.clear()
                    banners.addAll(bannerItemViewModels.orEmpty())
                    val itemCount = banners.size
                    val title = with(stringProvider.context) {
                        // For example, 3 banners give banner_title formatted with 3, while 0
                        // banners give banner_title_empty.
                        if (itemCount > 0) {
                            getString(R.string.banner_title, itemCount)
                        } else {
                            getString(R.string.banner_title_empty)
                        }
                    }
                    bannerState.title.set(title)

                    postAction(BannerListAction.Loaded(banners))
                }
                is Resource.Loading -> {
                    bannerState.status.set(NetworkStatus.SUCCESS)
                }
                is Resource.Error -> {
                    bannerState.status.set(NetworkStatus.FAILURE)
                    showError(resource.throwable, true)
                }
            }
        }
    }
}
