/*
 * Adapts one object to several RxJava and AndroidX callback interfaces, so one instance can serve
 * as a scroll listener, consumer, action, mapper or activity-result callback. Which behaviour runs
 * depends on the interface method called and, for accept, on kind. Each method casts target to the
 * type it expects: ReviewWriteActivity for scrolling, WrittenReviewListFragment for results,
 * function types for apply and run, and CallbackDispatcher or ResponseHandler for accept. A target
 * of the wrong type for the method called throws ClassCastException.
 */
package app.callback3

import androidx.activity.result.ActivityResult as ActivityResultData
import android.app.Activity
import android.util.Log
import androidx.core.widget.NestedScrollView
import app.response.ResponseHandler
import app.review.event.MyReviewChanged
import lazy.adapter.MyReviewViewModel
import app.review.view.WrittenReviewListFragment
import app.util.Result2
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import androidx.activity.result.ActivityResultCallback

class CallbackAdapter(
    val kind: Int,
    val target: Any
) : Consumer<Any?>, Action, NestedScrollView.OnScrollChangeListener,
    Function<Any, Any>, ActivityResultCallback<Any?>, Function3<Any, Any, Any, Any> {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val activity = target as ReviewWriteActivity
        val scrollY1 = scrollY
        // The panel counts as passed once the scroll reaches its top, for example with top 400,
        // scrollY 400 gives true and 399 gives false.
        if (scrollY1 >= activity.binding.leftPanel.root.top)
            activity.viewModel.scrollState.isPanelPassed.set(true)
        else
            activity.viewModel.scrollState.isPanelPassed.set(false)
        val isTitleEnabled = activity.viewModel.scrollState.isTitleEnabled.get()
        // When the title is disabled, isTitlePassed is not touched and keeps whatever value it
        // last had.
        if (isTitleEnabled) {
            val titleTop = activity.binding.titleText.top
            // The range check needs titleTop of at least 1 and scrollY of at least titleTop, for
            // example titleTop 120 gives false at scrollY 100 and true at 150, while titleTop 0
            // always gives false.
            activity.viewModel.scrollState.isTitlePassed.set(titleTop in 1..scrollY1)
        }
    }

    override fun accept(p0: Any?) {
        // Kind 6 goes to a ResponseHandler and kinds 7, 11, 14, 20 and 22 go to a plain function,
        // while every other kind, including unlisted ones, goes to a CallbackDispatcher. Any
        // return value is discarded.
        when(kind) {
            0 -> (target as CallbackDispatcher)(p0)
            1 -> (target as CallbackDispatcher)(p0)
            3 -> (target as CallbackDispatcher)(p0)
            5 -> (target as CallbackDispatcher)(p0)
            6 -> (target as ResponseHandler)(p0)
            7 -> (target as (Any?) -> Any?)(p0)
            8 -> (target as CallbackDispatcher)(p0)
            9 -> (target as CallbackDispatcher)(p0)
            10 -> (target as CallbackDispatcher)(p0)
            11 -> (target as (Any?) -> Any?)(p0)
            14 -> (target as (Any?) -> Any?)(p0)
            15 -> (target as CallbackDispatcher)(p0)
            16 -> (target as CallbackDispatcher)(p0)
            17 -> (target as CallbackDispatcher)(p0)
            19 -> (target as CallbackDispatcher)(p0)
            20 -> (target as (Any?) -> Any?)(p0)
            21 -> (target as CallbackDispatcher)(p0)
            22 -> (target as (Any?) -> Any?)(p0)
            23 -> (target as CallbackDispatcher)(p0)
            27 -> (target as CallbackDispatcher)(p0)
            else -> (target as CallbackDispatcher)(p0)
        }
    }

    override fun apply(p0: Any): Any {
        // The result is cast to ArtistHomeProfileResponse, so a result of another type, or null,
        // throws instead of passing through.
        val t = target as (Any?) -> Any?
        return t(p0) as ArtistHomeProfileResponse
    }

    /**
     * Completion is reported to the target function as a Result2.Success wrapping Unit.
     */
    override fun run() {
        (target as (Any?) -> Any?)(Result2.Success(Unit))
    }

    override fun onActivityResult(o: Any?) {
        val fragment = target as WrittenReviewListFragment
        val result = o as ActivityResultData
        // Only RESULT_OK posts MyReviewChanged, and any other result code is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val viewModel: MyReviewViewModel = fragment.activityViewModel
            viewModel.post(MyReviewChanged)
        }
    }

    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        val t = target as (Any?, Any?, Any?) -> Any?
        return t(p0, p1, p2)!!
    }
}
