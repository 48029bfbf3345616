/*
 * A list item whose view type ordinal is computed by MultiHandler.toOrderViewType.
 */
package app.binding

import androidx.camera.core.impl.MultiHandler
import app.ui.holders.ViewTypeProvider

class ViewTypeItem : ViewTypeProvider {
    override fun viewTypeOrdinal(): Int = MultiHandler.toOrderViewType(this).ordinal
}
