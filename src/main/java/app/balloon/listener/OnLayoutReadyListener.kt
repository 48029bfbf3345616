/*
 * Callback contract that receives the content RadiusLayout once it is ready.
 */
package app.balloon.listener

import com.skydoves.balloon.radius.RadiusLayout

interface OnLayoutReadyListener {
    fun onLayoutReady(contentLayout: RadiusLayout)
}
