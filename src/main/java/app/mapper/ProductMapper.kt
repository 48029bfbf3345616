package app.mapper

import androidx.cardview.widget.CardView
import app.listitem3.AnniversaryCard
import app.collect.DialogUtils
import app.event3.EntityEventListener
import app.measurement.ValueProducer
import app.util3.toBooleanOrFalse
import cardview.CardViewDelegate
import cardview.CardViewMath
import cardview.RoundRectDrawable
import com.google.android.gms.internal.measurement.ea_2
import com.google.android.gms.internal.measurement.fa_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.o9_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.internal.measurement.z8_2
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.api.model.anniversary.LabelType
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProduct
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import engraving.EngravingStyle
import kotlin.math.ceil

class ProductMapper(val viewType: Int) : ValueProducer<Any?> {

    companion object {

        /**
         * Missing fields become 0L or empty strings, so the card holds no null text. The highlight
         * flag is true only for a HIGHLIGHT label.
         */
        fun toAnniversaryCard(item: AnniversaryItem, viewType: Int, listener: EntityEventListener): AnniversaryCard {
            val remainDayLabel = item.remainDayLabel
            return AnniversaryCard(
                    viewType,
                    item.referenceId ?: 0L,
                    item.referenceType ?: "",
                    item.occasionId,
                    item.displayDate ?: "",
                    remainDayLabel?.type == LabelType.HIGHLIGHT,
                    remainDayLabel?.label ?: "",
                    item.title ?: "",
                    item.imageUrl ?: "",
                    item.referenceType == "FRIEND_BIRTHDAY",
                    listener
            )
        }

        /**
         * The sale flag comes from saleRate. A null or 0 rate gives false with rate 0, while 15
         * gives true with rate 15.
         */
        fun ZalnoTraProduct.toProductItem(): EngravingStyle {
            return EngravingStyle(
                    uuid ?: "",
                    name ?: "",
                    thumbImageUrl ?: "",
                    isFavorite.toBooleanOrFalse(),
                    (saleRate ?: 0) > 0,
                    saleRate ?: 0,
                    priceSale ?: 0.0,
                    DialogUtils.mapPriceInfo(priceInfo),
                    logProperty
            )
        }

        /**
         * Unlike the gift-shop mapping, uuid and productName are passed without defaults, and no
         * sale-rate fields are set.
         */
        fun ProductsResponse.toProductItem(): EngravingStyle {
            return EngravingStyle(
                    uuid,
                    productName,
                    thumbImageUrl ?: "",
                    isFavorite.toBooleanOrFalse(),
                    DialogUtils.mapPriceInfo(priceInfo),
                    logProperty,
                    artistName
            )
        }

        // The delegate is CardView's own implementation, which holds the background drawable.
        fun getBackground(nonHybrid: CardViewDelegate): RoundRectDrawable {
            return (nonHybrid as CardView.a).a as RoundRectDrawable
        }
    }

    // Each viewType reads a different measurement flag value.
    override fun produce(): Any? {
        // Any viewType outside 2 to 7, including 0, falls through to the else branch.
        return when (viewType) {
            2 -> {
                (j8_2.b.get() as n8_2).r()
            }
            3 -> {
                (j8_2.b.get() as n8_2).C()
            }
            4 -> {
                (ma_2.b.get() as ka_2).zza()
            }
            5 -> {
                (o9_2.b.get() as r9_2).zza()
            }
            6 -> {
                (q8_2.b.get() as t8_2).zza().toInt()
            }
            7 ->{
                (fa_2.b.get() as ea_2).g()
            }
            else -> {
                (w8_2.b.get() as z8_2).g()
            }
        }
    }

    /**
     * Syncs the background with the radius and the card's padding flags, then recomputes the
     * shadow padding.
     */
    fun applyCardRadius(delegate: CardViewDelegate, radius: Float) {
        val background = getBackground(delegate)
        // The outer instance of CardView's delegate is the card itself.
        val view = (delegate as CardView.a).`this$0`
        val useCompatPadding = view.useCompatPadding
        val preventCornerOverlap = view.preventCornerOverlap
        // Padding is rebuilt and the drawable invalidated only when one of the three values
        // changed, which avoids needless redraws.
        if (radius != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.radius = radius
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updatePadding(null)
            background.invalidateSelf()
        }

        // Without compat padding, no shadow space is reserved, so all four insets are zero.
        if (!view.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        // These are read after the update above, so they use the new radius.
        val currentRadius = (getBackground(delegate).radius)
        val shadowSize = (getBackground(delegate).shadowSize)

        // Rounded up so a fractional shadow never gets clipped; for example, 3.2 becomes 4. Left
        // and right share the horizontal value, and top and bottom share the vertical one.
        val horizontal = ceil(CardViewMath.horizontalPadding(currentRadius, shadowSize, view.preventCornerOverlap))
        val vertical = ceil(CardViewMath.verticalPadding(currentRadius, shadowSize, view.preventCornerOverlap))
        delegate.setShadowPadding(horizontal.toInt(), vertical.toInt(), horizontal.toInt(), vertical.toInt())
    }
}
