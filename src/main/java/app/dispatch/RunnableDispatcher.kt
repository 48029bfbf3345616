/*
 * Runs one of several deferred actions chosen by `kind`, using target and two captured arguments
 * that each branch casts to its own types. Kind 0 replaces an adapter's items and then fires an
 * update callback, and kind 1 hands a network metric to a performance transport. Kind 3 is the
 * largest: it prepares a Balloon's content, arrow and animations, posts follow-up work to views,
 * and only then computes a drop-down offset from the placement and shows the body window. Any kind
 * above 3 starts a floating text action mode and closes the session if none starts.
 */
package app.dispatch

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.PlacementType
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import kotlin.jvm.internal.Intrinsics
import kotlin.math.roundToInt
import kr.zalnobex.me.idus.R
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import reveal.CircularRevealRunnable
import textmenu.FloatingMenuCallback
import textmenu.MenuActionCallback
import tooltip.AnchorPlacement

// Shared Runnable holding up to three captured values; `kind` selects which action runs.
class RunnableDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val arg1: Any,
    @JvmField val arg2: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as ItemListAdapter
                @Suppress("UNCHECKED_CAST")
                val newItems = arg1 as List<Nothing>
                // The list is cleared before the add, so an empty newItems leaves it empty. The
                // callback runs only after the list is fully replaced.
                val onUpdated = arg2 as () -> Any?
                val items = holder.items
                items.clear()
                items.addAll(newItems)
                onUpdated.invoke()
            }
            1 -> {
                val transport = target as TransportManager
                // The metric and process state were fixed when this runnable was built, not when
                // it runs.
                val metric = arg1 as NetworkRequestMetric
                val appState = arg2 as ApplicationProcessState
                val builder = PerfMetric.E()
                builder.n()
                PerfMetric.B(builder.b, metric)
                transport.d(builder, appState)
            }
            2 -> AbstractToolPanel.c(target as AbstractToolPanel, arg1 as View, arg2 as Context)
            3 -> {
                val balloon = target as Balloon
                val mainAnchor = arg1 as View
                val placement = arg2 as AnchorPlacement
                val bodyWindow: PopupWindow = balloon.bodyWindow
                val binding = balloon.c
                val builder = balloon.b
                // When this check on mainAnchor fails, nothing below is set up or shown.
                if (balloon.b(mainAnchor)) {
                    val animationStyle = builder.Q
                    val direction = builder.Y
                    balloon.g = true
                    val dismissDelay = builder.O
                    // A value of -1 schedules nothing. Any other value posts the dismiss runnable
                    // after that many milliseconds.
                    if (dismissDelay != -1L) {
                        balloon.j.value.postDelayed(balloon.k.value, dismissDelay)
                    }
                    if (builder.I == null && builder.H == null) {
                        balloon.j(binding.f, binding.d)
                    } else {
                        balloon.m(binding.d)
                    }
                    // A MeasureSpec of 0 is UNSPECIFIED on both axes, so the content is measured
                    // at its natural size before any measured size is read.
                    binding.a.measure(0, 0)
                    if (!builder.c0) {
                        bodyWindow.width = balloon.getMeasuredWidth()
                        bodyWindow.height = balloon.getMeasuredHeight()
                    }
                    // -1 is MATCH_PARENT for width and height.
                    binding.f.layoutParams = FrameLayout.LayoutParams(-1, -1)
                    val arrow: ImageView = binding.c
                    val arrowSize = builder.o
                    arrow.layoutParams = FrameLayout.LayoutParams(arrowSize, arrowSize)
                    arrow.alpha = builder.F
                    val arrowDrawable: Drawable? = builder.t
                    if (arrowDrawable != null) {
                        arrow.setImageDrawable(arrowDrawable)
                    }
                    arrow.setPadding(0, builder.u, 0, 0)
                    val arrowColor = builder.n
                    // Int.MIN_VALUE is treated as unset, and the tint then falls back to
                    // builder.y.
                    if (arrowColor != Int.MIN_VALUE) {
                        arrow.imageTintList = ColorStateList.valueOf(arrowColor)
                    } else {
                        arrow.imageTintList = ColorStateList.valueOf(builder.y)
                    }
                    arrow.outlineProvider = ViewOutlineProvider.BOUNDS
                    binding.d.post(androidx.fragment.app.g_2(1, balloon, mainAnchor, arrow))
                    balloon.i()
                    val overlayWindow: PopupWindow = balloon.overlayWindow
                    // An explicit overlay style wins. Otherwise FADE maps to the fade style and
                    // every other overlay animation to the normal style.
                    if (builder.R == Int.MIN_VALUE) {
                        val animation: BalloonOverlayAnimation = builder.T
                        when (animation) {
                            BalloonOverlayAnimation.FADE -> overlayWindow.animationStyle = R.style.Balloon_Fade_Anim
                            else -> overlayWindow.animationStyle = R.style.Balloon_Normal_Anim
                        }
                    } else {
                        overlayWindow.animationStyle = builder.R
                    }
                    // The same rule holds for the body: a value other than Int.MIN_VALUE is
                    // applied directly, and only Int.MIN_VALUE falls back to the enum.
                    if (animationStyle == Int.MIN_VALUE) {
                        val animation: BalloonAnimation = builder.S
                        when (animation) {
                            BalloonAnimation.ELASTIC -> bodyWindow.animationStyle = R.style.Balloon_Elastic_Anim
                            BalloonAnimation.CIRCULAR -> {
                                val contentView: View = bodyWindow.contentView
                                val revealDuration = builder.U
                                // 4 is View.INVISIBLE. The content stays hidden until the posted
                                // reveal runnable shows it, and the window uses the dispose style
                                // instead of a show animation.
                                contentView.visibility = 4
                                contentView.post(CircularRevealRunnable(contentView, revealDuration))
                                bodyWindow.animationStyle = R.style.Balloon_Normal_Dispose_Anim
                            }
                            BalloonAnimation.FADE -> bodyWindow.animationStyle = R.style.Balloon_Fade_Anim
                            BalloonAnimation.OVERSHOOT -> bodyWindow.animationStyle = R.style.Balloon_Overshoot_Anim
                            BalloonAnimation.NONE -> bodyWindow.animationStyle = R.style.Balloon_Normal_Anim
                            else -> {}
                        }
                    } else {
                        bodyWindow.animationStyle = animationStyle
                    }
                    binding.b.post(com.facebook.login.widget.c_2(6, balloon))
                    val type: PlacementType = placement.type
                    val align: BalloonAlign = placement.align
                    val anchor: View = placement.anchor
                    val yOffset = placement.yOffset
                    // Offsets are computed from placement.anchor's measured size, and every
                    // horizontal offset is multiplied by direction, so -1 mirrors it. For example,
                    // with ALIGNMENT TOP, an anchor of 100x40, a body of 60x30, direction 1 and
                    // yOffset 0, x is 50-30=20 and y is -(40+30)=-70. That lifts the body from
                    // below the anchor to above it.
                    val pair: Pair<Int, Int> = when (type) {
                        PlacementType.DROPDOWN -> Pair(0, yOffset)
                        PlacementType.ALIGNMENT -> {
                            // Halves round half up, so a width of 45 gives 22.5, which rounds to
                            // 23.
                            val halfAnchorWidth = (anchor.measuredWidth * 0.5f).roundToInt()
                            val halfAnchorHeight = (anchor.measuredHeight * 0.5f).roundToInt()
                            val halfBodyWidth = (balloon.getMeasuredWidth() * 0.5f).roundToInt()
                            val halfBodyHeight = (balloon.getMeasuredHeight() * 0.5f).roundToInt()
                            when (align) {
                                BalloonAlign.TOP -> {
                                    val xOff = (halfAnchorWidth - halfBodyWidth) * direction
                                    val bodyHeight = balloon.getMeasuredHeight()
                                    Pair(xOff, -(anchor.measuredHeight + bodyHeight) + yOffset)
                                }
                                BalloonAlign.BOTTOM -> Pair((halfAnchorWidth - halfBodyWidth) * direction, yOffset)
                                // START shifts left by the full body width and raises the body so
                                // its vertical centre meets the anchor's centre.
                                BalloonAlign.START -> Pair(-balloon.getMeasuredWidth() * direction, -(halfBodyHeight + halfAnchorHeight) + yOffset)
                                BalloonAlign.END -> Pair(anchor.measuredWidth * direction, -(halfBodyHeight + halfAnchorHeight) + yOffset)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        // CENTER places the body against the anchor's middle instead of its edges.
                        // With BOTTOM and an anchor 40 high, y is -20, so the body starts at the
                        // anchor's vertical centre.
                        PlacementType.CENTER -> {
                            val halfAnchorWidth = (anchor.measuredWidth * 0.5f).roundToInt()
                            val halfAnchorHeight = (anchor.measuredHeight * 0.5f).roundToInt()
                            val halfBodyWidth = (balloon.getMeasuredWidth() * 0.5f).roundToInt()
                            val halfBodyHeight = (balloon.getMeasuredHeight() * 0.5f).roundToInt()
                            when (align) {
                                BalloonAlign.TOP -> Pair((halfAnchorWidth - halfBodyWidth) * direction, -(balloon.getMeasuredHeight() + halfAnchorHeight) + yOffset)
                                BalloonAlign.BOTTOM -> Pair((halfAnchorWidth - halfBodyWidth) * direction, -halfAnchorHeight + yOffset)
                                BalloonAlign.START -> Pair((halfAnchorWidth - balloon.getMeasuredWidth()) * direction, -halfBodyHeight - halfAnchorHeight + yOffset)
                                BalloonAlign.END -> Pair(halfAnchorWidth * direction, -halfBodyHeight - halfAnchorHeight + yOffset)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // PopupWindow.showAsDropDown measures offsets from the anchor's bottom-left
                    // corner, so DROPDOWN with yOffset 0 sits directly below mainAnchor.
                    bodyWindow.showAsDropDown(mainAnchor, pair.first, pair.second)
                }
            }
            else -> {
                val menu = target as androidx.compose.foundation.text.contextmenu.internal.a_2
                val callback = arg1 as MenuActionCallback
                val session = arg2 as androidx.compose.foundation.text.contextmenu.internal.a_2.b_2
                // 1 is ActionMode.TYPE_FLOATING, so a floating toolbar is requested. The returned
                // mode is stored even when it is null.
                val mode: ActionMode? = menu.a.startActionMode(FloatingMenuCallback(callback), 1)
                menu.h = mode
                // A null mode means no action mode started, so the session is closed at once
                // instead of being left open.
                if (mode == null) {
                    session.close()
                }
            }
        }
    }
}
