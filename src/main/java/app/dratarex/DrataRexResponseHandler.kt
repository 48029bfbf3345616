package app.dratarex

import sale.bus.EventBus as RxBus
import orderdetail.FavoriteEvent
import giftbanner.DrataRexBannerModel
import giftcount.ProductCountModel
import giftevent.GiftThemeEvent
import giftfilter.PriceFilterModel
import giftlist.DrataRexListItem
import obviria.DrataRexProductModel
import gifttracker.DrataRexTracker
import kr.zalnobex.me.idus.presentation.gift.theme.viewmodel.DrataRexViewModel
import analytics.KinesisEvent as KinesisLog
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.theme.DrataRexResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexListViewType
import observable.BooleanConverter
import observable.ObservableExt
import productcard.ProductCardMapper
import productcard.ProductCardModel
import result.ApiResult

/**
 * type selects the behaviour. Types 0 to 2 treat owner as a ProductCardModel and flag as its
 * previous favorite state. Any other type treats owner as a DrataRexViewModel and handles the
 * theme page response.
 */
class DrataRexResponseHandler(
    val type: Int,
    val owner: Any,
    val flag: Boolean
) : (ApiResult<*>) -> Unit {

    override fun invoke(response: ApiResult<*>) {
        when (type) {
            0 -> {
                val productCard = owner as ProductCardModel
                if (response is ApiResult.Success) {
                    // Posts the toggled state only on success. Types 0 and 1 differ only in the
                    // second event argument.
                    RxBus.post(FavoriteEvent(!flag, false, productCard.product.uuid))
                }
            }
            1 -> {
                val productCard = owner as ProductCardModel
                if (response is ApiResult.Success) {
                    RxBus.post(FavoriteEvent(!flag, true, productCard.product.uuid))
                }
            }
            2 -> {
                val productCard = owner as ProductCardModel
                if (response is ApiResult.Success) {
                    // Type 2 also updates the card's own favorite state before posting.
                    val isFavorite = !flag
                    productCard.isFavorite.set(isFavorite)
                    RxBus.post(FavoriteEvent(isFavorite, false, productCard.product.uuid))
                }
            }
            else -> handleDrataRex(response)
        }
    }

    private fun handleDrataRex(result: ApiResult<*>) {
        val viewModel = owner as DrataRexViewModel
        val headerModel = viewModel.headerModel
        val loadState = viewModel.loadState

        if (result is ApiResult.Success) {
            val occasionModels = viewModel.occasionModels
            val requestSnapshot = viewModel.requestSnapshot

            loadState.set(NetworkStatus.SUCCESS)

            val response = (result.data as Item<*>).body as DrataRexResponse
            val keyword = response.keyword

            headerModel.occasionDescription.set(response.occasion?.description)
            headerModel.occasionName.set(response.occasion?.name)
            headerModel.keyword.set(keyword)
            requestSnapshot.keyword = keyword

            val logger = requestSnapshot.logger
            val sort = requestSnapshot.sort
            val themeId = requestSnapshot.themeId
            val occasionId = requestSnapshot.occasionId

            val list = response.products

            if (list != null) {
                // Positions continue after the products already loaded. With 20 loaded, the new
                // items get positions 20, 21 and so on.
                val offset = viewModel.productModels().size

                val items = list.mapIndexed { index, item ->
                    DrataRexProductModel(ProductCardMapper.create(item, offset + index, null, null, viewModel, 252))
                }

                // While refreshing, entities are submitted without the impression log.
                if (viewModel.uiState().isRefreshing.get()) {
                    logger.value.submit(DrataRexTracker.toLogEntities(requestSnapshot, items))
                } else {
                    val tracker = logger.value
                    val logEntities = DrataRexTracker.toLogEntities(requestSnapshot, items)
                    val builder = KinesisLog.Builder()
                    builder.page(PageName.gift_theme)
                    builder.event(EventName.IMPRESSION)
                    builder.putNumber(PropertyKey.gift_occasion_id, occasionId?.toDouble())
                    builder.putString(PropertyKey.gift_theme_id, themeId)
                    builder.putString(PropertyKey.theme_keyword, requestSnapshot.keyword)
                    builder.putString(
                        PropertyKey.filter,
                        DrataRexTracker.filterValue(requestSnapshot.minPrice, requestSnapshot.maxPrice, sort)
                    )
                    tracker.submitWithLog(logEntities, KinesisLog(builder), true)
                }

                // A missing total becomes 0, and toInt truncates a Long beyond Int range.
                val productCountCursor = (response.totalCount ?: 0L).toInt()

                val productCountViewEntity = occasionModels.find {
                    (it as DrataRexListItem).viewType() == DrataRexListViewType.PRODUCT_COUNT
                }

                // The count row is added once, and only when the page brought at least one
                // product.
                if (productCountViewEntity == null && items.isNotEmpty()) {
                    occasionModels.add(ProductCountModel(productCountCursor))
                }

                occasionModels.addAll(items)

                viewModel.uiState().isEmpty.set(occasionModels.isEmpty())

                val recommendation = response.banner

                // The banner is handled only when flag is false. Any existing banner row is
                // removed first, so at most one remains.
                if (!flag && recommendation != null) {
                    occasionModels.find { (it as DrataRexListItem).viewType() == DrataRexListViewType.BANNER }
                        ?.let { bannerViewEntity -> occasionModels.remove(bannerViewEntity) }

                    val bannerViewEntity = DrataRexBannerModel(
                        recommendation.deepLink ?: "",
                        recommendation.title ?: "",
                        viewModel
                    )

                    // The banner goes right after the eighth product
                    val anchorViewEntity = viewModel.productModels().getOrNull(7)

                    if (anchorViewEntity != null) {
                        // Index 0 or -1 (not found) skips the insert.
                        val insertPosition = occasionModels.indexOf(anchorViewEntity).takeIf { it > 0 }

                        if (insertPosition != null) {
                            occasionModels.add(insertPosition + 1, bannerViewEntity)
                        }
                    }
                }
            }

            viewModel.cursor = response.cursor?.next

            if (!flag) {
                val priceFilters = viewModel.priceFilters
                val viewEntity = response.priceFilters?.map {
                    PriceFilterModel(
                        it.label ?: "",
                        it.minPrice,
                        it.maxPrice,
                        BooleanConverter.toObservableBoolean(it.isSelected),
                        viewModel
                    )
                }.orEmpty()

                priceFilters.addAll(viewEntity)
                headerModel.hasPriceFilter.set(viewEntity.isNotEmpty())

                val priceRangeFilterIndex = priceFilters.indexOfFirst { ObservableExt.isTrue((it as PriceFilterModel).selected) }
                // With no selected filter, the first one is selected.
                viewModel.selectedFilterIndex.set(if (priceRangeFilterIndex < 0) 0 else priceRangeFilterIndex)

                viewModel.sendEvent(GiftThemeEvent.UpdateFilters(priceFilters))
            }

            val properties = LinkedHashMap<PropertyKey, String?>()
            properties[PropertyKey.gift_theme_id] = themeId
            properties[PropertyKey.theme_keyword] = requestSnapshot.keyword
            val minPrice = requestSnapshot.minPrice
            // The filter property is sent only when a price bound or sort is set.
            if (minPrice != null || requestSnapshot.maxPrice != null || sort != null) {
                properties[PropertyKey.filter] = DrataRexTracker.filterValue(minPrice, requestSnapshot.maxPrice, sort)
            }
            KinesisLogger.send(
                null, PageName.gift_theme, null, null, EventName.BG, null, null, null, properties,
                androidx.activity.b_2.w(PropertyKey.gift_occasion_id, occasionId), null, null, 15085
            )

            viewModel.sendEvent(GiftThemeEvent.UpdateList(occasionModels))
        } else if (result is ApiResult.Failure) {
            val errorMessage = headerModel.errorMessage
            val showErrorMessage = headerModel.showErrorMessage

            // The error is cleared first. Only a 404 from the server shows its message.
            errorMessage.set("")

            ObservableExt.setFalse(showErrorMessage)

            val error = result.throwable as? NewInternalServerException

            if (error != null && error.errorCode == 404) {
                headerModel.errorMessage.set(error.message)
                ObservableExt.setTrue(showErrorMessage)
            }

            loadState.set(NetworkStatus.FAILURE)
        }

        // Empty-state tracking is skipped on failure.
        if (loadState.get() != NetworkStatus.FAILURE) {
            if (viewModel.productModels().isEmpty()) viewModel.trackEmpty()

            viewModel.uiState().isEmpty.set(viewModel.productModels().isEmpty())
        }

        // Retry is shown when there are no products or the load failed.
        headerModel.showRetry.set(viewModel.productModels().isEmpty() || loadState.get() == NetworkStatus.FAILURE)

        viewModel.uiState().isRefreshing.set(false)
    }
}
