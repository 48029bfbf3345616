/*
 * Composes one page of an endless pager. It picks the item for the page index and emits a reusable
 * layout node with a cached top-start box measure policy. It then renders the item inside that
 * node, tracks its impression and closes the node.
 */
package app.ui.lambda

import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import impression.ImpressionTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import layout.BoxMeasurePolicies
import ui.compose.actions.ComposeSizeModifiers
import kr.zalnobex.me.idus.presentation.home.recommend.item.dralaza.DralaZaItem

class DralaZaPagerPage(
    val items: List<DralaZaItemViewModel>,
    val pageCount: Int,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // The casts throw ClassCastException unless p2 is an Int page index and p3 is the
        // Composer.
        p2 as Int
        p3 as Composer
        // the pager is endless, so the page index wraps around the item list
        val item = items[p2 % pageCount]
        val modifier = ComposeSizeModifiers.fillWhole
        val measurePolicy = BoxMeasurePolicies.cached(Alignment.TopStart, false)
        val keyHash = p3.compositeKeyHashCode
        // Folds the 64-bit hash into an Int: 0x100000002 xor 1 gives 0x100000003, which truncates
        // to 3.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = p3.currentCompositionLocalMap
        val materializedModifier = p3.materialize(modifier)
        val constructor = ComposeUiNode.Constructor
        if (p3.applier == null) {
            error("Invalid applier")
        }
        // Paired with endNode below; a node is created only while inserting, otherwise the
        // existing one is reused.
        p3.startReusableNode()
        if (p3.inserting) {
            p3.createNode(constructor)
        } else {
            p3.useNode()
        }
        Updater<ComposeUiNode>(p3).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(p3).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(p3).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(p3).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(p3).set(materializedModifier, ComposeUiNode.SetModifier)
        val page: @Composable () -> Unit = { DralaZaItem(item, modifier) }
        @Suppress("UNCHECKED_CAST")
        (page as (Composer, Int) -> Unit)(p3, 0)
        ImpressionTracker.track(item, null, p3, 0, 2)
        p3.endNode()
        return Unit
    }
}
