package app.coupon.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.bulletlist.BulletListComponents
import app.color.ColorResource
import app.compose.content.OutlinedButtonContent
import app.compose.content.Shapes
import app.compose.form.Alignment
import app.compose.form.ComposableInputLambda
import ui.compose.actions.ComposeSizeModifiers
import app.compose.form.PaddingModifiers
import ui.compose.actions.Spacer
import ui.compose.actions.WeightModifier
import app.compose.render.DashedBorder
import app.coupon.model.CouponItem2
import app.coupon2.ComposeNodeHelpers
import theme.AppColors
import app.util.check.Preconditions
import androidx.compose.ui.platform.LocalContext
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.api.model.coupon.SentStatus
import unnamed.NodeUpdates

class CouponCardContent(
    @JvmField val item: CouponItem2,
    @JvmField val actions: AppColors,
    @JvmField val textColor: Long
) : ComposableInputLambda {

    /**
     * Coupon card: a padded column with optional badges, a row holding the discount, description
     * and image, then expiry and action areas.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val item = this.item
        val endDate = item.endDate
        val badges = item.badges
        val composer = p1 as Composer
        val changed = p2 as Int
        // Bit 0 of changed forces execution; (changed and 0x11) == 16 means no inputs changed, so
        // the body may be skipped.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifier = Modifier
            val paddedModifier = PaddingModifiers.padding(modifier, 16f)
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            val measurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
            val keyHash = composer.compositeKeyHashCode
            // Folds the 64-bit key hash to an Int by xoring its high half into the low half.
            val keyHashInt = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(paddedModifier)
            val constructor = ComposeUiNode.Constructor
            // Emitting a layout node needs an applier; without one composition cannot continue, so
            // it throws.
            if (composer.applier == null) {
                ComposeNodeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Node properties are set in the order measure policy, composition locals, key hash,
            // init, modifier, and the same order repeats for each nested node.
            ComposeNodeHelpers.set(composer, measurePolicy, setMeasurePolicy)
            val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            ComposeNodeHelpers.set(composer, localMap, setCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            ComposeNodeHelpers.setKeyHash(composer, keyHashInt, setKeyHash)
            val initNode = ComposeUiNode.Companion.h
            ComposeNodeHelpers.initNode(composer, initNode)
            val setModifier = ComposeUiNode.SetModifier
            ComposeNodeHelpers.set(composer, materialized, setModifier)
            // Each branch opens its own replace group so the slot table stays stable when badges
            // appear or disappear.
            if (!badges.isEmpty()) {
                composer.startReplaceGroup(-293103744)
                CouponComponents.wideBadgeRow(badges, composer, 0)
                Spacer.render(ComposeSizeModifiers.height(modifier, 10f), composer)
            } else {
                // The empty branch opens a group with the same key as the other empty branches in
                // this card.
                composer.startReplaceGroup(-297143199)
            }
            composer.endReplaceGroup()

            // Row: coupon information on the left, bordered image on the right.
            val fullWidth = ComposeSizeModifiers.fillMaxWidth(modifier, 1.0f)
            val measurePolicy2 = rowMeasurePolicy(Arrangement.f, Alignment.Top, composer, 54)
            val keyHash2 = composer.compositeKeyHashCode
            val keyHashInt2 = (keyHash2 xor (keyHash2 ushr 32)).toInt()
            val localMap2 = composer.currentCompositionLocalMap
            val materialized2 = composer.materialize(fullWidth)
            if (composer.applier == null) {
                ComposeNodeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeNodeHelpers.set(composer, measurePolicy2, setMeasurePolicy)
            ComposeNodeHelpers.set(composer, localMap2, setCompositionLocals)
            NodeUpdates.applyKeyHash(keyHashInt2, composer, setKeyHash, composer, initNode)
            ComposeNodeHelpers.set(composer, materialized2, setModifier)
            // The weight is a constant 1.0, so this check never fails here.
            if (!(1.0f > 0)) {
                Preconditions.failIllegalArgument("invalid weight; must be greater than zero")
            }
            // The left column takes all width left over after the spacer and the 56 dp image.
            val weight = WeightModifier(1.0f, true)
            val measurePolicy3 = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
            val keyHash3 = composer.compositeKeyHashCode
            val keyHashInt3 = (keyHash3 xor (keyHash3 ushr 32)).toInt()
            val localMap3 = composer.currentCompositionLocalMap
            val materialized3 = composer.materialize(weight)
            if (composer.applier == null) {
                ComposeNodeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeNodeHelpers.set(composer, measurePolicy3, setMeasurePolicy)
            ComposeNodeHelpers.set(composer, localMap3, setCompositionLocals)
            NodeUpdates.applyKeyHash(keyHashInt3, composer, setKeyHash, composer, initNode)
            ComposeNodeHelpers.set(composer, materialized3, setModifier)

            // Row: discount amount followed by its unit.
            val measurePolicy4 = rowMeasurePolicy(Arrangement.Start, Alignment.Bottom, composer, 48)
            val keyHash4 = composer.compositeKeyHashCode
            val keyHashInt4 = (keyHash4 xor (keyHash4 ushr 32)).toInt()
            val localMap4 = composer.currentCompositionLocalMap
            val materialized4 = composer.materialize(modifier)
            if (composer.applier == null) {
                ComposeNodeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeNodeHelpers.set(composer, measurePolicy4, setMeasurePolicy)
            ComposeNodeHelpers.set(composer, localMap4, setCompositionLocals)
            NodeUpdates.applyKeyHash(keyHashInt4, composer, setKeyHash, composer, initNode)
            ComposeNodeHelpers.set(composer, materialized4, setModifier)
            val couponId = item.couponId
            val styles = this.actions
            val textColor = this.textColor
            // The amount shown is item.couponId, drawn in the heading style.
            OutlinedButtonContent.Text(
                couponId, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                styles.headingStyle, composer, 0, 0, 131066
            )
            val spacing = 2f
            Spacer.render(ComposeSizeModifiers.width(modifier, spacing), composer)
            // Any discount type other than PERCENTAGE shows the currency unit.
            val unitText = if (item.discountType == DiscountType.PERCENTAGE) {
                composer.startReplaceGroup(90556995)
                val text = composer.consume(LocalContext).getString(R.string.percent)
                composer.endReplaceGroup()
                text
            } else {
                composer.startReplaceGroup(90658365)
                val text = composer.consume(LocalContext).getString(R.string.currency_unit)
                composer.endReplaceGroup()
                text
            }
            // Pads only the bottom by 2 dp, which nudges the unit up a little from the bottom
            // edge.
            val unitModifier = PaddingModifiers.paddingDefault(modifier, 0f, 0f, 0f, spacing, 7)
            OutlinedButtonContent.Text(
                unitText, unitModifier, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                styles.unitStyle, composer, 48, 0, 131064
            )
            // Closes the amount row; the description below still belongs to the weighted column.
            composer.endNode()
            val smallSpacing = 4f
            Spacer.render(ComposeSizeModifiers.height(modifier, smallSpacing), composer)
            // The description is limited to two lines.
            OutlinedButtonContent.Text(
                item.description, null, textColor, 0L, null, 0L, null, null, 0L, 2, false, 2, 0,
                styles.bodyStyle, composer, 0, 24960, 110586
            )
            // Closes the weighted column; the spacer and image that follow sit in the outer row.
            composer.endNode()
            Spacer.render(ComposeSizeModifiers.width(modifier, 8f), composer)
            // The image is loaded from item.title inside a 56 dp box with a 0.5 dp dashed border.
            BulletListComponents.Image(
                item.title, DashedBorder.border(
                    ComposeSizeModifiers.size(modifier, 56f),
                    0.5f,
                    ColorResource.resolve(composer, R.color.gray_d9),
                    Shapes.standard
                ), null, 0, 0, null, composer, 0, 60
            )
            // Closes the outer row; the remaining content is back in the padded top column.
            composer.endNode()
            val sectionSpacing = 10f
            Spacer.render(ComposeSizeModifiers.height(modifier, sectionSpacing), composer)
            // The expiry line and its spacer are left out when endDate is empty.
            if (endDate.length > 0) {
                composer.startReplaceGroup(-290629913)
                OutlinedButtonContent.Text(
                    endDate, null, ColorResource.resolve(composer, R.color.gray_999), 0L, null, 0L, null, null,
                    0L, 0, false, 0, 0, styles.captionStyle, composer, 0,
                    0, 131066
                )
                Spacer.render(ComposeSizeModifiers.height(modifier, smallSpacing), composer)
            } else {
                composer.startReplaceGroup(-297143199)
            }
            composer.endReplaceGroup()
            CouponComponents.unsignedShare(item, composer, 0)
            val isUsable = item.isUsable
            val sentStatus = item.sentStatus.status
            val link = item.link
            // The action area is shown for usable coupons with a label or expiry, or for pending coupons that are not usable.
            if (link.hasRedeemableLabel && isUsable || item.isExpired && isUsable || link.isGiftLabel && isUsable || sentStatus == SentStatus.PENDING && !isUsable) {
                composer.startReplaceGroup(-290163549)
                Spacer.render(ComposeSizeModifiers.height(modifier, sectionSpacing), composer)
                CouponComponents.javaUint(item, composer, 0)
            } else {
                composer.startReplaceGroup(-297143199)
            }
            composer.endReplaceGroup()
            // Closes the padded top column opened first, keeping the start and end node calls
            // balanced.
            composer.endNode()
        } else {
            // Nothing changed, so the previously emitted card is kept as is.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
