/*
 * Turns a coupon master response into cart view-model state. On success it rebuilds the tabs and
 * the per-artist coupon list, then posts tab, item and message states. It also updates the
 * best-benefit toggle, the auto-selected label and the total discount label, and logs a background
 * event only before the first successful response. On failure or empty it sets the network status
 * to failed. The handler gets a request id, a branch number, a CartListViewModel as state and a
 * list of selected artist ids as payload, and it reads and writes observables shared through that
 * view model's uiState.
 */
package app.coupon2

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import analytics.logEvent
import badge.BadgeMapper
import app.callback.Callback
import app.cart.CartListViewModel
import app.cart.state2.CartScreenState
import app.coupon.item.CouponItemUi
import app.coupon.list.CouponMasterListItem
import model.strings.ProductItemUi
import app.list.item.ItemStateHolder
import app.search.response.SearchHomeViewModel
import app.util.Result2
import app.util3.getInverted
import app.util3.isTrue
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import app.util3.toYesNo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.coupon.CouponMasterResponse
import kr.zalnobex.me.idus.api.model.search.main.ExploreCategory
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.model.DecoratedStringFormatter

class CouponResponseHandler(
    private val requestId: Int,
    private val branch: Int,
    private val state: Any,
    private val payload: Any,
) : Callback {

    /**
     * Every branch rebuilds the coupon master list (CartListViewModel builds branch 2); nothing
     * builds branch 0 or 1.
     */
    override fun invoke(o1: Any?): Any? {
        // Every branch value takes the else path, so the casts below assume state is a
        // CartListViewModel and payload an ArrayList for every instance.
        when (branch) {

            // Branch 0 (Compose runtime's own RecomposeScopeImpl lambda, merged in by R8) and branch 1 (a
            // search-home explore-category unit) are not handled.

            else -> {
                val a_ = state as CartListViewModel
                val list = payload as ArrayList<*>
                val b_ = o1 as Result2<*>
                val j1 = a_.uiState
                val m = a_.artists
                val k = a_.status
                val n = a_.items
                // uiState.b is cleared before the result is inspected, whether it is a success,
                // failure or empty; uiState.a is set only after a successful response, so until
                // then getInverted() is true.
                val b1 = j1.b as ObservableBoolean
                val a2 = j1.a as ObservableBoolean
                b1.setFalse()
                when (b_) {
                    is Result2.Success -> {
                        k.set(NetworkStatus.SUCCESS)
                        m.clear()
                        val couponMaster = b_.value as CouponMasterResponse
                        val g = couponMaster.autoSelectedCoupon
                        val i = couponMaster.notificationMessage
                        // Tabs are rebuilt from scratch, and the tab whose index equals requestId
                        // is created selected: requestId 1 selects the second tab. A missing tabs
                        // list yields no tabs.
                        m.addAll(couponMaster.tabs?.mapIndexed { index, tab ->
                            ItemStateHolder(index, tab.id.orEmpty(), tab.label.orEmpty(), index == requestId, a_)
                        }.orEmpty())
                        a_.postState(CartScreenState.Tabs(m))
                        // A pending artist id is selected after the tabs are posted, and it is
                        // cleared only after the Items state below has carried it.
                        if (a_.selectedArtistId.length > 0) {
                            a_.selectArtist(a_.selectedArtistId)
                        }
                        val g1 = a_.stringProvider
                        val o4 = couponMaster.items?.mapIndexed { _, item ->
                            val context = g1.context as Context
                            val artist = item.artist
                            val artistCouponOverMax = artist?.isUnset.toBooleanOrFalse()
                            val artistId = artist?.id.orEmpty()
                            val artistUuid = artist?.uuid.orEmpty()
                            val artistName = artist?.name.orEmpty()
                            val artistImageUrl = artist?.profileImageUrl.orEmpty()
                            val artistBadges = item.badges?.map(BadgeMapper::toBadgeItem).orEmpty()
                            // The artist id is matched against the payload list of ids; a null
                            // artist gives an empty id.
                            val isSelected = list.contains(artist?.id.orEmpty())
                            val products = item.products?.map { product ->
                                ProductItemUi(
                                    product.name.orEmpty(),
                                    product.thumbnailImageUrl.orEmpty(),
                                    context.getString(
                                        R.string.format_price_and_quantity,
                                        product.price ?: 0L,
                                        product.quantity ?: 0
                                    )
                                )
                            }.orEmpty()
                            // A mutable list is used because a no-coupon option is appended after
                            // the server coupons.
                            val couponSelectable = ArrayList<CouponItemUi>()
                            couponSelectable.addAll(item.coupons?.map { coupon ->
                                val isEnabled = coupon.isAvailable
                                CouponItemUi(
                                    artistCouponOverMax,
                                    artistId,
                                    artistUuid,
                                    coupon.couponId.orEmpty(),
                                    coupon.couponUserId.orEmpty(),
                                    isEnabled.toBooleanOrFalse(),
                                    coupon.isSelected.toBooleanOrFalse(),
                                    coupon.isBest.toBooleanOrFalse(),
                                    coupon.title.orEmpty(),
                                    coupon.description.orEmpty(),
                                    if (isEnabled.toBooleanOrFalse()) {
                                        // The discount text is built only for available coupons;
                                        // unavailable ones get an empty string.
                                        context.getString(R.string.format_number_with_comma_won, coupon.discountPrice ?: 0L)
                                    } else "",
                                    coupon.badges?.map(BadgeMapper::toBadgeItem).orEmpty(),
                                    coupon.disableMessage.orEmpty(),
                                    a_
                                )
                            }.orEmpty())
                            // Computed before the no-coupon option is added, so that option is
                            // selected exactly when no server coupon is. For example, two
                            // unselected coupons give a selected none option.
                            val hasSelectedCoupon = couponSelectable.any { couponItem -> couponItem.selected.get() }
                            // Option for choosing no coupon, selected when nothing else is.
                            couponSelectable.add(
                                CouponItemUi(
                                    artistCouponOverMax,
                                    artistId,
                                    artistUuid,
                                    null,
                                    null,
                                    true,
                                    !hasSelectedCoupon,
                                    false,
                                    g1.getString(R.string.Id_CouponSelectNone),
                                    "",
                                    "",
                                    emptyList(),
                                    "",
                                    a_
                                )
                            )
                            CouponMasterListItem(
                                artistCouponOverMax,
                                artistId,
                                artistUuid,
                                artistName,
                                artistImageUrl,
                                artistBadges,
                                isSelected,
                                products,
                                couponSelectable,
                                a_
                            )
                        }.orEmpty()
                        // The view model's own list is replaced in place rather than swapped for a
                        // new one.
                        n.clear()
                        n.addAll(o4)
                        // Captured before the reset below, so the posted Items state keeps the
                        // pending artist id.
                        val pendingUid = a_.selectedArtistId
                        a_.postState(CartScreenState.Items(pendingUid, n))
                        a_.selectedArtistId = ""
                        val e = j1.e as ObservableBoolean
                        // On a later response, a manual coupon choice is dropped if the checked
                        // item's coupon user id no longer matches the one stored after the
                        // previous response.
                        if (a2.isTrue() && a_.isManualIdusCoupon) {
                            val lastCouponUserId = a_.manualIdusCouponUserId
                            if (lastCouponUserId != a_.findCheckedItem()?.idusCouponUserId) {
                                a_.isManualIdusCoupon = false
                            }
                        }
                        if (i != null && i.length != 0) {
                            a_.postState(CartScreenState.Message(i))
                        }
                        a_.findCheckedItem()
                        // Stored here so the next response can compare against it.
                        a_.manualIdusCouponUserId = a_.findCheckedItem()?.idusCouponUserId
                        // A null autoSelectedCoupon turns the toggle off and leaves the label
                        // empty.
                        e.set(g?.isApply.toBooleanOrFalse())
                        @Suppress("UNCHECKED_CAST")
                        (j1.f as ObservableField<String>).set(g?.label.orEmpty())
                        @Suppress("UNCHECKED_CAST")
                        (j1.g as ObservableField<String>).set(couponMaster.discountInfo?.totalDiscountPriceLabel ?: "")
                        if (a2.getInverted()) {
                            val logger = a_.logService
                            val isBestToggle = e.get()
                            // Each artist list ends with one no-coupon option, so subtracting one
                            // per artist counts only server coupons. Artists with 3 and 1 server
                            // coupons give (4-1)+(2-1)=4.
                            val couponCount = n.sumOf { listItem -> listItem.coupons.size - 1 }
                            // The no-coupon option is left out of the valid count by its null
                            // couponId.
                            val validCouponCount = n.sumOf { listItem ->
                                listItem.coupons.count { couponItem ->
                                    couponItem.isValid.get() && !couponItem.couponId.isNullOrEmpty()
                                }
                            }
                            logEvent(
                                pageName = PageName.coupon_master,
                                eventName = EventName.BG,
                                stringProps = mapOf(
                                    PropertyKey.referrer_page to logger.referrerPageName(),
                                    PropertyKey.is_best_benefit_toggle to isBestToggle.toYesNo()
                                ),
                                numberProps = mapOf(
                                    PropertyKey.coupon_count to couponCount,
                                    PropertyKey.valid_coupon_count to validCouponCount
                                )
                            )
                        }
                        // Set last, so the logging above runs only before the first successful
                        // response.
                        a2.setTrue()
                    }

                    is Result2.Failure -> {
                        // The error handler is told whether no response has succeeded yet.
                        a_.handleError(b_.error, a2.getInverted())
                        k.set(NetworkStatus.FAILURE)
                    }

                    is Result2.Empty -> k.set(NetworkStatus.FAILURE)
                }
            }
        }
        return Unit
    }
}
