/*
 * Builds three pieces of Compose UI: a product card, a pull-to-refresh indicator and a
 * shipping-option card. Which one `invoke` draws depends on `caseIndex`. The `payload` and `extra`
 * values are cast to the types that case expects. Each layout node is opened with
 * `startReusableNode`, configured through `Updater` calls, filled with children and closed with
 * `endNode` in reverse nesting order. Conditional children sit inside replace groups with distinct
 * keys, so the composer can match slots when a condition flips.
 */
package app.ui

import androidx.compose.runtime.Updater
import androidx.compose.ui.platform.LocalContext

import alignment.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import callbacks.Callback
import checks.InlineChecks
import font.FontWeights
import app.compose.render.Background2
import app.viral.ui.ProductImage
import kr.zalnobex.me.idus.R
import androidx.compose.foundation.layout.BoxScope
import layout.LayoutWeight
import layout.PaddingModifiers
import layout.SizeModifiers
import ui.compose.actions.Spacer
import material.TextComposables
import app.product.ui.ProductItemState
import refresh.RefreshIndicatorDefaults
import refresh.RefreshState
import resources.ColorResource
import androidx.compose.runtime.Composer
import runtime.MutableStateHolder
import runtime.StateHolder
import shipping.OptionState
import app.shipping.ui.ShippingCard
import app.shipping.ui.ShippingComposablesKt
import androidx.compose.ui.text.TextStyle
import theme.AppColors
import java.text.NumberFormat
import java.util.Locale

