package app.dispatch7

import android.os.BaseBundle
import bindings.PagerLayoutBinding
import helper.Bundles
import callbacks.ConsumeEventCallback
import category.CategoryCallback
import com.facebook.login.widget.c_2
import app.logging2.AppLog as ErrorLogger
import homelist.PositionFilter
import hometab.HomeTabFragment
import inputform.InputFormViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryRewardResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.item.RemoveCartItem
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.main.HomeAnniversaryResponse
import kr.zalnobex.me.idus.api.model.main.HomeCasualGiftResponse
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import kr.zalnobex.me.idus.api.model.order.qualavik.QualaVikOrderDetailResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyDetailResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikDetailResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikListResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.presentation.anniversary.mission.viewmodel.AnniversaryMissionViewModel
import missionevent.AnniversaryMissionEvent
import mypage.MyPageViewModel
import app.event4.OnReSelectedBottomNavigation
import offerbanner.OfferBanner
import orderevent.OrderEvent
import result.ApiResult
import rewardbanner.RewardBannerModel
import selection.SelectionViewModel
import timedealorder.QualaVikOrderViewModel
import trialcampaignlist.LanteVikListViewModel
import app.model.RecyclerViewScrollUtils
import uiutils.StyledTextParser
import validation.TextValidator

/**
 * Callback whose behaviour is selected by [index]; [target] is the object the selected branch acts on.
 */
