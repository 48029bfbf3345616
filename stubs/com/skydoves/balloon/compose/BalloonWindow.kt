// Stand-in for the balloon-compose API (com.skydoves.balloon.compose, not served by the registry), built on
// the served balloon view library (com.skydoves.balloon 1.6.12): the handle that a Balloon composable's
// anchor content receives to close the balloon.
package com.skydoves.balloon.compose

interface BalloonWindow {
    /** Closes the balloon if it is showing. */
    fun dismiss()
}
