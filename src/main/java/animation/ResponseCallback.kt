/*
 * Holds one function object that runs one of several result handlers, chosen by the arity value
 * given at construction. Each branch casts capturedReference, capturedValue and the argument p1 to
 * the types that branch expects, so the three must match or a ClassCastException is thrown. Branch
 * 2 keeps a running float in a shared Ref.FloatRef. Branches 3 and 5 turn a Result2 from the
 * server into list items for a view model. Branch 7 applies an uploaded profile picture, and the
 * fallback branch handles a gift order result and reloads it.
 */
package animation

import app.account.AccountEvent
import androidx.databinding.ObservableBoolean
import banner.CategoryBannerItem
import banners.BannerState
import category.shop.action.ShopCategoryInfo
import app.categoryshop.CategoryShopViewModel
import sale.bus.EventBus
import app.event4.GiftOrderStatusChanged
import app.feed.event2.FeedEvent
import lanretor.PrilaRenViewModel
import app.gift.order.GiftLogEvent
import app.feed.home.HomeFeedViewModel
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopBannerResponse
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import app.util3.setFalse
import profile.update.ProfileUpdateViewModel
import app.util.Result2
import shortcut.ShortCutItem
import app.list.ItemListItem
import app.home.action.TemplateItem2

/**
 * The two captured values are only read, but a captured Ref.FloatRef or view model is shared with
 * whoever built this object, so changes made here are visible to them.
 */
