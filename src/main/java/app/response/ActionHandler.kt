package app.response

import androidx.appcompat.app.AlertDialog
import app.dialog.DialogButtonListener
import androidx.databinding.ObservableBoolean
import app.apirequests.CategoryFetcher
import app.artist.sponsor.ArtistSponsorPaymentParams
import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.log.ArtistSponsorAction
import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.viewmodel.ArtistSponsorViewModel
import app.event3.BaseEventViewModel
import app.callbacks.ActionHandler as CategoryLoadCallback
import app.categoryshop.CategoryShopViewModel
import app.category.shop2.CategoryShopListItem as CategoryHeaderItem
import app.categoryshop2.CategoryTab
import app.categoryshop2.CategoryShopViewModel as CategoryTabListItem
import app.coupon7.CouponItem2
import app.detail.event.DetailEvent
import app.drawing.DrawingScope
import app.event4.ArtistFavoriteStatusChanged
import strings.buildDiscountSpan
import app.bridge.drawImageDefaults
import strings.getCouponConditionString
import app.image.ImageAsset
import app.camera2.ResultListener
import androidx.compose.ui.unit.IntSize
import app.order.OrderDependencies
import app.prefs.PreferenceStore
import record.Recorder
import app.util.Result2
import category.shop.action.ShopAction
import category.shop.action.ShopCategoryInfo
import com.google.android.gms.internal.ads.mk1
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryResponse
import kr.zalnobex.me.idus.v2.api.model.configuration.OrderKey
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel
import sale.bus.EventBus
import text.layout.ActionBinder

/**
 * Runs one of several unrelated callbacks, selected by type. Target, argument and input are cast
 * to the types that branch expects, so a mismatched combination throws ClassCastException when
 * invoked. The return value is always Unit.
 */
