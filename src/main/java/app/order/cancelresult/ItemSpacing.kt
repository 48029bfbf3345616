package app.order.cancelresult

import android.content.Context

import kr.zalnobex.me.idus.R

/**
 * Reads both dimensions once at construction, in pixels from resources, so reuse one instance per
 * screen.
 */
class ItemSpacing(context: Context) {

    val spaceSmall = context.resources.getDimension(R.dimen.default_space_12)
    val spaceLarge = context.resources.getDimension(R.dimen.default_space_16)
}
