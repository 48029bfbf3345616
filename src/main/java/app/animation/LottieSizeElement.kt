/*
 * Compose modifier element that carries an integer width and height into a
 * LottieAnimationSizeNode, writing them to the node's o and p both when the node is created and
 * when an existing node is updated.
 */
package app.animation

import androidx.compose.ui.node.ModifierNodeElement
import com.airbnb.lottie.compose.LottieAnimationSizeNode

class LottieSizeElement(val width: Int, val height: Int) : ModifierNodeElement<LottieAnimationSizeNode>() {
    override fun create() = LottieAnimationSizeNode().apply {
        o = width
        p = height
    }

    override fun update(node: LottieAnimationSizeNode) {
        node.o = width
        node.p = height
    }

    /**
     * Compose skips update when the new element equals the previous one, so equality covers
     * exactly width and height.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LottieSizeElement) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    /**
     * Uses the same two fields as equals; width 100 and height 50 give 31*100+50 = 3150.
     */
    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "LottieAnimationSizeElement(width=$width, height=$height)"
    }
}
