/*
 * A Runnable whose run call dismisses the Balloon it was built with.
 */
package app.balloon.listener

import com.skydoves.balloon.Balloon

class BalloonDismissRunnable(val balloon: Balloon) : Runnable {

    override fun run() {
        balloon.dismiss()
    }
}
