/*
 * Runs one deferred job chosen by an integer kind, so a single Runnable class can be posted for
 * many unrelated targets. Each branch casts target to the type it needs, so a mismatched pair
 * fails with ClassCastException only when run, not when built. Some branches reach private library
 * members through Java reflection and depend on those names at run time.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.internal.FetchedAppSettingsManager
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.databinding.BalloonLayoutBodyBinding
import java.util.concurrent.ScheduledFuture
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import ly.img.android.pesdk.ui.activity.widgets.buttons.GalleryButton
import app.follow.artist.FollowArtistFragment
import discovery.ui.DiscoveryFragment

class ActionRunnable(
    val kind: Int,

    val target: Any
) : Runnable {

    override fun run() {

        when(kind) {
            // kind 0 has no branch: media3 exoplayer's own video-renderer lambda, merged in by R8.
            1 -> {
                // The matcher's tracking task runs its private view matching step.
                val step = CodelessMatcher::class.java.getDeclaredMethod("matchViews")
                // Without isAccessible = true, invoke throws IllegalAccessException; exceptions
                // thrown by matchViews come back wrapped in InvocationTargetException.
                step.isAccessible = true
                step.invoke(target as CodelessMatcher)
            }
            2 -> {
                // The settings poll reports a failed load to the waiting callback.
                (target as FetchedAppSettingsManager.FetchedAppSettingsCallback).onError()
            }
            3 -> {
                // The library's bind request class is package-private: its intent and finish() are
                // reached by reflection, as kind 1 does.
                val currentIntentRequest = target
                // Reads the private intent field by name; a null value would make the cast to
                // Intent throw.
                val intent = currentIntentRequest.javaClass.getDeclaredField("intent").apply { isAccessible = true }.get(target) as Intent
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intent.getAction() + " finishing.")
                // The action is logged before finish() is called through the same reflective
                // lookup.
                currentIntentRequest.javaClass.getDeclaredMethod("finish").apply { isAccessible = true }.invoke(target)
            }
            4 -> {
                with(target as MainActivity) {
                    DeepLinkHandler.dispatchPending(this)
                }
            }
            5 -> {
                val drawable = target as LottieDrawable
                val callback = drawable.getCallback()
                // A drawable not attached to a view has no callback, so nothing is redrawn.
                callback?.invalidateDrawable(drawable)
            }
            // Jumps to the first item without smooth scrolling.
            6 -> {
                (target as RecyclerView).scrollToPosition(0)
            }
            // cancel(true) also interrupts a task already running; a finished future is left as it
            // is.
            7 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }
            8 -> {
                // Refreshes the button's picture with the newest gallery image.
                (target as GalleryButton).loadNewestImage()
            }
            // invalidate() only schedules a redraw and must run on the UI thread.
            9 -> {
                (target as View).invalidate()
            }
            10 -> {
                val balloon = target as Balloon
                // The balloon keeps its builder, context and body binding private.
                fun field(name: String): Any? = Balloon::class.java.getDeclaredField(name).apply { isAccessible = true }.get(balloon)
                // A renamed private field makes field() throw NoSuchFieldException.
                val builder = field("builder") as Balloon.Builder
                // Int.MIN_VALUE marks no custom style, so the resource is picked from the
                // highlight type and arrow; any other value is itself the animation resource.
                val anim: Int = if(builder.balloonHighlightAnimationStyle == Int.MIN_VALUE) {
                    when (builder.balloonHighlightAnimation) {
                        BalloonHighlightAnimation.HEARTBEAT -> {
                            // A visible TOP arrow gives balloon_heartbeat_top; a hidden arrow
                            // gives balloon_heartbeat_center whatever the orientation.
                            if(builder.isVisibleArrow) {
                                when (builder.arrowOrientation) {
                                    ArrowOrientation.TOP -> R.anim.balloon_heartbeat_top
                                    ArrowOrientation.BOTTOM -> R.anim.balloon_heartbeat_bottom
                                    ArrowOrientation.END -> R.anim.balloon_heartbeat_right
                                    ArrowOrientation.START -> R.anim.balloon_heartbeat_left
                                }
                            } else {
                                R.anim.balloon_heartbeat_center
                            }
                        }
                        // Shake ignores isVisibleArrow, so a hidden END arrow still gives
                        // balloon_shake_right.
                        BalloonHighlightAnimation.SHAKE -> when (builder.arrowOrientation) {
                            ArrowOrientation.TOP -> R.anim.balloon_shake_top
                            ArrowOrientation.BOTTOM -> R.anim.balloon_shake_bottom
                            ArrowOrientation.END -> R.anim.balloon_shake_right
                            ArrowOrientation.START -> R.anim.balloon_shake_left
                        }
                        // Any other highlight type returns from run() without animating.
                        BalloonHighlightAnimation.BREATH -> R.anim.balloon_fade
                        else -> return
                    }
                } else {
                    builder.balloonHighlightAnimationStyle
                }
                // If loadAnimation yields null the run ends; otherwise the balloon view inside the
                // private body binding plays it.
                val animation = AnimationUtils.loadAnimation(field("context") as Context, anim) ?: return
                (field("binding") as BalloonLayoutBodyBinding).balloon.startAnimation(animation)
            }
            // Kinds 11-13 have no branch; nothing builds them.
            // Kind 14 (the photo editor camera's preview-renderer release) has no branch; nothing builds it.
            // Kind 15 (the artist product list's scroll listener reset) has no branch; nothing builds it.
            16 -> {
                (target as FollowArtistFragment).scrollListener.reset()
            }
            else -> {
                // Every kind not matched above lands here, so its target must be a
                // DiscoveryFragment.
                with(target as DiscoveryFragment) {
                    if (isAdded && context != null) {
                        // findViewByPosition gives null until the LIVE_PURCHASE tab item is laid
                        // out, and then no balloon is shown; the isAdded and context checks skip
                        // detached fragments.
                        binding.recyclerView.layoutManager?.findViewByPosition(
                            DiscoveryTabType.LIVE_PURCHASE.ordinal
                        )?.run {
                            (bannerLazy.value as Balloon).showAlignBottom(this)
                        }
                    }
                }
            }
        }
    }
}
