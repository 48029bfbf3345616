/*
 * Hosts a Compose UnitHeader built from a DiscoveryTemplateItem's content inside a
 * ComposeHostBinding. If the binding is null, bind does nothing.
 */
package discovery.compose

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.category.shortcut.BaseViewHolder
import app.binding2.ComposeHostBinding
import app.header.UnitHeader

class DiscoveryTemplateHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        item as DiscoveryTemplateItem
        val binding = binding as ComposeHostBinding?
        binding?.run {
            // Rebinding the same item skips setContent. A different item with null content is
            // still stored, but the previous composition stays on screen.
            if (mItem != item) {
                setItem(item)
                item.content?.let { content ->
                    composeView.apply {
                        setViewCompositionStrategy(
                            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                        )
                        setContent {
                            UnitHeader(content)
                        }
                    }
                }
            }
            // This runs even when the item is unchanged, so pending binding updates are applied
            // immediately.
            executePendingBindings()
        }
    }
}
