package app.dispatch2

import android.util.Log
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.internal.FetchedAppSettingsManager
import com.google.firebase.messaging.q0_2
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonHighlightAnimation
import java.util.concurrent.ScheduledFuture
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import ly.img.android.pesdk.ui.activity.widgets.buttons.GalleryButton
import app.fragment.lazy.ArtistProductFragment
import app.fragment.lazy.ScrollListener
import app.follow.artist.FollowArtistFragment
import capture.CaptureResource
import discovery.ui.DiscoveryFragment
import player.PlaybackController
import processing.FrameProcessor

/**
 * Runs one of many deferred actions chosen by kind; target must match the branch's cast, and
 * unlisted kinds expect a DiscoveryFragment.
 */
class ActionRunnable(
    val kind: Int,

    val target: Any
) : Runnable {

    override fun run() {

        when(kind) {
            0 -> {
                (target as androidx.media3.exoplayer.video.a_2).h.c()
            }
            1 -> {
                // The matcher's tracking task runs its private view matching step.
                val step = CodelessMatcher::class.java.getDeclaredMethod("matchViews")
                step.isAccessible = true
                step.invoke(target as CodelessMatcher)
            }
            2 -> {
                // The settings poll reports a failed load to the waiting callback.
                (target as FetchedAppSettingsManager.FetchedAppSettingsCallback).onError()
            }
            3 -> {
                val currentIntentRequest = target as q0_2.a_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + currentIntentRequest.a.getAction() + " finishing.")
                // Completes the pending request with null after logging that it timed out.
                currentIntentRequest.b.d(null)
            }
            4 -> {
                with(target as MainActivity) {
                    DeepLinkHandler.dispatchPending(this)
                }
            }
            5 -> {
                val drawable = target as LottieDrawable
                val callback = drawable.getCallback()
                callback?.invalidateDrawable(drawable)
            }
            6 -> {
                (target as RecyclerView).scrollToPosition(0)
            }
            7 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }
            8 -> {
                // Refreshes the button's picture with the newest gallery image.
                (target as GalleryButton).loadNewestImage()
            }
            9 -> {
                (target as androidx.media3.ui.d_2).invalidate()
            }
            10 -> {
                val balloon = target as Balloon
                val builder: Balloon.a_2 = balloon.b
                // MIN_VALUE means no custom animation was given, so one is picked from the
                // highlight type and arrow side.
                val anim: Int = if(builder.W == Int.MIN_VALUE) {
                    when (builder.V) {
                        BalloonHighlightAnimation.HEARTBEAT -> {
                            // Heartbeat follows the arrow side only when the flag is set;
                            // otherwise the centre variant is used.
                            if(builder.m) {
                                when (builder.s) {
                                    ArrowOrientation.TOP -> R.anim.balloon_heartbeat_top
                                    ArrowOrientation.BOTTOM -> R.anim.balloon_heartbeat_bottom
                                    ArrowOrientation.RIGHT -> R.anim.balloon_heartbeat_right
                                    ArrowOrientation.LEFT -> R.anim.balloon_heartbeat_left
                                }
                            } else {
                                R.anim.balloon_heartbeat_center
                            }
                        }
                        BalloonHighlightAnimation.SHAKE -> when (builder.s) {
                            ArrowOrientation.TOP -> R.anim.balloon_shake_top
                            ArrowOrientation.BOTTOM -> R.anim.balloon_shake_bottom
                            ArrowOrientation.RIGHT -> R.anim.balloon_shake_right
                            ArrowOrientation.LEFT -> R.anim.balloon_shake_left
                        }
                        BalloonHighlightAnimation.FADE -> R.anim.balloon_fade
                        else -> return
                    }
                } else {
                    builder.W
                }
                val animation = AnimationUtils.loadAnimation(balloon.a, anim) ?: return
                balloon.c.b.startAnimation(animation)
            }
            11 -> {
                (target as CaptureResource).close()
            }
            12 -> {
                (target as FrameProcessor.Task).execute()
            }
            13 -> {
                (target as PlaybackController).refresh()
            }
            14 -> {
                val previewRenderer = (target as ly.img.android.acs.b_2).a
                previewRenderer.l.release()
                val camera = previewRenderer.a
                val renderers = camera.i
                val lock = camera.g

                // Removal and reinsertion each take the lock separately, so the renderer is
                // briefly absent between them.
                lock.lock()
                try {
                    renderers.remove(previewRenderer)
                } finally {
                    lock.unlock()
                }
                lock.lock()
                try {
                    // Reinserted with a null value, keeping the key while clearing its entry.
                    renderers.put(previewRenderer, null)
                } finally {
                    lock.unlock()
                }
            }
            15 -> {
                ((target as ArtistProductFragment).scrollListener as ScrollListener).resetState()
            }
            16 -> {
                (target as FollowArtistFragment).scrollListener.resetState()
            }
            else -> {
                with(target as DiscoveryFragment) {
                    // Skips the balloon when the fragment is detached, since it needs a context
                    // and views.
                    if (isAdded && context != null) {
                        binding.recyclerView.layoutManager?.findViewByPosition(
                            DiscoveryTabType.LIVE_PURCHASE.ordinal
                        )?.run {
                            Balloon.l(bannerLazy.value as Balloon, this, 0, 6)
                        }
                    }
                }
            }
        }
    }
}
