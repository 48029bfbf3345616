/*
 * Turns one incoming value into an effect chosen by a fixed integer: each branch casts the stored
 * target and the input to the types it expects, then either updates view or view-model state or
 * wraps the input in a Result2 and passes it to a callback. The kind and target are set at
 * construction and never change, so one instance always takes the same branch. Kind 5 returns a
 * value to the caller; every other branch runs only for its side effect. Any kind without its own
 * branch goes to the fallback, which treats the input as a Throwable and reports a Failure.
 */
package app.observer


import androidx.databinding.ObservableBoolean




import app.artist.ArtistDataHolder
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist

import app.myinfo.refund.RefundAccountChangeViewModel

import bank.BankState

import birthday2.BirthdayViewModel





import app.di.ContactUploadUseCase
import kr.zalnobex.me.idus.api.model.friend.UploadContact


import app.feed.home.ResultDispatcher



import app.event4.FavoriteStatusChanged
import app.event4.LikeReviewChanged

import app.util3.setFalse





import app.dispatch3.DispatchFunction



import kotlinx.coroutines.flow.update

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse
import kr.zalnobex.me.idus.api.model.reviewdetail.ReviewDetailResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.Bank
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

import artist.ArtistMainLauncher


import app.trial.campaign.SwitchLambda

import app.logging2.AppLog


import app.order.detail.OrderDetailViewModel

import api.container.SwitchingLambda

import password.PasswordState

import app.ui.daltaren.DaltaRenViewModel


import app.artist.product.ArtistProductInfo

import app.product.review.ProductReviewItem


import app.util.Result2

import app.handlers.MultiActionHandler

import app.reward.RewardState


import app.lantevik.apply2.LanteVikApplyViewModel

