package com.google.android.gms.internal.measurement

import android.app.Activity
import android.opengl.GLES20
import android.opengl.GLU
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.scheme.SchemeRouter
import kr.zalnobex.me.idus.api.model.order.OrderButton
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import orderbutton.OrderButtonGroups
import orderbutton.OrderButtonModel
import user.session.UserSession

/**
 * The app's own helpers that the importers reach under this one name (the shrinker put them in a
 * library package): the selection handle image cache, a GL error check, the card benefit dialog,
 * the order button mapping and the login state observer.
 */
object k4_2 {

    private const val TAG = "k4_2"

    /** Shared bitmap the selection handles are drawn into; replaced when a larger one is needed. */
    @JvmField
    var b: ImageBitmap? = null

    /** Canvas over [b]. */
    @JvmField
    var c: Canvas? = null

    /** Draw scope reused for every handle drawing. */
    @JvmField
    var d: CanvasDrawScope? = null

    /**
     * Reads and logs every pending GL error, so a failed call before this point shows up in the
     * log and does not leak into the next check.
     */
    @JvmStatic
    fun C() {
        var error = GLES20.glGetError()
        while (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, "GL error 0x" + Integer.toHexString(error) + ": " + GLU.gluErrorString(error))
            error = GLES20.glGetError()
        }
    }

    /** Shows the card's benefit lines in a dialog with one confirm button. */
    @JvmStatic
    fun H(activity: Activity, benefitList: List<CharSequence>) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.payment_benefit_title)
            .setItems(benefitList.toTypedArray(), null)
            .setPositiveButton(R.string.id_000_ok1, null)
            .show()
    }

    /**
     * Turns the server's button rows into the rows the order button composables draw. A button
     * without a known id gets [OrderButtonType.NONE]; an empty row is dropped.
     */
    @JvmStatic
    fun m(buttons: List<List<OrderButton>>?): OrderButtonGroups {
        val rows = buttons.orEmpty().map { row ->
            row.map { button ->
                OrderButtonModel(
                    type = button.buttonType ?: OrderButtonType.NONE,
                    label = button.label.orEmpty(),
                    style = button.buttonStyle,
                    enabled = button.isEnabled ?: true,
                    scheme = button.scheme
                )
            }
        }.filter { it.isNotEmpty() }
        return OrderButtonGroups(rows)
    }

    /**
     * Calls [onLoginChanged] with the new state each time the owner starts again after the user
     * logged in or out. The state at registration is the baseline, so nothing is called at once.
     */
    /**
     * Hands [onTarget] the deferred deep link that DeepLinkHandler.savePending holds (a link that
     * arrived while the app was starting), taking it so that the main screen does not dispatch it
     * again; nothing is called when no link is held. (LanteVikMainActivity calls it on creation.
     * Not an overload of [z]: a second z taking an activity and a one-argument lambda makes every
     * activity's z(this) { ... } call ambiguous.)
     */
    @JvmStatic
    fun takePendingTarget(activity: Activity, onTarget: (String) -> Unit) {
        val router = SchemeRouter.Access.instance
        val pending = router.getPendingScheme() ?: return
        router.setPendingScheme(null)
        onTarget(pending.uri.toString())
    }

    @JvmStatic
    fun z(owner: LifecycleOwner, onLoginChanged: (Boolean) -> Any?) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            private var loggedIn = !UserSession.isGuest()

            override fun onStart(owner: LifecycleOwner) {
                val now = !UserSession.isGuest()
                if (now != loggedIn) {
                    loggedIn = now
                    onLoginChanged(now)
                }
            }
        })
    }
}