class CardContentLambda(
    val payload: Any,
    val caseIndex: Int,
    val extra: Any
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Case 0 draws the product card and case 1 the refresh indicator; every other value, negative
     * ones included, falls through to the shipping card. A `payload` or `extra` of the wrong type
     * for the chosen case throws `ClassCastException` at the casts that follow.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (caseIndex) {
            0 -> return invoke0(scope, composer, changed)
            1 -> return invoke1(scope, composer, changed)
            else -> return invoke2(scope, composer, changed)
        }
    }

    // Product card: image on the left, title and price row on the right.
    private fun invoke0(scope: Any?, `$composer`: Any?, `$changed`: Any?): Unit {
        val state0 = payload as ProductItemState
        val styles0 = extra as AppColors
        val composer0 = `$composer` as Composer
        val dirty = `$changed` as Int
        // With dirty = 16, (16 and 0x11) is 16, so the first argument is false and the composer
        // may skip the body via `skipToGroupEnd`. With dirty = 0 or 17 the body always runs.
        if (composer0.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
            val modifier0 = Modifier
            val rowModifier = SizeModifiers.fillMaxWidth(modifier0, 1.0f)
            val rowArrangement = androidx.compose.foundation.layout.a_2.a
            val centerVertically = Alignment.Companion.CenterVertically
            val rowPolicy = androidx.compose.foundation.layout.i_2.a(rowArrangement, centerVertically, composer0, 48)
            val rowHash = composer0.compositeKeyHashCode
            // Folds the 64-bit key hash into an `Int` by xor-ing the high half into the low half.
            // For example, 0x1_0000_0002 xor 0x1 gives 0x1_0000_0003, whose low 32 bits are 3.
            val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
            val rowLocals = composer0.currentCompositionLocalMap
            val rowMaterialized = composer0.materialize(rowModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Stops with an `IllegalStateException` when the composer has no applier to create or
            // reuse nodes with.
            if (composer0.applier == null) {
                error("Invalid applier")
                throw NullPointerException()
            }
            composer0.startReusableNode()
            // On first composition a new UI node is created from `nodeFactory`; on recomposition
            // the existing node at this position is reused and only the changed values are set.
            if (composer0.inserting) {
                composer0.createNode(nodeFactory)
            } else {
                composer0.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Measure policy, locals, key hash and modifier are applied in this order for every
            // node in this file; the row uses setCompositeKeyHash plus applyNodeCallback while
            // nested nodes set it together with the deactivated-node check.
            Updater<ComposeUiNode>(composer0).set(rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer0).set(rowLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer0).set(rowKeyHash, setKeyHash)
            val nodeCallback = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer0).reconcile(nodeCallback)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer0).set(rowMaterialized, setModifier)
            val imageModifier = SizeModifiers.size(modifier0, 76f)
            // The image has a fixed 76×76 size and takes the first slot of the row, so the text
            // column gets only the remaining width.
            ProductImage.show(state0.image, imageModifier, null, 0, 0, null, composer0, 196656, 28)
            // `LayoutWeight` accepts only positive weights. With 1.0 and fill set to true, the
            // column takes all the width the row has left after the image.
            if (!(1.0f > 0.0)) {
                InlineChecks.throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            val columnModifier = PaddingModifiers.symmetricPadding(LayoutWeight(1.0f, true), 12f, 0.0f, 2)
            val columnPolicy = androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.layout.a_2.c,
                Alignment.Companion.Start, composer0, 0
            )
            val columnHash = composer0.compositeKeyHashCode
            val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
            val columnLocals = composer0.currentCompositionLocalMap
            val columnMaterialized = composer0.materialize(columnModifier)
            if (composer0.applier == null) {
                error("Invalid applier")
                throw NullPointerException()
            }
            composer0.startReusableNode()
            if (composer0.inserting) {
                composer0.createNode(nodeFactory)
            } else {
                composer0.useNode()
            }
            Updater<ComposeUiNode>(composer0).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer0).set(columnLocals, setLocals)
            Updater<ComposeUiNode>(composer0).set(columnKeyHash, setKeyHash)
            Updater<ComposeUiNode>(composer0).reconcile(nodeCallback)
            Updater<ComposeUiNode>(composer0).set(columnMaterialized, setModifier)
            TextComposables.text(
                state0.title, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 2, 0,
                TextStyle.copy(
                    styles0.titleStyle, ColorResource.colorResource(composer0, R.color.color_333),
                    0L, null, null, 0L, 0L, null, null, 16777214
                ),
                composer0, 0, 24960, 110590
            )
            val gap = 4f
            // Gives the price row 4 of top spacing below the title.
            val priceRowModifier = PaddingModifiers.padding(modifier0, 0.0f, gap, 0.0f, 0.0f, 13)
            val priceRowPolicy = androidx.compose.foundation.layout.i_2.a(rowArrangement, centerVertically, composer0, 48)
            val priceRowHash = composer0.compositeKeyHashCode
            val priceRowKeyHash = (priceRowHash xor (priceRowHash ushr 32)).toInt()
            val priceRowLocals = composer0.currentCompositionLocalMap
            val priceRowMaterialized = composer0.materialize(priceRowModifier)
            if (composer0.applier == null) {
                error("Invalid applier")
                throw NullPointerException()
            }
            composer0.startReusableNode()
            if (composer0.inserting) {
                composer0.createNode(nodeFactory)
            } else {
                composer0.useNode()
            }
            Updater<ComposeUiNode>(composer0).set(priceRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer0).set(priceRowLocals, setLocals)
            Updater<ComposeUiNode>(composer0).set(priceRowKeyHash, setKeyHash)
            Updater<ComposeUiNode>(composer0).reconcile(nodeCallback)
            Updater<ComposeUiNode>(composer0).set(priceRowMaterialized, setModifier)
            if (state0.isDiscounted) {
                // The discounted and plain branches use different group keys. A change in
                // `isDiscounted` then replaces the discount text's slots instead of mixing them
                // with the empty branch.
                composer0.startReplaceGroup(-833621672)
                val discountModifier = PaddingModifiers.padding(modifier0, 0.0f, 0.0f, gap, 0.0f, 11)
                // A `discountRate` of 15 renders as "15%", with 4 of end padding that separates it
                // from the price.
                val discountText = "${state0.discountRate}%"
                val discountStyle = TextStyle.copy(
                    styles0.emphasisStyle, ColorResource.colorResource(composer0, R.color.color_ff4b50),
                    0L, null, null, 0L, 0L, null, null, 16777214
                )
                TextComposables.text(
                    discountText, discountModifier, 0L, 0L, FontWeights.STRONG, 0L, null, null, 0L, 0, false, 0, 0,
                    discountStyle, composer0, 1572912, 0, 131004
                )
            } else {
                composer0.startReplaceGroup(-856420374)
            }
            // Closes whichever replace group was started above, so both branches leave the group
            // stack balanced.
            composer0.endReplaceGroup()
            val price = state0.price
            // Uses US grouping regardless of device locale. A price of 12000 renders as "12,000"
            // and 12000.5 as "12,000.5".
            val formattedPrice = NumberFormat.getInstance(Locale.US).format(price.toDouble())
            TextComposables.text(
                formattedPrice, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                TextStyle.copy(
                    styles0.emphasisStyle, ColorResource.colorResource(composer0, R.color.color_333),
                    0L, null, null, 0L, 0L, null, null, 16777214
                ),
                composer0, 0, 0, 131070
            )
            // The currency unit is a separate text after the price, read from the current
            // `Context`'s resources.
            TextComposables.text(
                composer0.consume(LocalContext).getString(R.string.currency_unit), null, 0L, 0L,
                null, 0L, null, null, 0L, 0, false, 0, 0,
                TextStyle.copy(
                    styles0.captionStyle, ColorResource.colorResource(composer0, R.color.color_333),
                    0L, null, null, 0L, 0L, null, null, 16777214
                ),
                composer0, 0, 0, 131070
            )
            // Closes the price row, then the column, then the outer row. The count and order must
            // match the three `startReusableNode` calls above.
            composer0.endNode()
            composer0.endNode()
            composer0.endNode()
        } else {
            composer0.skipToGroupEnd()
        }
        return Unit
    }

    // Pull-to-refresh indicator aligned to the top centre of the box.
    private fun invoke1(scope: Any?, `$composer`: Any?, `$changed`: Any?): Unit {
        val refreshState = payload as RefreshState
        val refreshing: StateHolder = extra as MutableStateHolder
        val boxScope = scope as BoxScope
        val composer1 = `$composer` as Composer
        var dirty = `$changed` as Int
        // Only when the caller has not already decided (bits 1–2 are 0) is `boxScope` compared,
        // setting 4 if it changed and 2 if not.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer1.changed(boxScope)) 4 else 2
        }
        // An unchanged scope with dirty = 16 gives 18, and 18 and 0x13 is 18, so skipping is
        // allowed. A changed scope gives 20, and 20 and 0x13 is 16, so the indicator is redrawn.
        if (composer1.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val defaults = RefreshIndicatorDefaults.INSTANCE
            // Reads the holder's value during composition. The value must be a `Boolean`, or the
            // cast throws.
            val isRefreshing = refreshing.value as Boolean
            // Only works inside a `Box`, which is why the scope is cast to `BoxScope` above. The
            // indicator is pinned to the top centre of that box.
            val indicatorModifier = boxScope.align(Modifier, Alignment.Companion.TopCenter)
            val indicatorColor = ColorResource.colorResource(composer1, R.color.point_color01)
            defaults.indicator(
                refreshState, isRefreshing, indicatorModifier,
                ColorResource.colorResource(composer1, R.color.white), indicatorColor, 0.0f, composer1, 0, 32
            )
        } else {
            composer1.skipToGroupEnd()
        }
        return Unit
    }

    // Shipping card: header, selected option and an optional list of further options.
    private fun invoke2(scope: Any?, `$composer`: Any?, `$changed`: Any?): Unit {
        val card = payload as ShippingCard
        @Suppress("UNCHECKED_CAST")
        val onOptionSelected = extra as (Any?) -> Any?
        val composer2 = `$composer` as Composer
        val dirty = `$changed` as Int
        if (composer2.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
            val columnPolicy = androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.layout.a_2.c,
                Alignment.Companion.Start, composer2, 0
            )
            val columnHash = composer2.compositeKeyHashCode
            val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
            val columnLocals = composer2.currentCompositionLocalMap
            val modifier0 = Modifier
            // The column uses the bare `Modifier`, so its size comes from its children and the
            // parent's constraints.
            val columnMaterialized = composer2.materialize(modifier0)
            val nodeFactory = ComposeUiNode.Constructor
            if (composer2.applier == null) {
                error("Invalid applier")
                throw NullPointerException()
            }
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(nodeFactory)
            } else {
                composer2.useNode()
            }
            Updater<ComposeUiNode>(composer2).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer2).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer2).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer2).set(columnMaterialized, ComposeUiNode.SetModifier)
            ShippingComposablesKt.header(0, null, composer2, card.title, card.description)
            // Reads the currently selected option from the card's state holder. That value must be
            // an `OptionState`.
            val selected = card.selectedOption.value as OptionState
            // The click callback is rebuilt only when `onOptionSelected` or the `card` instance
            // changes, or when nothing is stored yet. Otherwise `optionRow` keeps getting the same
            // remembered object across recompositions.
            val invalid = composer2.changed(onOptionSelected) or composer2.changedInstance(card)
            var onClick = composer2.rememberedValue()
            if (invalid || onClick == Composer.Companion.Empty) {
                onClick = Callback(onOptionSelected, 5, card)
                composer2.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            ShippingComposablesKt.optionRow(selected, onClick as Function0<Unit>, null, composer2, 0)
            val extraOptions = card.extraOptions
            // The outer group wraps the whole conditional, and the inner keys tell the empty and
            // non-empty branches apart.
            composer2.startReplaceGroup(2021131126)
            // With no extra options, neither the divider nor the list is emitted.
            if (!(extraOptions.items as Collection<*>).isEmpty()) {
                composer2.startReplaceGroup(-1735693929)
                // Draws a full-width, 4-high divider in `color_f5f5f5` between the selected option
                // and the extra list.
                Spacer.emit(
                    Background2.background(
                        SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier0, 1.0f), 4f),
                        ColorResource.colorResource(composer2, R.color.color_f5f5f5),
                        androidx.compose.ui.graphics.RectangleShape
                    ),
                    composer2
                )
                ShippingComposablesKt.optionList(extraOptions, null, composer2, 0)
            } else {
                composer2.startReplaceGroup(-1747398816)
            }
            composer2.endReplaceGroup()
            composer2.endReplaceGroup()
            // Closes the column node opened for this card; it is the only node this case starts.
            composer2.endNode()
        } else {
            composer2.skipToGroupEnd()
        }
        return Unit
    }
}
