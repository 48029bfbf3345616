package app.dispatch2

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.m0_2
import androidx.recyclerview.widget.RecyclerView
import ads.events.JsBridge
import com.facebook.appevents.suggestedevents.ViewObserver
import app.util3.evaluateJavascript
import fadeview.FadeViewSet
import home.best.HomeBestFragment
import imagecapture.CaptureRequestQueue
import impression.ListImpressionTracker
import java.lang.ref.WeakReference
import kr.zalnobex.me.idus.R
import localeapp.LocaleDelegate
import locales.Locales
import locales.PlatformLocales
import localestorage.LocaleStorage
import ly.img.android.pesdk.backend.operator.rox.RoxOperator
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import renderer.RenderController

/** Runs one of several small callbacks, chosen by [kind], on [target]. */
class CertificationNotifyTask(val kind: Int, val target: Any?) : Runnable {
    /**
     * Each kind casts target to a fixed type, so a mismatched kind throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            // kind 0 dropped: media3 exoplayer's own video-renderer runnable (internal), merged in by R8.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                m0_2.c(4, target as ArrayList<View>)
            }
            // 2, 3: (dropped) androidx.fragment's FragmentManager listener walk (shrunk field o) and the
            // (facebook bolts) CancellationTokenSource cancel runnable (shrunk a), merged in by R8; the served libraries run their own.
            4 -> (target as CaptureRequestQueue).issueNext()
            5 -> {
                val context = target as Context
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 33) {
                    val name = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    // This block runs only while the component is not in state 1. Setting state 1
                    // at the end makes later runs skip it.
                    if (context.packageManager.getComponentEnabledSetting(name) != 1) {
                        val locales: Locales
                        if (sdkInt >= 33) {
                            // Looks for the locale service through the first delegate that still has a context
                            var localeManager: Any? = null
                            val delegates = LocaleDelegate.activeDelegates
                            val iterator = delegates.ElementIterator()
                            while (iterator.hasNext()) {
                                // Cleared weak references and delegates without an attached
                                // context are skipped.
                                val delegate =
                                    (iterator.next() as WeakReference<*>).get() as LocaleDelegate?
                                        ?: continue
                                val delegateContext = delegate.attachedContext
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            // If no delegate has a context, locales is EMPTY, which leads to
                            // restoring the stored tags below.
                            locales = if (localeManager != null) {
                                val list: LocaleList =
                                    LocaleDelegate.LocaleManagerApi.getApplicationLocales(localeManager)
                                Locales(PlatformLocales(list))
                            } else {
                                Locales.EMPTY
                            }
                        } else {
                            locales = LocaleDelegate.requestedLocales ?: Locales.EMPTY
                        }
                        // Stored tags are written to the platform only when no application locales
                        // are set, so an existing choice is never overwritten.
                        if (locales.impl.isEmpty()) {
                            val storedTags = LocaleStorage.readLocales(context)
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                LocaleDelegate.LocaleManagerApi.setApplicationLocales(
                                    systemService,
                                    LocaleDelegate.LocaleListApi.forLanguageTags(storedTags)
                                )
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(name, 1, 1)
                    }
                }
                // The sync flag is set on every path, including older SDKs and an already-enabled
                // component.
                LocaleDelegate.isAutoStorageSynced = true
            }
            6 -> (target as RecyclerView).scrollToPosition(0)
            7 -> RoxOperator.a(target as RoxOperator)
            8 -> DataSourceListAdapter.i(target as DataSourceListAdapter)
            9 -> {
                // The thread helper's posted runnable only runs the block it was given.
                @Suppress("UNCHECKED_CAST")
                val block = target as () -> Unit
                block()
            }
            10 -> {
                val viewSet = target as FadeViewSet
                val progressView = viewSet.progressView
                val shadeView = viewSet.shadeView
                if (shadeView != null) {
                    shadeView.visibility = if (viewSet.collapsed) 0 else 4
                }
                if (progressView != null) {
                    val dimensionPixelSize = viewSet.container.resources
                        .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    val layoutParams = progressView.layoutParams as ViewGroup.MarginLayoutParams?
                    if (layoutParams != null) {
                        // Collapsed views get no bottom margin. Reassigning layoutParams makes the
                        // view request a new layout.
                        layoutParams.bottomMargin = if (viewSet.collapsed) 0 else dimensionPixelSize
                        progressView.layoutParams = layoutParams
                    }
                    if (progressView is androidx.media3.ui.b_2) {
                        val bounds: Rect = progressView.a
                        val animator: ValueAnimator = progressView.E
                        // Any running animator is cancelled first in each branch so it cannot
                        // overwrite F after it is set. Collapsed gives G true and F 0, state 1
                        // gives G false and F 0, and other states give G false and F 1. State 3
                        // leaves the view untouched.
                        if (viewSet.collapsed) {
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            progressView.G = true
                            progressView.F = 0.0f
                            // Only the bar's bounds are redrawn, not the whole view.
                            progressView.invalidate(bounds)
                        } else {
                            val state = viewSet.state
                            if (state == 1) {
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                progressView.G = false
                                progressView.F = 0.0f
                                progressView.invalidate(bounds)
                            } else if (state != 3) {
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                progressView.G = false
                                progressView.F = 1.0f
                                progressView.invalidate(bounds)
                            }
                        }
                    }
                }
                @Suppress("UNCHECKED_CAST")
                for (view in viewSet.hideableViews as ArrayList<View>) {
                    // Hideable views are hidden only while collapsed. All other views are always
                    // made visible.
                    view.visibility =
                        if (viewSet.collapsed && FadeViewSet.isHideable(view)) 4 else 0
                }
            }
            11 -> {
                val fragment = target as HomeBestFragment
                // The helper is cleared before track() runs again on the list.
                fragment.impressionHelper.clear()
                val tracker = fragment.viewModel.impressionTracker.value as ListImpressionTracker
                val rvBestProduct = fragment.binding.recyclerView
                tracker.track(rvBestProduct, null)
            }
            // 12: (dropped) CameraX ProcessingEdge output-surface invalidate/cancel (internal completer fields), merged in by R8.
            13 -> {
                val controller = target as RenderController
                // ended is set before update() so that update sees the end state.
                controller.ended = true
                controller.update()
            }
            // 14: (dropped) CameraX DualSurfaceProcessorNode edge close (internal output map), merged in by R8.
            // The script only has an effect if the loaded page defines this function.
            15 -> (target as JsBridge).webView
                .evaluateJavascript("window.IdusApp.completeUserCertification()")
            16 -> ViewObserver.a(target as ViewObserver)
            else -> {
                val view: View = target as ContentLoadingProgressBar
                view.visibility = 8
            }
        }
    }

}
