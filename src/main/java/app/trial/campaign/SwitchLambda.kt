/*
 * Turns response objects and callback results into a shared Result type, using an integer case
 * fixed at construction to pick which body runs. Most bodies cast the stored target to a
 * one-argument callback and hand it Success, Empty or Failure. Empty is chosen when a response's
 * list is null or has no usable first element. Other bodies update a view model's observable
 * state, switch a main activity tab or scroll a fragment's list. Target and parameter are untyped,
 * so each case number must be paired with a matching target and parameter, or the cast fails with
 * a ClassCastException.
 */
package app.trial.campaign

import app.event4.OnReSelectedBottomNavigation
import app.util3.setFalse
import app.follow.artist.FollowArtistFragment
import app.friendinvite.FriendInviteViewModel
import app.data.model.ItemKey
import app.data.model.ItemRecord
import app.data.model.LabeledItem
import friendinvitemodel.OpenGraphDetail
import app.data.model.OpenGraphText
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.HomeRelatedFeedProductResponse
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.TumblbugResponse
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInvite
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.lantevik.main.model.LanteVikMainTab
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import app.util.Result2 as Result
import app.model.RecyclerViewScrollUtils
import telriro.TelriRoViewModel2
import talkdetailstate.TelriRoState

// Several lambda bodies merged into one class; the case number selects the body.
class SwitchLambda(val `$switch_case`: Int, val `$switch_target`: Any?) : Function1<Any?, Any?> {
    /**
     * The expected type of the argument depends on the case, and every body returns Unit, so
     * callers rely only on the side effects.
     */
    override fun invoke(param: Any?): Any? {
        // Case numbers without a branch of their own, including the ones noted below as not
        // handled, fall through to the else branch and are treated as an error callback.
        return when (`$switch_case`) {
            // Kind 0 (a compose lazy-grid items lambda): not handled; nothing builds it.
            // Kind 1 (an exhibition favourite change): not handled; nothing builds it.
            2 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                // This is the error path shared by cases 2, 6, 9, 20 and 24 and the else branch:
                // the Throwable is wrapped as a Failure, and a null param makes the !! throw a
                // NullPointerException before the callback runs.
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            3 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                // Success carries the unwrapped item, not the Item wrapper, so the receiver sees
                // the inner value directly.
                val updatedItems = param as Item<*>
                callback.invoke(Result.Success(updatedItems.item))
                Unit
            }
            // Kind 4 (an artist main follow result): not handled; nothing builds it.
            // Kind 5: not handled; nothing builds it.
            6 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                // This wraps the error as a Failure, as in case 2, and a null throwable throws
                // here instead of reaching the callback.
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            // Kind 7 (an anniversary mission list page): not handled; nothing builds it.
            // Kind 8 (a recommendation list scheme screen's root view): not handled; nothing builds it.
            9 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            10 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val homeResponse = param as HomeProductsResponse
                // A null items list and an empty one both map to Empty, so the receiver never gets
                // a Success with nothing to show.
                if (homeResponse.items.isNullOrEmpty()) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(homeResponse))
                }
                Unit
            }
            11 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val response = param as HomeHighlightResponse
                if (response.items.isNullOrEmpty()) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(response))
                }
                Unit
            }
            12 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val response = param as HomeShowroomResponse
                val products = response.items
                // Unlike the isNullOrEmpty checks elsewhere, this also treats a list whose first
                // element is null as Empty: for items [null, x] the callback receives Empty even
                // though the list has two entries.
                if (products == null || products.firstOrNull() == null) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(response))
                }
                Unit
            }
            13 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                // A null Item, a null inner item or a null or empty products list all fall through
                // to the single Empty call at the end; only a non-empty list returns early with
                // Success.
                val data = param as Item<*>?
                if (data != null) {
                    val item = data.item
                    // If the inner item is some other non-null type, this cast throws a
                    // ClassCastException instead of producing Empty.
                    val responseData = item as HomeRelatedFeedProductResponse?
                    if (responseData != null) {
                        val products = responseData.products
                        if (products != null && !products.isEmpty()) {
                            // Success wraps the inner response rather than the Item wrapper, and
                            // the early return stops the Empty call below from also running.
                            callback.invoke(Result.Success(item))
                            return Unit
                        }
                    }
                }
                callback.invoke(Result.Empty<Any>())
                Unit
            }
            14 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val bannerResponse = param as HomeBannerResponse
                // This checks banners rather than items; a null or empty banner list yields Empty.
                if (bannerResponse.banners.isNullOrEmpty()) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(bannerResponse))
                }
                Unit
            }
            15 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val tumblbugResponse = param as TumblbugResponse
                if (tumblbugResponse.items.isNullOrEmpty()) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(tumblbugResponse))
                }
                Unit
            }
            16 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val response = param as LegacySingleModel<*>
                // Only the exact string "success" counts as success; any other state value becomes
                // a Failure whose Throwable carries the response message.
                if (response.state == "success") {
                    callback.invoke(Result.Success(response))
                } else {
                    val error = Throwable(response.message)
                    callback.invoke(Result.Failure<Any>(error))
                }
                Unit
            }
            17 -> { val viewModel = `$switch_target` as FriendInviteViewModel
                // One response fills the whole friend invite screen state; a result that is
                // neither Success nor Failure, such as Empty, leaves every field untouched.
                val state = viewModel.state
                val response = param as Result<*>
                if (response is Result.Success<*>) {
                    val data = response.value as FriendInvite
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    val section1 = data.section1
                    val section5 = data.section5
                    // The section1 message is split on newlines, and its first three lines are
                    // interleaved with the two coupon prices. For "A\nB" the text gets A, the new
                    // user price, B, the user price and an empty third line; any lines past the
                    // third are dropped.
                    val categoryLines = section1?.message?.split("\n") ?: emptyList()
                    state.category.set(
                        OpenGraphText(
                            categoryLines.getOrNull(0) ?: "",
                            section1?.newUserCouponPrice ?: "",
                            categoryLines.getOrNull(1) ?: "",
                            section1?.userCouponPrice ?: "",
                            categoryLines.getOrNull(2) ?: ""
                        )
                    )
                    val section2 = data.section2
                    state.categoryDetail.set(
                        OpenGraphDetail(
                            section2?.leftTitle ?: "",
                            section2?.leftMessage ?: "",
                            section2?.leftCoupon ?: "",
                            section2?.rightTitle ?: "",
                            section2?.rightMessageTop ?: "",
                            section2?.rightCouponTop ?: "",
                            section2?.rightMessageBottom ?: "",
                            section2?.rightCouponBottom ?: ""
                        )
                    )
                    val section3 = data.section3
                    // The view model itself is passed into the sort option item along with
                    // section3's code, message and title.
                    state.sortOption.set(
                        LabeledItem(
                            section3?.code ?: "",
                            section3?.message ?: "",
                            section3?.title ?: "",
                            viewModel
                        )
                    )
                    val section4 = data.section4
                    // The filter mixes sections: its number comes from section5.monthFriend and
                    // its descriptions come from section4. The same monthFriend value is also the
                    // last field of displayMode below.
                    state.filter.set(
                        ItemKey(
                            section5?.monthFriend ?: 0,
                            section4?.topDescription ?: "",
                            section4?.bottomDescription ?: ""
                        )
                    )
                    // Missing section5 fields fall back to empty strings and zero counts, so a
                    // response without section5 still produces a record.
                    state.displayMode.set(
                        ItemRecord(
                            section5?.title ?: "",
                            section5?.desc1 ?: "",
                            section5?.joinFriend ?: 0,
                            section5?.desc2 ?: "",
                            section5?.purchasedFriend ?: 0,
                            section5?.desc3 ?: "",
                            section5?.monthFriend ?: 0
                        )
                    )
                    val section6 = data.section6
                    // Without section6, title and subtitle keep whatever values they held before
                    // this response.
                    if (section6 != null) {
                        state.title.set(section6.title)
                        state.subtitle.set(section6.description)
                    }
                } else if (response is Result.Failure<*>) {
                    // A Failure marks the network status and posts the error with the flag set to
                    // true; the sections written on success are not reset.
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    viewModel.postError(response.error, true)
                }
                Unit
            }
            // Kind 18 (a friend invite category list): not handled; nothing builds it.
            // Kind 19 (a recommendation list scheme page): not handled; nothing builds it.
            20 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                // This wraps the error as a Failure, as in case 2.
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            21 -> { val viewModel = `$switch_target` as TelriRoViewModel2
                val sharedViewModel = viewModel.sharedViewModel
                val response = param as Result<*>
                // The status is set to SUCCESS before the result is inspected, so it reads SUCCESS
                // even when the result is a Failure.
                viewModel.status.set(NetworkStatus.SUCCESS)
                if (response is Result.Success<*>) {
                    // A Success value equal to 1001 only posts the Empty state and returns,
                    // skipping the shared coupon notifications and the input reset.
                    if (response.value == 1001) {
                        viewModel.postState(TelriRoState.Empty)
                        return Unit
                    }
                    // The order is what observers see: the shared view model hears CouponAdded
                    // first, then this view model moves to Loading, clears the text and drops the
                    // loading flag. Only after that is the shared view model told to refresh.
                    sharedViewModel.postState(TelriRoState.CouponTabState.CouponAdded)
                    viewModel.postState(TelriRoState.Loading)
                    viewModel.text.set("")
                    viewModel.loading.setFalse()
                    sharedViewModel.postState(TelriRoState.CouponTabState.CouponRefresh)
                } else if (response is Result.Failure<*>) {
                    // A Failure posts the error with the flag set to false; text and loading are
                    // left as they were.
                    viewModel.postError(response.error, false)
                }
                Unit
            }
            22 -> { val activity = `$switch_target` as LanteVikMainActivity
                val tab = param as LanteVikMainTab
                // The chosen tab is passed unchanged to the activity's view model.
                activity.lanteVikMainViewModel.selectTab(tab)
                Unit
            }
            // Kind 23 (a compose lazy-list items lambda of the sale unit): not handled; nothing builds it.
            24 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                // This wraps the error as a Failure, as in case 2.
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            25 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val artistItems = param as ArtistItems<*>
                // The whole ArtistItems is passed on as a Success without any emptiness check.
                callback.invoke(Result.Success(artistItems))
                Unit
            }
            // 26: not handled (compose-runtime SnapshotStateObserver's read-recording lambda, merged in by R8).
            27 -> { val fragment = `$switch_target` as FollowArtistFragment
                val navigationEvent = param as OnReSelectedBottomNavigation
                // Only a reselection of the FAVORITE bottom tab scrolls the list; reselecting any
                // other tab is ignored.
                if (BottomNavigationType.FAVORITE == navigationEvent.bottomNavigationType) {
                    RecyclerViewScrollUtils.smoothScrollToTop(fragment.binding.list) // SwipeListBinding holds the list as `list`
                }
                Unit
            }
            28 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val trackingData = param as Item<*>
                // As in case 3, the item is unwrapped and reported as a Success with no null or
                // emptiness check.
                callback.invoke(Result.Success(trackingData.item))
                Unit
            }
            else -> { val callback = `$switch_target` as Function1<Any?, Any?>
                // Any case number without its own branch lands here, so it needs a Throwable
                // param; anything else fails at this cast or at the !!.
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
        }
    }
}
