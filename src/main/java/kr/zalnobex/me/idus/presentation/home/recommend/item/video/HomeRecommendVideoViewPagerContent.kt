package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import videodata.HomeRecommendVideoItemData

/**
 * Page content for the video pager: one full-size box per page, holding the item and its
 * impression tracker.
 */
internal class HomeRecommendVideoViewPagerContent(
    val items: List<HomeRecommendVideoItemData>,
    val controller: VideoPlayerController,
    val changed: Int
) : (PagerScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: PagerScope, page: Int, composer: Composer, force: Int) {
        // Page indexes into items directly, so the page count must never exceed items.size or this
        // throws.
        val item = items[page]

        // Full-size box node holding the video item and its impression tracker
        val modifier = Modifier.fillMaxSize()
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composer.compositeKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = composer.materializeModifier(modifier)
        val factory = ComposeUiNode.Constructor
        // Nodes can only be built through a UI applier; any other applier fails here.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created while inserting; otherwise the existing node at this position is
        // reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // These setters update only values that changed since the last composition.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

        // Shifts the controller's flag bits from the outer call into the second parameter slot
        // (mask 0x70) and adds 8.
        HomeRecommendVideoItem(item, controller, null, composer, ((changed shl 3) and 0x70) or 8)
        ComposeImpressionWrapper(item, composer, 8)
        // Closes the box node opened above; every start needs this matching end.
        composer.endNode()
    }
}
