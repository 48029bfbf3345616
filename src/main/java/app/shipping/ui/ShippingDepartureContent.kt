/*
 * Renders one lazy-list row for the product at the given index: a thumbnail sized 64 and, when the
 * product has a selected day, that day passed to OutlinedButtonContent with a style from
 * TextStyle.a built from the artist text style and the gray_666 color. invoke follows the Compose
 * calling convention by hand. It folds the scope and index change checks into a bitmask and may
 * skip the whole body. Otherwise it opens a replace group, builds or reuses one layout node, and
 * sets its measure policy, locals, key hash and modifier. It then emits the children and closes
 * the node and the group in reverse order.
 */
package app.shipping.ui

import androidx.compose.runtime.Updater
import alignment.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.lazy.LazyItemScope
import ui.compose.ProductThumbnail
import dalvino.OutlinedButtonContent
import androidx.compose.ui.text.TextStyle
import app.coupon2.Composer
import kr.zalnobex.me.idus.R
import resources.ColorResource
import theme.AppColors
import ui.compose.actions.ColumnLayout
import ui.compose.actions.ComposeSizeModifiers

class ShippingDepartureContent(
    val products: List<ShippingDepartureProduct>,
    val artistInfo: AppColors,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Mask 6 covers scope and mask 0x30 covers index. When the caller set neither bit of a
        // pair, the composer check fills in 4 or 32 for changed and 2 or 16 for unchanged. For
        // example, changed 0 with an unchanged scope and a changed index gives 2 or 32, which is
        // 34.
        var bitmask = changed
        if ((bitmask and 6) == 0) {
            bitmask = bitmask or if (composer.changed(scope)) 4 else 2
        }
        if ((bitmask and 0x30) == 0) {
            bitmask = bitmask or if (composer.changed(index)) 32 else 16
        }
        // When composer.o declines, composer.skipToGroupEnd() runs instead and the whole body, including the
        // products lookup, is skipped.
        if (!composer.shouldExecute((bitmask and 0x93) != 146, bitmask and 1)) {
            composer.skipToGroupEnd()
            return
        }

        // The index must lie within products, or an IndexOutOfBoundsException is thrown.
        val product: ShippingDepartureProduct = products[index]

        // This replace group is closed by the last call, after endNode; the start and end must
        // stay paired or the slot table breaks.
        composer.startReplaceGroup(69969316)
        val measurePolicy = androidx.compose.foundation.layout.b_2.a(
            androidx.compose.foundation.layout.a_2.c,
            Alignment.a_2.n,
            composer,
            48,
        )
        val keyHash = composer.compositeKeyHashCode
        // XORs the high and low halves of the 64-bit key hash and keeps the low 32 bits, so
        // 0x0000000100000002 becomes 3.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.currentCompositionLocalMap
        val modifier = androidx.compose.ui.b_2.a_2.a
        val materializedModifier = composer.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        // Without composer.applier no node can be built, so this fails before any node work.
        if (composer.applier == null) {
            error("Invalid applier")
            throw NullPointerException()
        }
        // The order is fixed: the reusable node starts, then the node is created or reused, then
        // the Updater sets run, then the children, and endNode comes last.
        composer.startReusableNode()
        // composer.inserting chooses between creating the node with factory and calling composer.useNode().
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Updater.set applies a value only when the node is new or the value differs from the
        // stored one.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

        val imageModifier = ComposeSizeModifiers.size(modifier, 64f)
        ProductThumbnail(
            product.productImageUrl,
            2,
            imageModifier,
            null,
            0,
            0,
            null,
            composer,
            1573296,
            56,
        )

        val selectedDay = product.selectedDay
        // Both branches open a replace group with a distinct key, so the slot layout stays aligned
        // whether or not a day is present; the null branch emits nothing.
        if (selectedDay == null) {
            composer.startReplaceGroup(-1745282637)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1745282636)
            OutlinedButtonContent(
                selectedDay,
                ColumnLayout.padding(modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                TextStyle.a(
                    artistInfo.textStyle,
                    ColorResource.color(composer, R.color.gray_666),
                    0L,
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    16777214,
                ),
                composer,
                48,
                0,
                131068,
            )
            composer.endReplaceGroup()
        }

        composer.endNode()
        composer.endReplaceGroup()
    }
}
