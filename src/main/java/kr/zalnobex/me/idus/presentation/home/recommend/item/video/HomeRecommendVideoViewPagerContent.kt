/*
 * Renders one page of the video pager. For the requested page it emits a layout node that fills
 * the page and aligns its content top-start. It sets the node's measure policy, composition
 * locals, key hash and modifier, then composes RecommendItem and attaches an ImpressionTracker for
 * the same item inside that node. The node is opened with startReusableNode and must be closed
 * with endNode after that content.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.foundation.layout.fillMaxSize
import layout.BoxMeasurePolicies
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import composenode.NodeUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.player.PlaybackController as VideoPlayerController
import impression.ImpressionTracker
import ui.home.recommend.RecommendItem as HomeRecommendVideoItem
import ui.home.recommend.HomeRecommendVideoItemViewModel as HomeRecommendVideoItemData

internal class HomeRecommendVideoViewPagerContent(
    val items: List<HomeRecommendVideoItemData>,
    val controller: VideoPlayerController,
    val changed: Int
) : (PagerScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: PagerScope, page: Int, composer: Composer, force: Int) {
        // The page number indexes items directly, so it must be below items.size or the lookup
        // throws; HomeRecommendVideoViewPagerPageCountLambda returns that size.
        val item = items[page]

        // Full-size box node holding the video item and its impression tracker
        val modifier = Modifier.fillMaxSize()
        val measurePolicy = BoxMeasurePolicies.cached(Alignment.TopStart, false)
        val keyHash = composer.compositeKeyHashCode
        // Folds the 64-bit composite key hash into an Int by XORing its high 32 bits onto the low
        // ones before truncating.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = composer.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        // Fails through NodeUpdater.invalidApplier when the composer has no applier, before any
        // node is started.
        if (composer.applier == null) {
            NodeUpdater.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition the node is created from ComposeUiNode.Constructor. On
        // recomposition the existing node is reused, and the setters below update it.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        NodeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.set(composer, materializedModifier, ComposeUiNode.SetModifier)

        // The captured changed bits are shifted left by 3, masked with 0x70 to keep bits 4 to 6,
        // and combined with 8. For changed = 2, (2 shl 3) and 0x70 = 16, and or 8 gives 24.
        val content: @Composable () -> Unit = { HomeRecommendVideoItem(item, controller) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, ((changed shl 3) and 0x70) or 8)
        // Tracking runs after the item composes and before endNode, so the tracker is composed
        // inside the same box node as the item.
        ImpressionTracker.track(item, null, composer, 0, 2)
        composer.endNode()
    }
}
