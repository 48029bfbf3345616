/*
 * Turns a coupon-master response into view-model state and events. On success it rebuilds the tab
 * list and the per-artist coupon groups in place, emits an event for each, and then updates
 * bindings for the best-benefit toggle, the auto-selected name and the discount text. It reads and
 * writes state held by the given view model, such as pendingCouponCode, pendingSelection,
 * lastSelectedCode and the bindings. The order matters: groups are emitted with the pending code
 * before that code is cleared, and bestBenefitEnabled is reset only after the analytics send has
 * read it.
 */
package kr.zalnobex.me.idus.presentation.cart.coupon.viewmodel

import artist.CouponArtistGroup
import badge.toBadge
import binding.clear
import binding.getFlag
import binding.hasFlag
import extensions.reset
import coupon.CouponRow
import event.CouponMasterEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.coupon.CouponMasterResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import product.ProductLine
import resource.Resource
import tab.CouponTab

/**
 * Implemented as a function type so it can be passed directly as the callback for a resource.
 * selectedIndex chooses which rebuilt tab is marked selected, and the entries of
 * selectedArtistNames are matched against artist ids.
 */
private class CouponMasterResponseHandler(
    private val viewModel: CouponMasterViewModel,
    private val selectedIndex: Int,
    private val selectedArtistNames: ArrayList<String>,
) : (Resource<CouponMasterResponse>) -> Unit {

    override fun invoke(resource: Resource<CouponMasterResponse>) {
        with(viewModel) {
            // Loading is cleared before branching, so every resource state ends the loading
            // indicator, including states that are neither success nor error.
            bindings.loading.clear()
            when (resource) {
                is Resource.Success -> {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    val tabsList = tabs
                    // The existing list is cleared and refilled rather than replaced, so anything
                    // holding the same list sees the new contents. A null tabs field yields an
                    // empty list.
                    tabsList.clear()
                    // Only the tab whose position equals selectedIndex is selected. For example,
                    // index 1 with three tabs marks only the second tab, and an out-of-range index
                    // marks none.
                    tabsList.addAll(
                        resource.data.tabs.orEmpty().mapIndexed { index, tab ->
                            CouponTab(
                                tabIndex = index,
                                label = tab.label.orEmpty(),
                                iconUrl = tab.iconUrl.orEmpty(),
                                selected = index == selectedIndex,
                                sink = this,
                            )
                        },
                    )
                    emit(CouponMasterEvent.TabsUpdated(tabsList))

                    // Runs after TabsUpdated has been emitted and before the groups are rebuilt.
                    // The code is cleared only later, after GroupsUpdated.
                    if (pendingCouponCode.isNotEmpty()) {
                        applyCouponCode(pendingCouponCode)
                    }

                    val selectedNames = selectedArtistNames

                    val groupsList = groups
                    groupsList.clear()
                    groupsList.addAll(
                        resource.data.items.orEmpty().map { item ->
                            val hasCoupon = item.artist?.hasCoupon == true
                            val artistId = item.artist?.id.orEmpty()
                            val artistName = item.artist?.name.orEmpty()
                            val artistIconUrl = item.artist?.iconUrl.orEmpty()
                            val artistMessage = item.artist?.message.orEmpty()

                            val artistBadges = item.badges?.map { it.toBadge() }.orEmpty()
                            // The artist counts as selected when its id appears among the passed
                            // names.
                            val isSelectedArtist = artistId in selectedNames

                            // A missing price or quantity is formatted as 0.
                            val productList = item.products.orEmpty().map { product ->
                                ProductLine(
                                    title = product.title.orEmpty(),
                                    thumbnailUrl = product.thumbnailUrl.orEmpty(),
                                    priceText = stringProvider.context.getString(
                                        R.string.cart_product_quantity,
                                        product.price ?: 0L,
                                        product.quantity ?: 0,
                                    ),
                                )
                            }

                            // Each group holds one row per coupon plus the trailing no-coupon row,
                            // so its size is always the coupon count plus one.
                            val rowList = ArrayList<CouponRow>()

                            rowList.addAll(
                                item.coupons.orEmpty().map { coupon ->
                                    CouponRow(
                                        hasCoupon = hasCoupon,
                                        artistId = artistId,
                                        artistName = artistName,
                                        code = coupon.code.orEmpty(),
                                        message = coupon.message.orEmpty(),
                                        enabled = coupon.enabled == true,
                                        selected = coupon.selected == true,
                                        benefit = coupon.benefit == true,
                                        title = coupon.title.orEmpty(),
                                        caption = coupon.caption.orEmpty(),
                                        priceText = if (coupon.enabled == true) {
                                            // Only enabled coupons get a formatted price. Disabled
                                            // ones show empty price text.
                                            stringProvider.context.getString(
                                                R.string.number_with_comma_won,
                                                coupon.price ?: 0L,
                                            )
                                        } else {
                                            ""
                                        },
                                        badges = coupon.badges?.map { it.toBadge() }.orEmpty(),
                                        buttonCaption = coupon.buttonCaption.orEmpty(),
                                        sink = this,
                                    )
                                },
                            )

                            // Computed before the no-coupon row is appended, so that row cannot
                            // influence its own selection.
                            val hasSelectedCoupon = rowList.any { it.isSelected }

                            // Trailing row for choosing no coupon; selected when no other row is.
                            rowList.add(
                                CouponRow(
                                    hasCoupon = hasCoupon,
                                    artistId = artistId,
                                    artistName = artistName,
                                    code = null,
                                    message = null,
                                    enabled = true,
                                    selected = !hasSelectedCoupon,
                                    benefit = false,
                                    title = stringProvider.getString(R.string.cart_select_none),
                                    caption = "",
                                    priceText = "",
                                    badges = emptyList(),
                                    buttonCaption = "",
                                    sink = this,
                                ),
                            )

                            CouponArtistGroup(
                                hasCoupon = hasCoupon,
                                artistId = artistId,
                                artistName = artistName,
                                artistIconUrl = artistIconUrl,
                                artistMessage = artistMessage,
                                badges = artistBadges,
                                isSelected = isSelectedArtist,
                                products = productList,
                                rows = rowList,
                                sink = this,
                            )
                        },
                    )
                    // The pending code is sent with the groups before it is cleared below, so
                    // receivers get the code that was pending for this response.
                    emit(CouponMasterEvent.GroupsUpdated(pendingCouponCode, groupsList))

                    pendingCouponCode = ""
                    // pendingSelection is cleared only when the flag is on, a selection is
                    // pending, and the current selection differs from lastSelectedCode. That value
                    // is still the one recorded on the previous response, because it is updated
                    // further down.
                    if (bindings.bestBenefitEnabled.getFlag() &&
                        pendingSelection &&
                        lastSelectedCode != selectedCoupon()?.code
                    ) {
                        pendingSelection = false
                    }

                    // A message event is emitted only for a non-empty message.
                    resource.data.message.orEmpty().let {
                        if (it.isNotEmpty()) {
                            emit(CouponMasterEvent.Message(it))
                        }
                    }

                    selectedCoupon()
                    // Recorded for the comparison made on the next response. It is null when no
                    // coupon is selected.
                    lastSelectedCode = selectedCoupon()?.code

                    // A null autoSelected leaves the toggle unchecked and the name empty.
                    resource.data.autoSelected.let {
                        bindings.bestBenefitChecked.set(it?.checked == true)
                        bindings.autoSelectedName.set(it?.name.orEmpty())
                    }

                    bindings.discountText.set(resource.data.discount?.text.orEmpty())

                    // The event is sent only while the best-benefit flag is set. This must run
                    // before the reset below.
                    if (bindings.bestBenefitEnabled.hasFlag()) {
                        val isBestBenefit = bindings.bestBenefitChecked.getFlag()
                        // Subtracts the no-coupon row from each group. For example, groups with 3
                        // rows and 1 row give 2 + 0 = 2.
                        val totalCoupon = groupsList.sumOf { it.rows.size - 1 }
                        val validCoupon = groupsList.sumOf {
                            // The no-coupon row has a null message, so it is never counted as
                            // valid.
                            it.rows.count { row ->
                                row.isEnabled && !row.message.isNullOrEmpty()
                            }
                        }

                        KinesisLogger.send(
                            null,
                            PageName.coupon_master,
                            null,
                            null,
                            EventName.BG,
                            null,
                            null,
                            null,
                            mapOf(
                                PropertyKey.referrer_page to analyticsTracker.referrerPage(),
                                PropertyKey.is_best_benefit_toggle to isBestBenefit.toString(),
                            ),
                            mapOf(
                                PropertyKey.coupon_count to totalCoupon,
                                PropertyKey.valid_coupon_count to validCoupon,
                            ),
                        )
                    }
                    // Reset after logging, so the next response starts without the flag. The error
                    // branch does not reset it.
                    bindings.bestBenefitEnabled.reset()
                }

                is Resource.Error -> {
                    // Whether the best-benefit flag is set decides the boolean passed to
                    // handleError.
                    if (bindings.bestBenefitEnabled.hasFlag()) {

                        handleError(resource.error, true)
                    } else {

                        handleError(resource.error, false)
                    }
                    networkStatus.set(NetworkStatus.FAILURE)
                }

                else -> {
                    // Any resource that is neither Success nor Error is reported as a failure as
                    // well.
                    networkStatus.set(NetworkStatus.FAILURE)
                }
            }
        }
    }
}
