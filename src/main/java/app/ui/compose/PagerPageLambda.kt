/*
 * Emits one pager page as a column node holding a ribbon image followed by a card. The page index
 * comes from p2 and picks which page's text the card shows, while size feeds the card's dimension.
 * The column node is started and ended within the same call, so each call adds exactly one node.
 */
package app.ui.compose

import androidx.compose.runtime.Updater
import alignment.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.compose.content.Cards
import app.compose.render.Images
import app.coupon2.Composer
import gift.GiftDetailItem
import kr.zalnobex.me.idus.R
import lambdas.ComposableLambdas
import resources.PainterResources
import shape.Shapes
import ui.compose.actions.ComposeSizeModifiers
import ui.compose.actions.RatioModifiers

// One pager page: ribbon image above a card with the page's text.
class PagerPageLambda(val size: Float, val pageData: GiftDetailItem) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // p1 and p4 are unused; p2 must be the Int page index, which is also passed to
        // ItemTextLambda.
        val page = p2 as Int
        val composer = p3 as Composer
        // Children of the column are centered horizontally.
        val columnPolicy = androidx.compose.foundation.layout.b_2.a(
            androidx.compose.foundation.layout.a_2.c,
            Alignment.Companion.centerHorizontally,
            composer,
            48,
        )
        val keyHash = composer.compositeKeyHashCode
        // Folds the key hash's upper 32 bits into the lower ones before truncating to the Int used
        // for SetCompositeKeyHash.
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val locals = composer.currentCompositionLocalMap
        val companion = androidx.compose.ui.b_2.a_2.a
        val materialized = composer.materialize(companion)
        val constructor = ComposeUiNode.Constructor
        // Without an attached applier, error() throws before the node is started.
        if (composer.applier == null) {
            error("Invalid applier")
            throw NullPointerException()
        }
        composer.startReusableNode()
        // Creates the column node on first composition and reuses it on recomposition.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).update(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).update(locals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).update(materialized, ComposeUiNode.SetModifier)
        Images.image(
            PainterResources.painter(R.drawable.thumbnail_ribbon, 6, composer),
            "thumbnail_ribbon",
            null,
            null,
            null,
            0.0f,
            null,
            composer,
            56,
            124,
        )
        // The card's content is an ItemTextLambda for this page index, passed through
        // ComposableLambdas.remember under a fixed key.
        Cards.card(
            RatioModifiers.ratio(
                ComposeSizeModifiers.dimension(companion, size),
                1.0f,
            ),
            Shapes.rounded(20),
            null,
            null,
            null,
            ComposableLambdas.remember(-1922249440, ItemTextLambda(pageData, page), composer),
            composer,
            196614,
            28,
        )
        // Closes the column node; the image and the card above are its only children.
        composer.endNode()
        return Unit
    }
}
