/*
 * Turns one callback argument into an action picked by the integer kind fixed at construction.
 * Each branch casts owner and input to the types it expects, so a kind paired with the wrong owner
 * or input throws ClassCastException at the first cast. Most branches wrap the input in a Result2
 * (Success, Empty or Failure) and pass it to the owner as a callback. The others change UI or view
 * model state directly. Every branch returns Unit except kind 13, which returns its owner.
 */
package app.dispatch3

import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import artistcallback.RecommendArtistCallback
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.dispatch2.ViewUpdateRunnable
import app.logging2.logError
import extensions.reset
import failurecallback.FailureCallback
import app.gift.list2.GiftListViewModel
import uploads.UploadImage
import app.binding2.WidgetItemBinding
import itemcallback.ContentCallback
import itemscallback.ItemsCallback
import java.io.File
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import kr.zalnobex.me.idus.api.model.image.ImageUploadInfo
import kr.zalnobex.me.idus.api.model.main.MainImages
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import listcallback.ItemListCallback
import myinfo.menu.MyInfoMenuViewModel
import app.ui.daltaren.DaltaRenViewModel
import app.product.tab.ProductTabViewHolder
import app.util.Result2
import app.search.response.SearchHomeViewModel

/**
 * Shared callback implementation: [kind] selects the behaviour and [owner] is the captured receiver.
 */
