/*
 * Reads two spacing dimensions, in pixels, once from the context's resources.
 */
package gift.detail

import android.content.Context
import kr.zalnobex.me.idus.R

class GiftDetailSpacing(context: Context) {
    val wideSpace = context.resources.getDimension(R.dimen.default_space_12)
    val narrowSpace = context.resources.getDimension(R.dimen.default_space_4)
}
