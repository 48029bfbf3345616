package app.dispatch2

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.SurfaceRequest
import androidx.core.widget.ContentLoadingProgressBar
import app.cart.related.RelatedProductItem
import com.facebook.internal.FileLruCache
import app.ui.magazine.DimensionUtils
import java.io.File
import home.recommend.keyword.KeywordRecommendGroupItem
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import ly.img.android.pesdk.utils.ThreadUtils
import home.showroom.adapter.ShowroomItem

/** Runs one of several small callbacks, chosen by [kind], on [target]. */
class ViewUpdateRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // kind 0 (no branch): media3 exoplayer's own video-renderer runnable (internal), merged in by R8.
            1 -> {
                val data = (target as ShowroomItem).listener
                data.listImpressionLogger.setObjects(data.impressionLogData, data.exposureTracker, data.enabled)
            }
            // The cache's clearing task deletes every file it was handed.
            2 -> (target as Array<File>).forEach { it.delete() }
            3 -> {
                val data = (target as KeywordRecommendGroupItem).itemHandler
                data.listImpressionLogger.setObjects(data.impressionLogData, data.exposureTracker, data.enabled)
            }
            // kind 4 (no branch): CameraX's own state-observer listener-notify runnable (internal ListenerNotifier, this$0), merged in by R8.
            5 -> (target as AdRecommendationListActivity).componentLazy.value.logger.value.logVisibleImpressions()
            // 6 (no branch): the scroll-to-top is app.binding2.RecyclerPagerBinding's own.
            7 -> {
                // The thread helper's posted runnable only runs the block it was given.
                @Suppress("UNCHECKED_CAST")
                val block = target as () -> Unit
                block()
            }
            // kind 8 (no branch): media3-ui's own controller-view hide runnable (shrunk b_2), merged in by R8.
            // kind 9 (no branch): media3-ui's own controller-view show/hide animation runnable (internal view set and animators), merged in by R8.
            10 -> {
                val view = target as View
                val systemService = view.context.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(view, 1)
            }
            // kind 11 (no branch): CameraX SurfaceRequest's own runnable (shrunk c), merged in by R8.
            12 -> {
                // Collapses the toolbar's expanded action view, if there is one.
                (target as Toolbar).collapseActionView()
            }
            // kind 13 (no branch; nothing builds it): a scheduling.TaskHost scheduler task.
            // kind 14 (no branch; nothing builds it): a library's counted-completion task, work.CountdownTask.
            15 -> {
                val data = (target as RelatedProductItem).impressionData
                data.listImpressionLogger.setObjects(data.impressionLogData, data.exposureTracker, data.enabled)
            }
            16 -> {
                val activity = target as ReviewWriteActivity
                val margin = DimensionUtils.dpToPx(activity, 8)
                val visibleBottom = activity.binding.scrollView.height - margin
                // Example: margin 16 px and height 600 give 584. A field bottom of 700 scrolls by
                // 116.
                if (visibleBottom < activity.binding.inputField.bottom) {
                    val binding = activity.binding
                    binding.scrollView.smoothScrollBy(0, binding.inputField.bottom - visibleBottom)
                }
            }
            else -> {
                val progressBar: View = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                progressBar.visibility = View.VISIBLE
            }
        }
    }
}
