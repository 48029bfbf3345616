package app.callbacks

import android.view.textclassifier.TextClassification
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import app.anniversary.ui.AnniversaryListUi
import app.anniversary.ui.ListItem
import app.compose.lambda.ActivityContent
import app.compose.lambda.CalendarDialogContent
import app.compose.render.ListHolder
import app.compose.render.ListHolderContent
import app.home.sale.SaleComposables
import pricedisplay.SaleSection
import theme.AppColors
import app.viral.ui.ProductListScreen
import app.dralaza.DralaZaDetailViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialog
import kr.zalnobex.me.idus.presentation.gift.detail.compose.GiftDetailContent
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUiModel
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity

class ComposeContentLambda2(
    @JvmField val kind: Int,
    @JvmField val value: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped; this overload builds the same object as the main constructor.
     */
    constructor(ignored: Int, kind: Int, value: Any?) : this(kind, value)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = Modifier
        val empty = androidx.compose.runtime.Composer.Empty
        val flags = p2 as Int
        when (kind) {
            0 -> {
                val onBackClick = value as Function0<*>
                val composer = p1 as androidx.compose.runtime.Composer
                // Content is emitted only when the flags show the input changed or a skip is not
                // allowed; otherwise the group is skipped.
                if (composer.shouldExecute((flags and 3) != 2, 1 and flags)) {
                    // Full-width box that takes the clicks and holds the close icon.
                    val fillModifier = modifier.fillMaxWidth(1.0f)
                    val boxModifier = e1.t_2.a(fillModifier, null, null, false, null, ClickCallback(4), 28)
                    val measurePolicy = k1.j.d(x2.c_2.a_2.e, false)
                    val keyHash = composer.compositeKeyHashCode
                    // The 64-bit key hash is folded to 32 bits by xor of its halves, as in (k xor
                    // (k ushr 32)).toInt().
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val factory = ComposeUiNode.Constructor
                    // A null applier makes layout node emission impossible, so it fails here
                    // instead of later.
                    if (composer.applier == null) {
                        error("Invalid applier")
                    }
                    composer.startReusableNode()
                    // While inserting, a new node is created from the factory; otherwise the
                    // current one is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, locals, key hash and modifier are written to the node in
                    // this order before the child content.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val painter = c4.c_2.a(R.drawable.handle_close, 6, composer)
                    val iconModifier = k1.x1_2.g(modifier, 48, 32)
                    val changed = composer.changed(onBackClick)
                    var onClick = composer.rememberedValue()
                    // The click handler is rebuilt only when onBackClick changes or nothing is
                    // remembered yet, so recompositions keep the same instance.
                    if (changed || onClick === empty) {
                        onClick = ClickHandler(0, onBackClick)
                        composer.updateRememberedValue(onClick)
                    }
                    e1.j0_2.a(
                        painter,
                        null,
                        e1.t_2.a(iconModifier, null, null, false, null, onClick as Function0<*>, 4),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        56,
                        120,
                    )
                    // Closes the node opened by composer.startReusableNode(); without it the group structure would
                    // not match.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val activity = value as VirtualAccountOrderActivity
                val composer = p1 as androidx.compose.runtime.Composer
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    app.delegate.ComposeSurface.Content(null, androidx.compose.runtime.internal.composableLambda(composer, 32677916, true, ActivityContent(1, activity)), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val holder = value as ListItem
                val composer = p1 as androidx.compose.runtime.Composer
                AnniversaryListUi.renderWatchingSection(holder, composer, recompose.ChangedFlags.update(1))
                return Unit
            }
            3 -> {
                val specHolder = value as ListHolder
                val composer = p1 as androidx.compose.runtime.Composer
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    app.delegate.ComposeSurface.Content(null, androidx.compose.runtime.internal.composableLambda(composer, -1627265583, true, ListHolderContent(0, specHolder)), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val typography = value as AppColors
                val composer = p1 as androidx.compose.runtime.Composer
                // The group opened here is ended before returning, and the style is returned
                // instead of Unit.
                composer.startReplaceGroup(-193889439)
                val style = typography.textStyle
                composer.endReplaceGroup()
                return style
            }
            5 -> {
                val activity = value as ReceivedGiftDetailActivity
                val composer = p1 as androidx.compose.runtime.Composer
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    GiftDetailContent(null, activity.viewModel.state, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val viewModel = value as DralaZaDetailViewModel
                val composer = p1 as androidx.compose.runtime.Composer
                ProductListScreen(viewModel, composer, recompose.ChangedFlags.update(1))
                return Unit
            }
            7 -> {
                val saleUnit = value as SaleUiModel.SaleUnit
                val composer = p1 as androidx.compose.runtime.Composer
                SaleComposables.SaleUnitContent(saleUnit, composer, recompose.ChangedFlags.update(1))
                return Unit
            }
            8 -> {
                val contentSection = value as ComposableLambdaImpl
                val composer = p1 as androidx.compose.runtime.Composer
                SaleSection.ContentBox(contentSection, composer, recompose.ChangedFlags.update(7))
                return Unit
            }
            9 -> {
                val dialog = value as ShippingDateCalendarDialog
                val composer = p1 as androidx.compose.runtime.Composer
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    var rememberedState = composer.rememberedValue()
                    // dialog.dateState is stored only on first composition; later passes keep the
                    // remembered instance even if the dialog's field changes.
                    if (rememberedState === empty) {
                        rememberedState = dialog.dateState
                        composer.updateRememberedValue(rememberedState)
                    }
                    val dateState = rememberedState as j2.d1_2
                    f2.b4_2.a(
                        k1.k1_2.g(modifier.fillMaxWidth(1.0f), 24, 0.0f, 2),
                        s1.f_2.b(4),
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        androidx.compose.runtime.internal.composableLambda(composer, 1455859991, true, CalendarDialogContent(dialog, 5, dateState)),
                        composer,
                        12582918,
                        124,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Label of the classification's default action.
                val textClassification = value as TextClassification
                val composer = p1 as androidx.compose.runtime.Composer
                composer.startReplaceGroup(950061013)
                // A null label becomes the string "null" through toString().
                val label: CharSequence? = textClassification.label
                val text = label.toString()
                composer.endReplaceGroup()
                return text
            }
        }
    }
}