class ActionHandler(
    private val target: Any,
    private val type: Int,
    private val argument: Any
): (Any?) -> Any? {

    constructor(argument: String, target: BaseEventViewModel, type: Int) : this(target, type, argument)

    override fun invoke(input: Any?): Any? {
        when (type) {
            0 -> {
                (target as MessageListActivity).apply {
                    val channelId = argument as String
                    when (val result = input as Result2<*>) {
                        is Result2.Success -> {
                            val item = result.value as MessageItem
                            // The list is scrolled to the top before the new item is merged in.
                            recyclerView.scrollToPosition(0)
                            // rowItemClicked(null, item) dropped (h): no MessageListActivity version holds it.
                            val items = messageAdapter.getMessages()
                            val newItems = ArrayList<MessageItem>()
                            newItems.add(item)
                            // The sent item is merged into the adapter's current list, and that
                            // same list instance is then handed back to the adapter.
                            MessageListActivity.mergeMessages(items, newItems, true)
                            messageAdapter.updateMessages(items)
                            // onMessageSent(channelId) dropped (h): no MessageListActivity version holds it.
                        }
                        is Result2.Failure -> {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(result.error.message)
                            builder.setCancelable(false)
                            builder.setPositiveButton(R.string.id_000_ok1, DialogButtonListener(0))
                            builder.create()
                            builder.show()
                        }
                        else -> {}
                    }
                    // The loading dialog is dismissed on every outcome, including results that are
                    // neither Success nor Failure.
                    hideProgress()
                }
            }
            1 -> {
                val channelId = argument as String
                (target as SolveViaDetailViewModel).also { viewModel ->
                    when (input as Result2<*>) {
                        is Result2.Success, is Result2.Empty -> {
                            val notifyMeChanged = ArtistFavoriteStatusChanged(channelId, false)
                            EventBus.post(notifyMeChanged)
                            viewModel.updateSelectedArtistNotifyMe(false, null)
                        }
                        else -> {}
                    }
                }
            }
            2 -> {
                target as CategoryShopViewModel
                val state = target.loadState
                val shopCategoryInfo = argument as ShopCategoryInfo
                val shopResult = input as Result2<*>
                if (shopResult is Result2.Success) {
                    val categoryShopNavigation = target.categoryTabState // the view model's tab-row field (`status` in no version)
                    val logService = target.logService
                    val value = shopResult.value as CategoryResponse
                    val categories = value.categories
                    // Missing ids or names become empty strings, so every category still produces
                    // a tab.
                    val categoryShowGroupedTypes = categories?.map {
                        CategoryTab(
                            it.id ?: "",
                            it.name ?: ""
                        )
                    }
                    val tabList = CategoryTabListItem(
                        shopCategoryInfo,
                        categoryShowGroupedTypes ?: emptyList(),
                        target
                    )
                    categoryShopNavigation.set(tabList)

                    logService.modelType = value.modelType.toString()
                    logService.isSurvey = value.isSurvey.toString()

                    // The tabs are read back from the navigation field rather than from the local
                    // list, so the first loaded category matches what was just set.
                    val tabs = (categoryShopNavigation.get() as CategoryTabListItem?)?.categories
                    val selectedCategory = tabs?.firstOrNull()

                    // With no categories, or a response with a null list, no category load starts.
                    // Only the entity item is added, and the load-state flag is left untouched.
                    if (tabs != null && selectedCategory != null) {
                        // The unit's product url (helper.list; ShopCategoryInfo has no sortType) and the view model's category-products
                        // callback (app.callbacks.ActionHandler 1, as its recommendProduct builds it; CategoryLoadCallback is in no file).
                        val categoryCallback = CategoryLoadCallback(1, shopCategoryInfo, selectedCategory, target)
                        (target.useCase.fetcher as CategoryFetcher).loadCategory(
                            shopCategoryInfo.helper?.list,
                            selectedCategory.code,
                            target.disposables
                        ) { categoryCallback(it) }
                        // The tab rows are replaced after the first category load has been
                        // started. The flag is set to true only on this path.
                        target.sendAction(ShopAction.ProductListAction(tabs)) // CategoryTabsAction in no file; the listed action with the tab list

                        target.dataSet.apply {
                            // drop the previous header and tab rows before adding them again
                            removeAll { it is CategoryHeaderItem || it is CategoryTabListItem }
                            add(CategoryHeaderItem(shopCategoryInfo))
                            (categoryShopNavigation.get() as CategoryTabListItem?)?.also {
                                add(it)
                            }
                        }

                        target.dispatchBind()
                        // The loadState.e "tabs loaded" flag dropped (decision h): no version holds it; the tab row in categoryTabState shows it.
                    } else {
                        target.bindModel(shopCategoryInfo)
                    }
                } else {
                    // On a failed or empty response, the entity item is still added and the flag
                    // is set to false.
                    target.bindModel(shopCategoryInfo)
                }
            }
            // 3: (dropped, decision e) compose-foundation offset-modifier placement (OffsetProperties over Placeable), merged in by R8; the served library runs its own.
            4 -> {
                val artistId = argument as String
                (target as ProductDetailViewModel).also {
                    when (val result = input as Result2<*>) {
                        is Result2.Success -> {
                            // The favorite-changed event is posted whether or not the response
                            // carries a coupon.
                            EventBus.post(ArtistFavoriteStatusChanged(artistId, true))
                            val coupon = (result.value as FavoriteArtistManageResponse).coupon
                            coupon?.also { item ->
                                val couponId = item.couponId
                                // Only a coupon row whose id matches the returned coupon is marked
                                // as no longer downloadable. If nothing matches, the rows are left
                                // unchanged.
                                val downloadedCoupon = it.commentItems.find { element ->
                                    (element as CouponItem2).coupon.id == couponId
                                } as CouponItem2?
                                downloadedCoupon?.isDownloadable?.set(false)
                                (it.purchaseOptionViewModel.couponSection.downloadAllVisible as ObservableBoolean)
                                    .set(!it.isAllCouponDownloaded)
                                val artistMainStringProvider = it.artistMainStringProvider
                                val discountPrice = buildDiscountSpan(
                                    artistMainStringProvider,
                                    item.discountType == DiscountType.PERCENTAGE,
                                    item.discountValue ?: 0f
                                )
                                val discountConditionPrice =
                                    getCouponConditionString(
                                        artistMainStringProvider,
                                        item.discountType == DiscountType.PERCENTAGE,
                                        item.minOrderAmount ?: 0f,
                                        item.maxDiscountAmount ?: 0f
                                    )
                                it.sendEvent(
                                    DetailEvent.ShowCouponDownloaded(
                                        mk1(
                                            discountPrice,
                                            discountConditionPrice
                                        )
                                    )
                                )
                            }
                            // This is reset on every success, with or without a coupon.
                            it.hasFollowedArtist = false
                        }
                        else -> {}
                    }
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Int) -> Unit
                val recorder = argument as Recorder
                val position = input as IntSize
                // Only the first reported size is recorded. Once the recorder holds a non-zero
                // value, later sizes are ignored and the callback is not called again. A measured
                // width of 0 leaves the recorder at 0, so the next call retries.
                if (recorder.getValue() == 0) {
                    // the width is stored in the upper 32 bits
                    recorder.setValue(position.width)
                    callback(position.width)
                }
            }
            6 -> {
                val viewModel = target as ArtistSponsorViewModel
                val params = argument as ArtistSponsorPaymentParams
                val result = input as Result2<*>
                when (result) {
                    is Result2.Success, is Result2.Empty -> {
                        viewModel.onEntityAdded(ArtistSponsorAction.PaymentCompleted(params))
                    }
                    is Result2.Failure -> {}
                }
            }
            7 -> {
                val imageResourceController = target as ActionBinder
                val appImageHolder = argument as ImageAsset
                val drawScope = input as DrawingScope
                // The content is drawn first so that the image is painted on top of it. The image
                // is added when either visibility flag is true.
                drawScope.drawContent()
                if ((imageResourceController.primaryVisible.value as Boolean) || (imageResourceController.secondaryVisible.value as Boolean)) {
                    drawScope.drawImageDefaults(
                        image = appImageHolder
                    )
                }
            }
            else -> {
                (target as ResultListener).also {
                    val dependencies = argument as OrderDependencies
                    val orderKey = (input as LegacySingleModel<*>).item as OrderKey?
                    when (val key = orderKey?.value) {
                        // A null model item, a null value and an empty string are all reported as
                        // Empty, and nothing is written to the preference store.
                        null, "" -> {
                            it.invoke(Result2.Empty<Unit>())
                        }
                        else -> {
                            (dependencies.storage.store as PreferenceStore).putString("idus_configuration_order_key", key)
                            it.invoke(Result2.Success(Unit))
                        }
                    }
                }
            }
        }
        return Unit
    }
}
