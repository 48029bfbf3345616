/*
 * Adapts one object to RxJava, activity-result, window-insets and photo editor callback
 * interfaces, so a single instance can go wherever any of them is expected. Each call casts target
 * to the kind that interface needs. Only apply and accept let type pick that kind; the other
 * methods ignore type. A target of the wrong kind fails only when called, with ClassCastException.
 */
package app.callbacks2

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import app.dispatch3.ResultMapper
import app.text.mapping.MappingLambda

import api.container.TaggedCallback


import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment

import androidx.activity.result.ActivityResult as LaunchResult
import androidx.activity.result.ActivityResultCallback

import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.ui.panels.FrameToolPanel
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.utils.FilteredDataSourceIdItemList
import ly.img.android.pesdk.ui.widgets.EditorRootView

import androidx.media3.exoplayer.ExoPlayer

import androidx.core.view.WindowInsetsCompat as InsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener


import app.util.Result2

/**
 * Forwards each callback to [target]; [type] selects how [target] is used.
 */
class CallbackAdapter(
    val type: Int,
    val target: Any
) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, Any>,
    io.reactivex.functions.Action, ActivityResultCallback<Any>, ProgressState.OnResultSaveProgress,
    FilteredDataSourceIdItemList.Filter<Any>, InsetsListener {
    /**
     * The progress value goes unchanged to a target that must implement the same interface.
     */
    override fun onResultSaveProgress(f1: Float) {
        when(type) {
            else -> (target as ProgressState.OnResultSaveProgress).onResultSaveProgress(f1)
        }
    }

    /**
     * Type 3 treats target as a plain function; every other type treats it as a TaggedCallback.
     */
    override fun apply(o1: Any): Any {
        return when(type) {
            // Type 3 casts the result to OrderDetailMetadataResponse; any other type casts it to
            // io.reactivex.SingleSource, and a mismatched value throws ClassCastException.
            3 -> (target as (Any?) -> Any?)(o1) as OrderDetailMetadataResponse
            else -> (target as TaggedCallback)(o1) as io.reactivex.SingleSource<*>
        }
    }

    override fun accept(o1: Any) {
        when(type) {
            // The target's return value is discarded for every type, so only its side effects
            // matter.
            0, 1, 5, 6, 8, 9, 10, 11, 12, 14, 18, 19 -> (target as MappingLambda)(o1)
            2 -> (target as (Any?) -> Any?)(o1)
            20, 21, 22, 25, 26, 27, 28 -> (target as TaggedCallback)(o1)
            // Type 23 and any unlisted type take the same ResultMapper path.
            23 -> (target as ResultMapper)(o1)
            else -> (target as ResultMapper)(o1)
        }
    }

    /**
     * Every type takes this path: target must be an ExoPlayer and newValue an Int, otherwise a
     * cast throws; oldValue is not read.
     */
    fun updateVolume(oldValue: Any, newValue: Any) {
        when(type) {
            else -> {
                val player = target as ExoPlayer
                val value = newValue as Int
                // The player hands the new audio session id to its audio and video renderers and
                // then tells its listeners, so listeners see the updated value.
                player.setAudioSessionId(value)
                return
            }
        }
    }

    override fun onActivityResult(o1: Any) {
        when(type) {
            else -> {
                val fragment: Fragment = target as SignInFragment
                // Only result code 231 acts; any other code leaves the screen open.
                if ((o1 as LaunchResult).resultCode == 231) {
                    val activity: Activity? = fragment.activity
                    // A fragment that is not attached has no activity, so nothing is finished
                    // then.
                    if (activity != null) {
                        activity.finish()
                    }
                }
                return
            }
        }
    }

    /**
     * The insets returned by the editor's handler become the result the view applies.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        return when(type) {
            else -> EditorRootView.handleWindowInsets(target as EditorRootView, view, insets)
        }
    }

    /**
     * An item stays in the filtered list only if the frame panel reports it usable for the current
     * aspect.
     */
    override fun itemShouldBeInList(o1: Any): Boolean {
        return when(type) {
            else -> (target as FrameToolPanel).isUsableForAspect(o1 as FrameItem)
        }
    }

    /**
     * A completed Action reports plain success by passing Result2.Success(Unit) to the target
     * function.
     */
    override fun run() {
        when(type) {
            else -> (target as (Any?) -> Any?).invoke(Result2.Success(Unit))
        }
    }
}