/** Single-argument callback shared by many call sites; [kind] selects what it does with [target]. */
class ActionHandler(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    /**
     * Uses plain `as` casts, so a target or input of the wrong type for the chosen kind throws at
     * the cast. A null also throws when the cast is to a non-null type. The only nullable cast is
     * the response item in kind 25.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as ProductDetailActivity
                val event = input as LikeReviewChanged
                val liked = event.isLike
                val likeCount = event.likeCount
                // Keeps only adapter items whose view type is the review-item type. It then skips
                // any of those that are not a ProductReviewItem. Every review whose id matches the
                // event is updated, not just the first one found.
                val reviewItems = activity.productDetailViewModel.viewAdapter
                    .items.filter { it.viewType2 == DetailViewType.PRODUCT_REVIEW_ITEM }
                for (item in reviewItems) {
                    val review = item as? ProductReviewItem ?: continue
                    if (review.reviewInfo.reviewId == event.reviewId) {
                        review.isExpanded.set(liked)
                        review.reviewCount.set(likeCount)
                    }
                }
            }
            1 -> {
                // The throwable goes through unchanged as the Failure payload. The fallback branch
                // does the same, but through a plain function type instead of ResultDispatcher.
                val emitter = target as ResultDispatcher
                val error = input as Throwable
                emitter.invoke(Result2.Failure<Any?>(error))
            }
            2 -> {
                val emitter = target as ((Result2<Any?>) -> Unit)
                // The input must be a Pair whose first value is the followed-artist Items and
                // whose second is the recommendation response. The two are merged into one
                // FollowArtistModel before Success is sent.
                val pair = input as kotlin.Pair<*, *>
                val items = pair.first as Items<FollowArtist>
                val response = pair.second as RecommendArtistResponse
                val model = ArtistDataHolder.FollowArtistModel(items, response)
                emitter.invoke(Result2.Success(model))
            }
            3 -> {
                val emitter = target as MultiActionHandler
                val response = input as ReviewDetailResponse
                emitter.invoke(Result2.Success(response))
            }
            4 -> {
                val viewmodel = target as CartViewModel
                val event = input as FavoriteStatusChanged
                // Only the flag is set. Nothing in the event itself is read, so any
                // FavoriteStatusChanged has the same effect.
                viewmodel.isFavoriteChanged = true
            }
            5 -> {
                val manager = target as ContactUploadUseCase
                val chunk = input as kotlin.collections.List<*>
                // Hands the whole input list to uploadContacts in a single call and returns that
                // call's result as is. This is the only branch whose return value is not Unit.
                return manager.apis.uploadContacts(chunk as kotlin.collections.List<UploadContact>)
            }
            // 6 (no branch; nothing builds it): MessageSendListActivity's contact list result (it fills its own MessageSendAdapter).
            7 -> {
                val viewModel = target as BirthdayViewModel
                val observable = input as ObservableBoolean
                // Sends Idle whatever the observable holds. The input's value is never read.
                viewModel.sendEvent(RewardState.Idle)
            }
            8 -> {
                val activity = target as PrineLorDetailActivity
                val artistUuid = input as String
                // Treats the input string as the artist uuid and always opens the artist main
                // screen on the PRODUCT tab.
                ArtistMainLauncher.launchArtistMain(activity, artistUuid, ArtistMainTabs.PRODUCT)
            }
            9 -> {
                val emitter = target as SwitchLambda
                val items = input as Items<*>
                val list = items.list
                // A null list and an empty list both produce Empty. Otherwise the whole Items
                // object, not just its list, is wrapped; for example, a list of 3 entries gives
                // Success(items).
                if (list.isNullOrEmpty()) {
                    emitter.invoke(Result2.Empty<Any?>())
                } else {
                    emitter.invoke(Result2.Success(items))
                }
            }
            // 10 (no branch; nothing builds it): an artist follow refresh on CommentsUpdated.
            11 -> {
                val viewModel = target as OrderDetailViewModel
                val result = input as Result2<*>
                // Success maps to Pending, while Empty and Failure both map to Idle. The loading
                // flag is cleared after the when, so it ends false on every result.
                when (result) {
                    is Result2.Success<*> -> {
                        viewModel.sendEvent(PasswordState.Pending)
                    }
                    else -> {
                        viewModel.sendEvent(PasswordState.Idle)
                    }
                }
                viewModel.loadingFlags.isLoading.setFalse()
            }
            // 12 (no branch): ShortcutViewModel.onCategoriesLoaded, which its category request calls, handles that result.
            13 -> {
                // Applies the same empty/non-empty rule as kind 9, only with a SwitchingLambda
                // receiving the result.
                val emitter = target as SwitchingLambda
                val items = input as Items<*>
                val list = items.list
                if (list.isNullOrEmpty()) {
                    emitter.invoke(Result2.Empty<Any?>())
                } else {
                    emitter.invoke(Result2.Success(items))
                }
            }
            // 14 (no branch; nothing builds it): a MainActivity loading flag.
            // 15 (no branch; nothing builds it): compose carousel scroll-delta lambda over the shrunk library state app.compose.render.i1_2, merged in by R8.
            16 -> {
                val flow = (target as LanteVikApplyViewModel).state
                val result = input as Result2<*>
                // Only Empty is treated as an unfollow: it clears isFollowingArtist and sets the
                // unfollow message. Success or Failure just clears the snackbar message and leaves
                // the follow flag as it was.
                when (result) {
                    is Result2.Empty<*> -> {
                        flow.update { it.copy(isFollowingArtist = false, snackbarMessageRes = R.string.toast_unfollowed_artist) }
                    }
                    else -> {
                        flow.update { it.copy(snackbarMessageRes = null) }
                    }
                }
            }
            // 17 (no branch; nothing builds it): an external thread dispatcher result.
            18 -> {
                val viewModel = target as RefundAccountChangeViewModel
                val provider = viewModel.stringProvider
                val status = viewModel.networkStatus
                val result = input as Result2<*>
                when (result) {
                    is Result2.Success<*> -> {
                        // A bank with a null name is added as an empty string, so one entry is
                        // still appended per bank. addAll appends to whatever names the list
                        // already holds rather than replacing them.
                        val names = result.value as Iterable<Bank>
                        viewModel.bankNames.addAll(names.map { it.bankName ?: "" })
                        status.set(NetworkStatus.SUCCESS)
                    }
                    is Result2.Empty<*> -> {
                        // Empty and Failure lead to the same status and the same fallback message.
                        // They differ only in what gets logged.
                        AppLog.debug("bank no contents")
                        status.set(NetworkStatus.FAILURE)
                        val fallback = provider.messageFor(RefundAccountChangeStringProvider.Code.BANK_LOAD_FAIL)
                        viewModel.sendEvent(BankState.Selected(fallback))
                    }
                    is Result2.Failure<*> -> {
                        AppLog.error(result.error)
                        status.set(NetworkStatus.FAILURE)
                        val fallback = provider.messageFor(RefundAccountChangeStringProvider.Code.BANK_LOAD_FAIL)
                        viewModel.sendEvent(BankState.Selected(fallback))
                    }
                }
            }
            19 -> {
                val accessor = target as () -> Unit
                val error = input as Throwable
                // Runs the stored no-argument callback. The throwable is not passed on to it.
                accessor.invoke()
            }
            20 -> {
                val vm = target as DaltaRenViewModel
                val throwable = input as Throwable
                // Status is set to FAILURE before the error pair is published. The pair's second
                // value is always false here.
                vm.networkStatus.setValue(NetworkStatus.FAILURE)
                vm.errorResult.setValue(kotlin.Pair(throwable, false))
            }
            // 21 (no branch): AddressInputViewModel.onAddResult, which its add request passes, handles that result.
            // 22 (no branch): BriveLorViewModel.onFavoriteStatusChanged, which its event-bus subscription calls, handles that event.
            23 -> {
                val emitter = target as (Any?) -> Any? // the load callback, ArtistProductViewModel.onProductsLoaded
                val result = input as ArtistProductInfo
                // Whatever ArtistProductInfo arrives is wrapped as Success, with no emptiness
                // check.
                emitter.invoke(Result2.Success(result))
            }
            24 -> {
                val emitter = target as DispatchFunction
                val response = input as GiftListResponse
                // Sends the gift list response as Success without inspecting its contents.
                emitter.invoke(Result2.Success(response))
            }
            25 -> {
                val emitter = target as ((Result2<Any?>) -> Unit)
                val model = input as LegacySingleModel<*>
                // Success requires state to equal "success" exactly, case included, and the item
                // to be non-null. The early return stops the Failure below from also being sent.
                // For example, state "success" with a null item, or state "fail", both end in
                // Failure.
                val isSuccess = model.state == "success"
                if (isSuccess) {
                    (model.item as UpdateNotificationSettingResponse?).let { data ->
                        if (data != null) {
                            emitter.invoke(Result2.Success(data))
                            return Unit
                        }
                    }
                }
                // The Failure carries a new Throwable with no message, because the model supplies
                // no error of its own.
                val error = Throwable()
                emitter.invoke(Result2.Failure(error))
            }
            // 26 (no branch; nothing builds it): an Item result for a callback dispatcher.
            // 27 (no branch): compose-ui semantics-node modifier lambda (shrunk e4.y_2 / x3.r0_2), merged in by R8; the served library runs its own.
            // 28 (no branch; nothing builds it): a review detail zip-code search result.
            else -> {
                // Catches every kind without its own branch, including negative numbers and any
                // number above 25. In each case the input must be a Throwable.
                val emitter = target as ((Result2<Any?>) -> Unit)
                val error = input as Throwable
                emitter.invoke(Result2.Failure(error))
            }
        }
        // Kind 5 returns its own value. Every other kind, including the early exit in 25, yields
        // Unit.
        return Unit
    }
}
