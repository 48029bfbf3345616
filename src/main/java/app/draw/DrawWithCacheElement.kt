/*
 * Element behind drawWithCache. create builds a cache node from a fresh LayoutDensity and the
 * block; update puts the new block into the existing node and invalidates its cache so the block
 * runs again.
 */
package app.draw

import androidx.compose.ui.draw.CacheDrawModifierNodeImpl
import androidx.compose.ui.node.ModifierNodeElement
import webbridge.WebBridgeAdapter

/** Element for [drawWithCache] that allocates a new [CacheDrawModifierNodeImpl] upon inflation */
internal class DrawWithCacheElement(val block: LayoutDensity.() -> WebBridgeAdapter) :
    ModifierNodeElement<CacheDrawModifierNodeImpl>() {
    override fun create() = CacheDrawModifierNodeImpl(LayoutDensity(), block)

    override fun update(node: CacheDrawModifierNodeImpl) {
        node.block = block
        node.invalidateDrawCache()
    }

    override fun hashCode() = block.hashCode()

    /**
     * Equal only when both hold the very same block instance, so a new lambda makes Compose call
     * update.
     */
    override fun equals(other: Any?): Boolean {
        val e = other as? DrawWithCacheElement ?: return false
        return block === e.block
    }
}
