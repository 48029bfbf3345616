/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent through Api34Impl
 * once, at construction. It then exposes them as read-only values and prints them as key=value
 * pairs inside braces.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    constructor(backEvent: BackEvent) {
        val api34 = Api34Impl
        this.touchX = api34.touchX(backEvent)
        this.touchY = api34.touchY(backEvent)
        this.progress = api34.progress(backEvent)
        this.swipeEdge = api34.swipeEdge(backEvent)
    }

    override fun toString(): String {
        return b_2.appendIntAndChar(
            StringBuilder("BackEventCompat{touchX=").append(this.touchX).append(", touchY=").append(this.touchY)
                .append(", progress=").append(this.progress).append(", swipeEdge="),
            this.swipeEdge,
            '}'
        )
    }
}
