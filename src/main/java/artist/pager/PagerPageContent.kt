/*
 * Composes one page of the video pager as a full-size box node whose children are the page's video
 * item and its impression tracker. The pager supplies the page index, which selects the item from
 * the list.
 */
package artist.pager

import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import functions.QuadFunction
import impression.ImpressionTracker
import layout.BoxMeasurePolicies
import layout.SizeModifiers
import composenode.NodeUpdater
import androidx.compose.foundation.pager.PagerScope
import app.player.PlaybackController
import app.coupon2.Composer
import androidx.compose.ui.Alignment

class PagerPageContent(
    val items: List<ArtistVideoItemViewModel>,
    val controller: PlaybackController,
) : QuadFunction {
    override fun invoke(pagerScope: Any?, page: Any?, composer: Any?, i2: Any?): Any {
        pagerScope as PagerScope
        val pageIndex = page as Int
        val pageComposer = composer as Composer
        i2 as Int
        // The page index must fall within items; an out-of-range page throws
        // IndexOutOfBoundsException.
        val item = items[pageIndex]

        // Box node filling the page
        val fillMaxSize = SizeModifiers.fillMaxSize
        val measurePolicy = BoxMeasurePolicies.cached(Alignment.Companion.TopStart, false)
        val keyHash = pageComposer.compositeKeyHashCode
        // Folds the 64-bit key hash into an Int by xoring its upper and lower halves; for
        // 0x0000000100000002 the result is 3.
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = pageComposer.currentCompositionLocalMap
        val materialized = pageComposer.materialize(fillMaxSize)
        val factory = ComposeUiNode.Constructor
        // Without an applier the helper is called and a NullPointerException is thrown, so no node
        // is started.
        if (pageComposer.applier == null) {
            NodeUpdater.invalidApplier()
            throw NullPointerException()
        }
        pageComposer.startReusableNode()
        // On first composition a new node is created; on recomposition the node already in this
        // slot is reused.
        if (pageComposer.inserting) {
            pageComposer.createNode(factory)
        } else {
            pageComposer.useNode()
        }
        NodeUpdater.set(pageComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(pageComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        NodeUpdater.setCompositeKeyHash(pageComposer, hash, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.reconcile(pageComposer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        NodeUpdater.set(pageComposer, materialized, ComposeUiNode.SetModifier)
        // Both children are emitted between startReusableNode and endNode, so they become children
        // of the box.
        ArtistVideoItem(item, controller, null, pageComposer, 0)
        ImpressionTracker.track(item, null, pageComposer, 0, 2)
        pageComposer.endNode()
        return Unit
    }
}
