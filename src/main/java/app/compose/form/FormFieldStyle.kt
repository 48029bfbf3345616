/*
 * Collects menu item lambdas. addItem wraps each item's content, optional icon and action into a
 * composable lambda and appends it to the list. render calls every stored lambda in insertion
 * order with the colors and a trimmed change mask.
 */
package app.compose.form

import app.callbacks.RecomposeCallback
import androidx.compose.runtime.internal.ComposableLambdaImpl

class FormFieldStyle {

    val iconSpacing: v2.l_2<ro.o_2<ContextMenuColors, androidx.compose.runtime.Composer, Int, Unit>> = v2.l_2()

    companion object {
        /** Adds an item; bit 8 of [mask] drops the icon. */
        @JvmStatic
        fun addItem(
            style: FormFieldStyle,
            content: Function2<*, *, *>,
            icon: ComposableLambdaImpl?,
            action: Function0<*>,
            mask: Int
        ) {
            // For example, mask 8 or 9 gives a null icon, while mask 0 or 7 keeps it.
            val selectedIcon = if ((mask and 8) != 0) null else icon
            val items = style.iconSpacing
            val itemContent = ItemContent(content, style, selectedIcon, action)
            @Suppress("UNCHECKED_CAST")
            items.add(ComposableLambdaImpl(-1789283891, itemContent, true) as ro.o_2<ContextMenuColors, androidx.compose.runtime.Composer, Int, Unit>)
        }
    }

    fun render(colors: ContextMenuColors, composer: androidx.compose.runtime.Composer, changed: Int) {
        val group: j2.m_2 = composer.h(-798501095)
        // For example, changed 0 with both checks true gives 4 or 32 = 36.
        val dirty = (if (group.L(colors)) 4 else 2) or changed or (if (group.L(this)) 32 else 16)
        var index = 0
        if (group.o(dirty and 1, (dirty and 0x13) != 18)) {
            val items = iconSpacing
            val size = items.size
            while (index < size) {
                // dirty and 0xe keeps only bits 1 to 3, so a dirty of 36 passes 4 to each item.
                items.get(index).invoke(colors, group, dirty and 0xe)
                index++
            }
        } else {
            group.E()
        }
        val scope: j2.y1_2? = group.W()
        // The callback keeps the caller's changed, not dirty.
        if (scope != null) {
            scope.d = RecomposeCallback(changed, 1, this, colors)
        }
    }
}