class DispatchFunction(@JvmField val kind: Int, @JvmField val owner: Any) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val callback = owner as ContentCallback
                // The callback receives the value inside the Item, not the Item itself. Kind 19
                // differs and passes the whole Item.
                val item = (input as Item<*>).item
                callback(Result2.Success(item))
                Unit
            }
            1 -> {
                val callback = owner as RecommendArtistCallback
                val response = input as RecommendArtistResponse
                // A null or empty items list becomes Empty. For example, items = [] gives Empty,
                // while a list with one artist gives Success carrying the whole response, not just
                // the list.
                if (response.items.isNullOrEmpty()) {
                    callback(Result2.Empty<Nothing>())
                } else {
                    callback(Result2.Success(response))
                }
                Unit
            }
            // kind 2 (no branch): compose-animation Transition's internal update (shrunk g_2.b), merged in by R8.
            3 -> {
                val activity = owner as SolveViaDetailActivity
                // The null-aware call skips dismissing when no sheet is held, and the article
                // reload runs either way.
                activity.linkedProductBottomSheet?.dismiss()
                activity.viewModel.loadArticle()
                Unit
            }
            4 -> {
                val callback = owner as ItemsCallback
                val items = input as Items<*>
                // This is the same Empty or Success split as kind 1, applied to an Items wrapper.
                // The whole Items object is forwarded on success.
                val isNullOrEmpty = items.items.isNullOrEmpty()
                if (isNullOrEmpty) {
                    callback(Result2.Empty<Nothing>())
                } else {
                    callback(Result2.Success(items))
                }
                Unit
            }
            5 -> {
                val activity = owner as LanteVikApplyActivity
                // Only the flag is set, and the input is ignored.
                activity.needsRefresh = true
                Unit
            }
            // kind 6 (no branch; nothing builds it): SolveViaDetailViewModel's article result.
            // kind 7 (no branch; nothing builds it): order.OrderViewModel's list result.
            // kind 8 (no branch): material3's predictive-back layer scale (shrunk material3 h_2 internals), merged in by R8.
            9 -> {
                val vm = owner as DaltaRenViewModel
                // The input is ignored, and the status moves to LOADING before any result arrives.
                vm.networkStatus.setValue(NetworkStatus.LOADING)
                Unit
            }
            10 -> {
                val viewHolder = owner as ProductTabViewHolder
                // The observed int is a tab index. For example, 2 selects the third tab.
                val idx = (input as ObservableInt).get()
                // The flag is set before select() runs, so anything reading it during the
                // resulting selection sees true. Nothing here clears it afterwards.
                viewHolder.suppressSelection = true
                // A null binding or view anywhere in the chain means no tab is selected. An index
                // that getTabAt does not resolve (null) also means no tab is selected.
                val binding = viewHolder.binding as WidgetItemBinding?
                val tab = binding?.actionView?.tabLayout?.let { tabLayout ->
                    tabLayout.getTabAt(idx)
                }
                tab?.select()
                Unit
            }
            11 -> {
                // Kinds 11, 14, 15 and 20 each wrap a Throwable in Failure. They differ only in
                // the owner type they cast to.
                val dispatcher = owner as (Any?) -> Any?
                val error = input as Throwable
                dispatcher(Result2.Failure<Nothing>(error))
                Unit
            }
            12 -> {
                val zalnoTraHandler = owner as (Any?) -> Any?
                val giftList = input as GiftListResponse
                // The gift list is forwarded as Success with no emptiness check, unlike kinds 1
                // and 4.
                zalnoTraHandler(Result2.Success(giftList))
                Unit
            }
            13 -> {
                val holder = owner as UploadImage
                val result = input as LegacySingleModel<*>
                // A null item or a null picPath becomes an empty string. The updated holder itself
                // is returned.
                val description = (result.item as ImageUploadInfo?)?.picPath.orEmpty()
                holder.description = description
                holder
            }
            14 -> {
                val callback = owner as (Any?) -> Any?
                val error = input as Throwable
                callback.invoke(Result2.Failure<Nothing>(error))
                Unit
            }
            15 -> {
                val handler = owner as (Any?) -> Any?
                val error = input as Throwable
                handler(Result2.Failure<Nothing>(error))
                Unit
            }
            16 -> {
                val activity = owner as AdRecommendationListActivity
                val recyclerView = activity.binding.list
                // The list jumps to the top first, then a runnable is posted to the view's queue,
                // so it runs after this call and after reload() has been started.
                recyclerView.scrollToPosition(0)
                recyclerView.post(ViewUpdateRunnable(5, activity))
                activity.getViewModel().reload()
                Unit
            }
            17 -> {
                val vm = owner as GiftListViewModel
                val result = input as Result2<*>
                // Flags b and a are cleared up front. Flag c is set at the end to whether the item
                // list is empty after the response is applied.
                val state = vm.loadingState
                (state.b as ObservableBoolean).reset()
                (state.a as ObservableBoolean).reset()
                val networkStatus = vm.networkStatus
                // The status is set to SUCCESS before the result is inspected. Failure then
                // overrides it with FAILURE, and any other result keeps SUCCESS.
                networkStatus.set(NetworkStatus.SUCCESS)
                when (result) {
                    is Result2.Success -> vm.applyResponse(result.value as GiftListResponse)
                    is Result2.Failure -> networkStatus.set(NetworkStatus.FAILURE)
                    else -> {}
                }
                (state.c as ObservableBoolean).set(vm.items.isEmpty())
                Unit
            }
            18 -> {
                val callback = owner as (Any?) -> Any? // app.cart.usecase.ResponseCallback
                val item = (input as Item<*>).item
                // Like kind 0, this unwraps the Item's inner value before wrapping it in Success.
                callback(Result2.Success(item))
                Unit
            }
            19 -> {
                val callback = owner as (Any?) -> Any? // api.container.TaggedCallback
                val data = input as Item<*>
                // Unlike kind 18, this sends the Item wrapper itself.
                callback(Result2.Success(data))
                Unit
            }
            20 -> {
                val callback = owner as FailureCallback
                val t = input as Throwable
                callback(Result2.Failure<Nothing>(t))
                Unit
            }
            21 -> {
                val callback = owner as ItemListCallback
                val items = input as Items<*>
                // A null list becomes an empty list, so this branch never emits Empty. For
                // example, null items gives Success(emptyList()).
                val data = items.items.orEmpty()
                callback(Result2.Success(data))
                Unit
            }
            22 -> {
                val vm = owner as AdRecommendationListViewModel
                val result = input as Result2<*>
                // The Result2 is handed over unchanged, whatever its variant, with an unchecked
                // cast to the response type.
                vm.onRecommendResult(result as Result2<kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse>)
                Unit
            }
            // kind 23 (no branch; nothing builds it): a FavoriteProductViewModel list result.
            // kind 24 (no branch): compose-runtime Recomposer's effect-job completion (internal state and lock), merged in by R8.
            25 -> {
                val vm = owner as SearchHomeViewModel
                val result = input as Result2<*>
                // Only Success refreshes recent keywords, and every other result is ignored.
                if (result is Result2.Success) vm.refreshRecentKeywords()
                Unit
            }
            // kind 26 (no branch; nothing builds it): an ItemActionFunction.
            27 -> {
                val vm = owner as MyInfoMenuViewModel
                // Success stores the user image URL, with null becoming an empty string. Failure
                // is only logged, and any other result does nothing.
                when (val result = input as Result2<*>) {
                    is Result2.Success -> vm.menuState.userImageUrl.set((result.value as MainImages).userInfoImage.orEmpty())
                    is Result2.Failure -> logError(result.error)
                    else -> {}
                }
                Unit
            }
            // kind 28 (no branch; nothing builds it): an AnniversaryFriendsState reward text.
            else -> {
                // Every kind without its own branch above lands here. This includes all kinds not
                // listed, so they must pair an image view owner with a File input. The file is
                // shown through a file Uri.
                val imageView = owner as SubsamplingScaleImageView
                val file = input as File
                imageView.setImage(ImageSource.uri(Uri.fromFile(file)))
                Unit
            }
        }
    }
}
