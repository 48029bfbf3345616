// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep

/**
 * The list entry of a [ly.img.android.pesdk.ui.panels.item.FrameItem], a frame: the frame's name and thumbnail like any other
 * item; a click selects it and reports it to the adapter's listener.
 */
@Keep
class FrameViewHolder @Keep constructor(v: View) : DefaultViewHolder(v)