class ResponseCallback(
    val capturedReference: Any?,
    val arity: Int,
    val capturedValue: Any?
) : (Any?) -> Any? {

    /**
     * Only 2, 3, 5 and 7 have their own branches. Every other arity value falls to the else branch
     * and is treated as a PrilaRen gift order result.
     */
    override fun invoke(p1: Any?): Any? {
        // arity selects which of the merged callback bodies runs
        when (arity) {
            // Not handled: arity 0 (compose-animation's Transition segment lambda, internal g_2) and arity 1
            // (compose-foundation's draggable drag-scope lambda, internal c_2/l_2 state).
            2 -> {
                // The FloatRef outlives this call, so each subtraction adds to the last. With
                // element 10 and deltas 3 then 2, dispatchEvent receives 7 and then 5.
                val previousXY = capturedReference as Ref.FloatRef
                val dispatchEvent = capturedValue as (Float) -> Unit
                // This branch returns whatever dispatchEvent returns, which is Unit by its
                // declared type.
                return (p1 as Float).run {
                    previousXY.element -= this
                    dispatchEvent(previousXY.element)
                }
            }
            3 -> {
                val category = capturedReference as ShopCategoryInfo
                val viewModel = capturedValue as CategoryShopViewModel
                return (p1 as Result2<CategoryShopBannerResponse>).run {
                    if (this is Result2.Success) {
                        // 성공
                        val autoScrollHandler = viewModel.autoScrollHandler
                        // A null items list gives an empty banner list, and null fields become
                        // empty strings. Position is the index in the server's order, so the first
                        // banner gets 0.
                        val bannerList =
                            value.items?.mapIndexed { index, subCategoryBannerInfo ->
                                CategoryBannerItem(
                                    bannerId = subCategoryBannerInfo.id.orEmpty(),
                                    subCategoryId = subCategoryBannerInfo.setId.orEmpty(),
                                    title = subCategoryBannerInfo.title.orEmpty(),
                                    subtitle = subCategoryBannerInfo.subtitle.orEmpty(),
                                    imageUrl = subCategoryBannerInfo.imageUrl.orEmpty(),
                                    landingScheme = subCategoryBannerInfo.landingScheme.orEmpty(),
                                    position = index,
                                    clickListener = viewModel
                                )
                            }.orEmpty()
                        // BannerState receives a new MutableList holding the same banner objects,
                        // not the mapped list itself.
                        val list = mutableListOf<CategoryBannerItem>().apply {
                            addAll(bannerList)
                        }
                        // A success with no banners still binds a BannerState, with an empty list.
                        // Any non-success result binds the category alone.
                        viewModel.bindModel(
                            BannerState(
                                category,
                                bannerList = list,
                                autoScrollHandler = autoScrollHandler
                            )
                        )
                    } else {
                        // 실패 시
                        viewModel.bindModel(category)
                    }
                    // Each Result2 branch ends with Unit so that invoke returns Unit whatever the
                    // last call returned.
                    Unit
                }
            }
            // Arity 4 is not handled here: app.feed.home.HomeFeedViewModel.onTemplateListLoaded takes the home template list result.
            5 -> {
                val template = capturedReference as TemplateItem2
                val viewModel = capturedValue as HomeFeedViewModel
                return (p1 as Result2<ShortCutResponse>).run {
                    if (this is Result2.Success) {
                        // Null shortcut entries are dropped before mapping. Each width is one
                        // fifth of screenSize, so a screenSize of 1080 gives 216 per shortcut.
                        val itemList = value.items?.filterNotNull()?.map { shortCutItem ->
                            ShortCutItem(
                                id = shortCutItem.id.orEmpty(),
                                name = shortCutItem.setId.orEmpty(),
                                width = viewModel.itemCalculator.screenSize / 5,
                                title = shortCutItem.title.orEmpty(),
                                imageUrl = shortCutItem.imageUrl.orEmpty(),
                                extra = shortCutItem.scheme.orEmpty(),
                                listener = viewModel
                            )
                        }.orEmpty()
                        // A single row holding the template and all its shortcuts is inserted,
                        // even when the shortcut list is empty.
                        viewModel.insertItem(
                            ItemListItem(
                                templateItem = template,
                                shortCutItem = itemList
                            )
                        )
                    } else {
                        // Every result that is not Success, including Empty, inserts the
                        // placeholder instead of a shortcut row.
                        viewModel.addAnniversaryPlaceholder(template)
                    }
                    Unit
                }
            }
            // Arity 6 (presentation.shorts.viewmodel.ShortsViewModel's unfollow result: EventBus ArtistFavoriteStatusChanged +
            // a follow toast) is not handled: nothing builds this arity.
            7 -> {
                // The loading state is read once from the view model, and both outcomes set its
                // status before doing anything else.
                val loadingEvent = (capturedReference as ProfileUpdateViewModel).loadingState
                val resource = capturedValue as UserInfo
                return (p1 as Result2<String>).run {
                    when (this) {
                        is Result2.Success -> {
                            // On success the uploaded URL is stored in picture and, only if
                            // userPicture is non-null, in its path with type "URL". After that
                            // updateProfile(null) is called.
                            loadingEvent.networkStatus.set(NetworkStatus.SUCCESS)
                            resource.picture = value
                            resource.userPicture?.apply {
                                path = value
                                type = "URL"
                            }
                            (capturedReference as ProfileUpdateViewModel).updateProfile(null)
                        }
                        else -> {
                            // Any non-Success result, including Empty, marks the status as failed
                            // and posts a Select event with the failure string resource.
                            loadingEvent.networkStatus.set(NetworkStatus.FAILURE)
                            val errorMessage = (capturedReference as ProfileUpdateViewModel).resourceProvider.getString(R.string.idEr_App_Failure)
                            (capturedReference as ProfileUpdateViewModel).postEvent(AccountEvent.Select(errorMessage))
                        }
                    }
                    Unit
                }
            }
            // Arities 8 (app.compose.render.ListHolder touch interception), 9 (state.StateHolder registry register +
            // ReleaseCallback over app.coupon2.ContextMenuEvent) and 10 (a color.ComposeColorValue change callback) are not
            // handled: nothing builds these arities.
            // Arity 11 (SurveyUserGroupViewModel's save result: reject through useCase.rejectUseCase
            // as SurveyRejector with callback.ViewModelCallback(26)) is not handled: nothing builds it.
            else -> {
                val viewModel = capturedReference as PrilaRenViewModel
                val orderId = capturedValue as String
                return (p1 as Result2<Item<PrilaRenResponse>>).run {
                    (viewModel.loadingState.value as ObservableBoolean).setFalse()
                    // On success, GiftOrderStatusChanged is posted before the order is reloaded
                    // with the same orderId, so subscribers hear about the change before the fresh
                    // data arrives.
                    when (this) {
                        is Result2.Success -> {
                            // 선물 주문 상태 변경
                            EventBus.post(GiftOrderStatusChanged())
                            // No cancel log here: the sent-gift logger has no orderCancel(artistGroups).

                            (capturedReference as PrilaRenViewModel).loadPrilaRen(
                                orderId
                            )
                        }
                        is Result2.Failure -> {
                            // A null error message is posted as an empty string.
                            viewModel.postEvent(GiftLogEvent.ShowMessage(error.message.orEmpty()))
                        }
                        is Result2.Empty -> {
                            // 무시
                        }
                    }
                    Unit
                }
            }
        }
    }
}
