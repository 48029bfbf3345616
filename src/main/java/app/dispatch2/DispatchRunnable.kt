package app.dispatch2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.AnalyticsUserIDStore
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import app.categoryshop.view.CategoryShopFragment
import app.dispatch.IndexedMapper
import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Item
import reviewwrite.ReviewFormHandler
import app.util3.setTrue
import app.util3.evaluateJavascript
import anniversary.web.AnniversaryMissionJsBridge
import uploads.ApiHolderUploadCopy
import toggle.ToggleController

/**
 * Runs one of many deferred actions chosen by kind; target must match the type that branch casts
 * to; kinds above 19 do nothing.
 */
class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when(this.kind) {
            // 0: not handled: a vsync frame-callback repost (choreographer.postVsyncCallback) of a player/graphics library, merged in by R8; the library runs its own.
            // 1: not handled: CameraX camera2's Camera2CameraImpl inner runnable (package-private), merged in by R8; the library runs its own.
            // 2: not handled: androidx.fragment's own Fragment runnable (shrunk Fragment.f), merged in by R8; the library runs its own.
            // 3: not handled: androidx.lifecycle ProcessLifecycleOwner's delayed pause/stop dispatch (shrunk i0_2), merged in by R8; the library runs its own.
            // 4: not handled: home.discovery.BriveLorListHolder posts this itself (its recyclerView.post lambda).
            // 5: not handled: media3's video surface view surface-release runnable (surface listeners, SurfaceTexture), merged in by R8; the library runs its own.
            6 -> {
                AnalyticsUserIDStore.setUserID(target as String)
            }
            // 7: not handled: lottie's LottieDrawable async-update runnable over its private fields, merged in by R8; the library runs its own.
            // kind 8 (a bitmap handler runnable) has no branch; nothing builds it.
            9 -> {
                (target as CategoryShopFragment).run {
                    var manager: LinearLayoutManager? = null
                    val layoutManager = binding.list.layoutManager
                    // Only a GridLayoutManager is used; any other manager leaves it null and no
                    // scroll happens.
                    if (layoutManager is GridLayoutManager) {
                        manager = layoutManager
                    }
                    manager?.scrollToPositionWithOffset(findCategoryListPosition(), 1)
                }
            }
            // kind 10 has no branch: emoji2's own FontRequestMetadataLoader createMetadata runnable (internal), merged in by R8.
            // kinds 11-14 (photo editor runnables) and 15 have no branch; nothing builds them.
            // 16: not handled: app.util3.ChildAttachListener re-lays out the detached child itself.
            17 -> {
                (target as ToggleController).setShowing(false)
            }
            18 -> {
                val viewModel = (target as ReviewWriteActivity).viewModel
                if (viewModel.isEditMode()) {
                    val reviewId = viewModel.baseModel.reviewUuid
                    // A null or empty id means there is nothing to fetch, so the flow proceeds as
                    // if not editing.
                    if (reviewId != null && reviewId.length != 0) {
                        setTrue(viewModel.state.progressVisible)
                        val repository = viewModel.useCase
                        val disposables = viewModel.compositeDisposable
                        val callback = ReviewFormHandler(viewModel)
                        // The fetch runs on a background scheduler and its result is observed on
                        // the Android main scheduler.
                        val subscribeOn = repository.api.getReviewForm(reviewId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        val scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                        val observeOn = SingleObserveOn(subscribeOn, scheduler)
                        // app.di.ResultForwarder has no kind 28 (its else reads an EmpathyResponse): the error is wrapped
                        // as a Failure for the form handler, as the Throwable-forwarding kinds do.
                        val forwarder = { error: Any? -> callback(Result2.Failure<Any>(error as Throwable)) }
                        val mapper = IndexedMapper(21, forwarder)
                        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, mapper)
                        val resultHandler = { item: Item<*> -> callback(Result2.Success(item.item)) }
                        val disposable = single.subscribe({ resultHandler(it) }, { })
                        // Kept in the view model's disposables so it can be cancelled with the
                        // view model.
                        disposables.add(disposable)
                    } else {
                        viewModel.loadOrderDetail()
                    }
                } else {
                    viewModel.loadOrderDetail()
                }
            }
            19 -> (target as AnniversaryMissionJsBridge).webView.evaluateJavascript("window.IdusApp.completeSyncContacts()", null)

            else -> Unit
        }
    }
}
