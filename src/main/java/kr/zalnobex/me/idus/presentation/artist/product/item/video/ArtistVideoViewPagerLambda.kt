/*
 * Page content for a pager: for each page it lays out a full-size Box node aligned top start and
 * places that page's video item and its impression tracker inside it. The node is built by hand in
 * a fixed order: start a reusable node, create or reuse it, set measure policy, composition
 * locals, key hash and modifier, emit the children, then end the node.
 */
package kr.zalnobex.me.idus.presentation.artist.product.item.video

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import java.util.ArrayList

import kotlin.jvm.internal.Lambda

import app.player.PlaybackController as VideoPlayerController
import artist.pager.ArtistVideoItem
import artist.pager.ArtistVideoItemViewModel as ArtistVideoItemModel
import impression.ImpressionTracker

internal class ArtistVideoViewPagerLambda(
  private val items: ArrayList<ArtistVideoItemModel>,
  private val controller: VideoPlayerController,
  private val changed: Int
) : Lambda<Unit>(4),
    (PagerScope, Int, Composer, Int) -> Unit {
  override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, pageChanged: Int) {
      // Throws when page lies outside 0 until items.size.
      val item = items[page]
      // Expanded Box(Modifier.fillMaxSize()) holding the video item and its impression tracker
      val fillModifier = Modifier.fillMaxSize()
      val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
      val compositeKeyHash = composer.compositeKeyHashCode
      val localMap = composer.currentCompositionLocalMap
      val modifier = composer.materializeModifier(fillModifier)
      val factory = ComposeUiNode.Constructor
      if (composer.applier !is Applier<*>) {
          invalidApplier()
      }
      // Must be balanced by endNode below; everything emitted in between becomes a child of this
      // node.
      composer.startReusableNode()
      // A new node is built only on first insertion; on recomposition the existing node is reused.
      if (composer.inserting) {
          composer.createNode(factory)
      } else {
          composer.useNode()
      }
      Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
      Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      // The key hash is written only on insertion or when the remembered value differs, so an
      // unchanged node is not updated again.
      if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
          composer.updateRememberedValue(compositeKeyHash)
          composer.apply((compositeKeyHash xor (compositeKeyHash ushr 32)).toInt(), setCompositeKeyHash) // the 64-bit key hash folded to an Int
      }
      Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
      // Flags are ((changed shl 3) and 0x70) or 8: changed 6 gives 48, stays 48 after the mask,
      // then becomes 56.
      ArtistVideoItem(item, controller, null, composer, changed shl 3 and 0x70 or 8)
      ImpressionTracker.track(item, null, composer, 8, 2) // ComposeImpression(item): the compiled-form tracker
      composer.endNode()
  }
}
