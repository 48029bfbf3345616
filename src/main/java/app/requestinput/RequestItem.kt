package app.requestinput

import androidx.camera.core.impl.z_2
import androidx.databinding.ObservableBoolean
import app.listing.ListItem
import com.google.android.gms.internal.ads.xq0_2

class RequestItem(val requestText: String = "", val request: xq0_2? = null, val enabled:Boolean = false ): ListItem {

    /**
     * Both states start false; visibleState is set by EllipsisCheckListener after layout.
     */
    val expandedState = ObservableBoolean(false)
    val visibleState = ObservableBoolean(false)
    /**
     * True only when every constructor argument has its default, e.g. RequestItem() with no
     * arguments.
     */
    var isDefault = request == null && requestText.isEmpty() && !enabled
    override val viewType: Int
        get() = z_2.b(this).ordinal
}
