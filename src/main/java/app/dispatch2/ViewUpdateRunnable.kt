package app.dispatch2

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.SurfaceRequest
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.order.list.CallbackAdapter
import app.cart.related.RelatedProductItem
import com.facebook.internal.FileLruCache
import app.ui.magazine.DimensionUtils
import fadeview.FadeViewSet
import java.io.File
import home.recommend.keyword.KeywordRecommendGroupItem
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import ly.img.android.pesdk.utils.ThreadUtils
import mediautil.StateObserver
import scheduling.TaskHost
import home.showroom.adapter.ShowroomItem
import work.CountdownTask

/** Runs one of several small callbacks, chosen by [kind], on [target]. */
class ViewUpdateRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // kind 0 dropped: media3 exoplayer's own video-renderer runnable (internal), merged in by R8.
            1 -> {
                val data = (target as ShowroomItem).impressionData
                data.logger.logImpression(data.pageName, data.sectionName, data.properties)
            }
            // The cache's clearing task deletes every file it was handed.
            2 -> (target as Array<File>).forEach { it.delete() }
            3 -> {
                val data = (target as KeywordRecommendGroupItem).impressionData
                data.logger.logImpression(data.pageName, data.sectionName, data.properties)
            }
            4 -> {
                val notifier = target as StateObserver.ListenerNotifier
                // The listener is held weakly. If it has been collected, nobody is notified.
                val listener = notifier.listenerRef.get()
                if (listener != null) {
                    // The state is read when this runs, not when it was posted.
                    listener.onStateChanged(notifier.`this$0`.currentState())
                }
            }
            5 -> (target as AdRecommendationListActivity).impressionHelper.requestEntireImpression()
            6 -> (target as RecyclerView).scrollToPosition(0)
            7 -> {
                // The thread helper's posted runnable only runs the block it was given.
                @Suppress("UNCHECKED_CAST")
                val block = target as () -> Unit
                block()
            }
            // kind 8 dropped: media3-ui's own controller-view hide runnable (shrunk b_2), merged in by R8.
            9 -> {
                val fadeViewSet = target as FadeViewSet
                val showAnimator = fadeViewSet.showAnimator
                val moreButton = fadeViewSet.moreButton
                val container = fadeViewSet.container
                val inner = fadeViewSet.innerGroup
                val outer = fadeViewSet.outerGroup
                if (outer != null && inner != null) {
                    val containerWidth =
                        container.width - container.paddingLeft - container.paddingRight

                    // Moves every overflowed child back to the outer row before measuring again
                    while (inner.childCount > 1) {
                        val vi = inner.childCount - 2
                        val view = inner.getChildAt(vi)
                        inner.removeViewAt(vi)
                        outer.addView(view, 0)
                    }
                    if (moreButton != null) {
                        moreButton.visibility = View.GONE
                    }
                    var totalWidth = FadeViewSet.widthWithMargins(fadeViewSet.leadingView)
                    // The leading view is counted, but outer's last child is excluded from the
                    // width sum.
                    val lastIndex = outer.childCount - 1
                    for (i in 0 until lastIndex) {
                        totalWidth += FadeViewSet.widthWithMargins(outer.getChildAt(i))
                    }

                    // Example: container 300, leading 50, children 100, 100, 100 gives 350. Adding
                    // a 40-wide more button gives 390. Moving the first child leaves 290, so only
                    // one view moves.
                    if (totalWidth > containerWidth) {
                        if (moreButton != null) {
                            moreButton.visibility = View.VISIBLE
                            totalWidth += FadeViewSet.widthWithMargins(moreButton)
                        }

                        val innerViewsToMove: MutableList<View> = ArrayList()
                        for (i in 0 until lastIndex) {
                            val child = outer.getChildAt(i)
                            totalWidth -= FadeViewSet.widthWithMargins(child)
                            innerViewsToMove.add(child)
                            if (totalWidth <= containerWidth) {
                                break
                            }
                        }

                        if (!innerViewsToMove.isEmpty()) {
                            outer.removeViews(0, innerViewsToMove.size)
                            for (j in innerViewsToMove.indices) {
                                // Moved views go just before inner's last child, in their original
                                // order.
                                inner.addView(
                                    innerViewsToMove[j],
                                    inner.childCount - 1
                                )
                            }
                        }
                        // On overflow, the show animation below is skipped.
                        return
                    }
                    val expandButton = fadeViewSet.expandButton
                    if (expandButton != null && expandButton.visibility == View.VISIBLE &&
                        !showAnimator.isStarted
                    ) {
                        // The hide animation is cancelled before show starts so both never run
                        // together.
                        fadeViewSet.hideAnimator.cancel()
                        showAnimator.start()
                    }
                }
            }
            10 -> {
                val view = target as View
                val systemService = view.context.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(view, 1)
            }
            11 -> (target as SurfaceRequest).c()
            12 -> {
                // Collapses the toolbar's expanded action view, if there is one.
                (target as Toolbar).collapseActionView()
            }
            13 -> {
                val host = target as TaskHost
                // Work is posted to the host's scheduler as CallbackAdapter kind 19 rather than
                // run inline.
                host.scheduler.post(CallbackAdapter(19, host))
            }
            14 -> {
                val task = target as CountdownTask
                // Each run decrements under the lock. From 2, the first run leaves 1, the second
                // completes at 0, and a third fails at -1. Released tasks are ignored.
                synchronized(task.lock) {
                    if (!task.released) {
                        val remaining = --task.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                task.fail(IllegalStateException())
                            } else {
                                task.complete()
                            }
                        }
                    }
                }
            }
            15 -> {
                val data = (target as RelatedProductItem).impressionData
                data.logger.logImpression(data.pageName, data.sectionName, data.properties)
            }
            16 -> {
                val activity = target as ReviewWriteActivity
                val margin = DimensionUtils.dpToPx(activity, 8)
                val visibleBottom = activity.binding.scrollView.height - margin
                // Example: margin 16 px and height 600 give 584. A field bottom of 700 scrolls by
                // 116.
                if (visibleBottom < activity.binding.inputField.bottom) {
                    val binding = activity.binding
                    binding.scrollView.w(binding.inputField.bottom - visibleBottom)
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