class SwitchFunction(val index: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Branch is chosen only by index; target and value are cast unchecked, so a mismatched pair
     * throws ClassCastException at call time, not at construction. Every branch returns Unit
     * except 5, which returns a Boolean, and 14, which returns the result of store.find.
     */
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                val fragment = target as HomeRecommendFragment
                val recyclerView = fragment.binding.rvHome
                recyclerView.scrollToPosition(0)
                // The post runs after the scroll to position 0 has been queued, so the follow-up
                // action sees the list already reset to the top.
                recyclerView.post(c_2(3, fragment))
                Unit
            }
            1 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success((value as Item<*>).data))
                Unit
            }
            2 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            3 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success(value as EventShowRoomResponse))
                Unit
            }
            4 -> {
                val viewModel = target as MyPageViewModel
                val state = viewModel.myPageState
                val offerBanner = viewModel.offerBanner
                // Success shows and logs the banner, and may consume it. Empty and Error both hide
                // the banner and clear it, and only Error logs the throwable.
                when (val response = value as ApiResult<*>) {
                    is ApiResult.Success -> {
                        val userEvent = response.data as UserEvent
                        // Null fields from the user event become neutral defaults: id 0, empty
                        // strings, UNKNOWN type and action, NONE consume type. The banner is
                        // therefore never built with nulls.
                        offerBanner.set(
                            OfferBanner(
                                userEvent.id ?: 0L,
                                userEvent.title ?: "",
                                userEvent.imageUrl ?: "",
                                userEvent.linkUrl ?: "",
                                userEvent.subTitle ?: "",
                                userEvent.type ?: UserEventType.UNKNOWN,
                                userEvent.actionType ?: ActionType.UNKNOWN,
                                userEvent.consumeType ?: ConsumeType.NONE,
                                viewModel
                            )
                        )
                        // The banner is read back from the holder rather than built as a local
                        // value. The log and the consume call therefore use exactly what was
                        // stored.
                        offerBanner.get()?.let { banner ->
                            KinesisLogger.log(
                                pageName = PageName.my_page,
                                section = Section.offer_banner,
                                eventName = EventName.BG,
                                objectName = banner.id.toString(),
                                objectType = ObjectType.offer_id,
                                stringProps = mapOf(PropertyKey.offer_type to banner.eventType.name)
                            )
                        }
                        // Only SHOW-type banners are consumed on display. Other consume types are
                        // left for their own trigger.
                        if (offerBanner.get()?.consumeType == ConsumeType.SHOW) {
                            offerBanner.get()?.let { banner ->
                                viewModel.repository.userEventApi.consume(
                                    banner.id,
                                    banner.eventType,
                                    banner.consumeType,
                                    ConsumeEventCallback(14)
                                )
                            }
                        }
                        // Visibility is set last, after the banner value and the logging, so
                        // observers never see a visible flag with a missing banner.
                        state.isOfferBannerVisible.set(true)
                    }
                    is ApiResult.Empty -> {
                        state.isOfferBannerVisible.set(false)
                        // The banner is cleared as well as hidden, so a later Success starts from
                        // null and not from a stale offer.
                        offerBanner.set(null)
                    }
                    is ApiResult.Error -> {
                        state.isOfferBannerVisible.set(false)
                        offerBanner.set(null)
                        ErrorLogger.log(response.throwable)
                    }
                }
                Unit
            }
            5 -> {
                val filter = target as PositionFilter
                val pair = value as Pair<*, *>
                (pair.first as Number).toInt() == filter.position
            }
            6 -> {
                val handler = target as (Any?) -> Any?
                // A null item and an item with null data are both reported as Empty, not as an
                // error.
                val item = value as Item<*>?
                val removeCartItem = item?.data as RemoveCartItem?
                if (removeCartItem != null) {
                    handler.invoke(ApiResult.Success(removeCartItem))
                } else {
                    handler.invoke(ApiResult.Empty<Nothing>())
                }
                Unit
            }
            7 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            8 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            9 -> {
                val activity = target as CategoryProductListActivity
                // Loading is turned off before the reload is issued. The reload's CategoryCallback
                // then decides the next loading state.
                activity.viewModel.setLoading(false)
                val viewModel = activity.viewModel
                viewModel.useCases.loadProducts.execute(viewModel.requestParams, CategoryCallback(13, viewModel))
                activity.refreshList()
                Unit
            }
            10 -> {
                val fragment = target as HomeTabFragment
                val event = value as OnReSelectedBottomNavigation
                // This acts only on a reselect of the MAIN tab with no sub-tab, and only while
                // this fragment is resumed. Reselects for other tabs, or while it is in the
                // background, are ignored.
                if (BottomNavigationType.MAIN == event.bottomNavigationType && event.args == null && fragment.isResumed) {
                    val recyclerView = fragment.binding.recyclerView
                    // A reselect while already at the top navigates to the home tab through the
                    // scheme handler. Otherwise the first reselect only scrolls to the top.
                    // mainTabHandler may be null, in which case nothing happens.
                    if (!recyclerView.canScrollVertically(-1)) {
                        val bundle: BaseBundle = Bundles.of("service", "product")
                        bundle.putString("type", MainFragment.MainTabType.HOME.schemeType)
                        AppNavigator.mainTabHandler?.invoke(R.id.menu_main, bundle)
                    } else {
                        RecyclerViewScrollUtils.scrollToTop(recyclerView)
                    }
                }
                Unit
            }
            11 -> {
                val handler = target as (Any?) -> Any?
                val response = value as ShortCutResponse
                val shortCuts = response.items
                // A response with null or empty shortCuts is reported as Empty, so handlers never
                // receive a Success with nothing to show.
                if (shortCuts != null && !shortCuts.isEmpty()) {
                    handler.invoke(ApiResult.Success(response))
                } else {
                    handler.invoke(ApiResult.Empty<Nothing>())
                }
                Unit
            }
            12 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success(value as QualaVikOrderDetailResponse))
                Unit
            }
            13 -> {
                val viewModel = target as QualaVikOrderViewModel
                // Only QUALAVIK_CANCEL dispatches an event. Every other button type is
                // deliberately ignored here.
                when (value as OrderButtonType) {
                    OrderButtonType.QUALAVIK_CANCEL -> viewModel.dispatch(OrderEvent.CancelQualaVik)
                    else -> {}
                }
                Unit
            }
            14 -> {
                val viewModel = target as SelectionViewModel
                // This returns the lookup result so that callers can use the found entry.
                viewModel.store.find(value as Long)
            }
            15 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            16 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            17 -> {
                val handler = target as (Any?) -> Any?
                // Completion carries no payload, so Success wraps Unit.
                handler.invoke(ApiResult.Success(Unit))
                Unit
            }
            18 -> {
                val viewModel = target as InputFormViewModel
                // The submit button is enabled exactly when the validator does not reject the
                // current text. This includes the empty string, if the validator accepts it.
                viewModel.isSubmitEnabled.set(!TextValidator.isInvalid(value as String))
                Unit
            }
            19 -> {
                val callback = target as CategoryCallback
                callback.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            20 -> {
                val binding = target as PagerLayoutBinding
                binding.pagerView.setViewPagerCurrentItem(value as Int)
                Unit
            }
            21 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success((value as Item<*>).data))
                Unit
            }
            22 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            23 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success(value as LanteVikApplyDetailResponse))
                Unit
            }
            24 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success(value as LanteVikDetailResponse))
                Unit
            }
            25 -> {
                val viewModel = target as AnniversaryMissionViewModel
                val preferenceProvider = viewModel.preferenceProvider
                val rewardBanner = viewModel.rewardBanner
                val response = value as ApiResult<*>
                // Only Success is handled. Empty and Error leave the banner and the reward state
                // unchanged.
                if (response is ApiResult.Success) {
                    val reward = response.data as AnniversaryRewardResponse
                    val banners = reward.banners
                    // Only the first banner of the list is used. A null list or an empty list both
                    // lead to the banner being cleared below.
                    val banner = if (banners != null) banners.firstOrNull() else null
                    if (banner != null) {
                        rewardBanner.set(
                            RewardBannerModel(
                                StyledTextParser.parse(banner.title, 2),
                                StyledTextParser.parse(banner.description, 2),
                                banner.link ?: "",
                                banner.imageUrl ?: "",
                                banner.buttonText ?: "",
                                viewModel
                            )
                        )
                    } else {
                        rewardBanner.set(null)
                    }
                    val rewardCount = reward.rewardCount
                    // The mission is shown automatically once: on the first response with a reward
                    // count of exactly 0. The preference flag is written before the event is sent,
                    // so a repeated response cannot show it again. A null count never triggers it.
                    if (rewardCount != null && rewardCount == 0L &&
                        !preferenceProvider.storage.getBoolean("pref_key_auto_visible_mission", false)
                    ) {
                        preferenceProvider.storage.putBoolean("pref_key_auto_visible_mission", true)
                        viewModel.sendEvent(AnniversaryMissionEvent.ShowMission)
                    }
                    val rewardState = viewModel.rewardState
                    // The reward state is updated on every Success, whether or not a banner
                    // exists. Missing labels become empty strings.
                    rewardState.reward.set(reward.totalReceivedRewardPoint)
                    rewardState.primaryLabel.set(reward.anniversaryReward?.text ?: "")
                    rewardState.secondaryLabel.set(reward.followerReward?.text ?: "")
                }
                Unit
            }
            26 -> {
                val viewModel = target as LanteVikListViewModel
                when (val response = value as ApiResult<*>) {
                    is ApiResult.Success -> viewModel.onItemsLoaded(response.data as LanteVikListResponse, true)
                    is ApiResult.Empty -> {
                        // Empty means no more pages, so paging stops.
                        viewModel.hasNext = false
                        viewModel.isLoading.value = false
                    }
                    is ApiResult.Error -> {
                        // The failed page number is rolled back, so the next load retries the same
                        // page instead of skipping it.
                        viewModel.page--
                        viewModel.isLoading.value = false
                        viewModel.handleError(response.throwable, false)
                    }
                }
                Unit
            }
            27 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            28 -> {
                val handler = target as (Any?) -> Any?
                val response = value as HomeAnniversaryResponse
                val items = response.items
                // A response with null or empty items is reported as Empty rather than Success.
                if (items != null && !items.isEmpty()) {
                    handler.invoke(ApiResult.Success(response))
                } else {
                    handler.invoke(ApiResult.Empty<Nothing>())
                }
                Unit
            }
            else -> {
                // Every index outside 0 to 28, including negative values, lands here and is
                // treated as a casual-gift response.
                val callback = target as (Any?) -> Any?
                callback.invoke(ApiResult.Success(value as HomeCasualGiftResponse))
                Unit
            }
        }
    }
}
