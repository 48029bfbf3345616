// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep

/**
 * The list entry of a [ly.img.android.pesdk.ui.panels.item.FolderItem]: shows the folder's name and
 * preview image like any other item; a click selects the folder and reports it to the adapter's
 * listener, which opens or closes it.
 */
@Keep
class FolderViewHolder @Keep constructor(v: View) : DefaultViewHolder(v)
