/*
 * Runs one of four actions chosen by kind, casting three untyped operands to the types that kind
 * needs; any kind other than 0, 1 or 2 takes the last branch.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.q0_2
import androidx.media3.exoplayer.video.g_2
import com.appsflyer.internal.AFb1zSDK
import com.google.common.collect.ImmutableList
import media.MediaFormat
import player.ReuseEvaluation

/**
 * Kind comes first here, unlike the first, kind, second order of the other runnables.
 */
class ArgsRunnable(val kind: Int,
                   val first : Any?,
                   val second : Any?,
                   val third : Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as g_2.a_2).b.s((second as MediaFormat), (third as ReuseEvaluation))
            1 -> {
                // The cast still runs, so a wrong first operand throws even though only view and
                // rect reach the call.
                val r = (first as q0_2)
                val view = second as View
                val rect = third as Rect
                q0_2.j(view, rect)
            }
            2 -> AFb1zSDK.a((first as AFb1zSDK), (second as Context), (third as Intent))
            else -> {
                val r = (first as androidx.media3.exoplayer.g_2)
                val b = (second as ImmutableList.a_2<*>)
                r.c.x(b.g(), (third as androidx.media3.exoplayer.source.h_2.b_2))
            }
        }
    }
}
