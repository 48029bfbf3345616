/*
 * Dispatches on id to one of three composable bodies, each casting the stored argument and the
 * three call arguments to the types its case needs. Case 0 fills the available space with an
 * orange background. Case 1 emits a full-width Box layout node with 16 dp side padding that holds
 * a cropped 76 by 60 dp network image from the given URL. Any other id shows a banner image that
 * fills its parent. In every case the second call argument is cast to the Composer and the third
 * to the changed flags, so callers must pass them in that order.
 */
package app.calendar

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.gift.model.GiftBanner
import image.NetworkImage as RemoteImage
import kr.zalnobex.me.idus.R
import theme.colorResourceOf

/**
 * id picks the case in invoke, and arg1 carries that case's single input: a Context for 0, an
 * image URL for 1, and a GiftBanner otherwise; a mismatched pair fails with ClassCastException at
 * the first cast.
 */
class BannerContent(
    private val id: Int,
    private val arg1: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        return when (id) {
            0 -> {
                // The Context is used only to resolve the orange color resource.
                val context = arg1 as Context
                o1 as AnimatedVisibilityScope
                val composer = o2 as Composer
                o3 as Int
                val fill: @Composable () -> Unit = {
                    Box(Modifier.fillMaxSize().background(colorResourceOf(context, R.color.orange_500), RectangleShape))
                }
                @Suppress("UNCHECKED_CAST")
                (fill as (Composer, Int) -> Unit)(composer, 0)
                Unit
            }
            1 -> {
                val imageUrl = arg1 as String
                o1 as AnimatedVisibilityScope
                val composer = o2 as Composer
                o3 as Int
                val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                // Top-start alignment, with false so the child is measured without the Box's
                // minimum constraints being passed on to it.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // Emitting a layout node needs an applier; invalidApplier throws when none is
                // attached.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // A new node is created only while the composer is inserting; on recomposition the
                // existing node is reused, and the Updater setters below apply only values that
                // differ from the stored ones.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                updater.set(materialized, ComposeUiNode.SetModifier)
                val greetingImage: @Composable () -> Unit = {
                    RemoteImage(imageUrl, Modifier.width(76.dp).height(60.dp), ContentScale.Crop, "greeting Image")
                }
                @Suppress("UNCHECKED_CAST")
                (greetingImage as (Composer, Int) -> Unit)(composer, 0)
                // endNode closes the node opened by startReusableNode, after the image has been
                // emitted, so the image becomes the Box's child.
                composer.endNode()
                Unit
            }
            else -> {
                val banner = arg1 as GiftBanner
                o1 as ColumnScope
                val composer = o2 as Composer
                val changed = o3 as Int
                // The body is skipped only when the masked flags equal 16 (bit 4 set, force bit 0
                // clear) and the composer allows skipping; for example, changed = 0x10 may skip,
                // while 0x11 or 0 always runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The content scale keeps its default (crop).
                    val bannerImage: @Composable () -> Unit = {
                        RemoteImage(banner.imageUrl, Modifier.fillMaxSize(), contentDescription = banner.title)
                    }
                    @Suppress("UNCHECKED_CAST")
                    (bannerImage as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    // Skipping keeps the banner composed earlier in this group.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
