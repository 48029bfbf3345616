package app.callbacks

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.Saver
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.logging2.AppLog
import app.util.Optional2
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.Option
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import detailtype.DetailViewItem

/** Single-argument function whose behaviour is selected by [kind]. */
class MultiLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The result type depends on kind; a wrong argument type throws ClassCastException rather than
     * returning null.
     */
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only checks the type; the value is discarded.
                it as Int
                Unit
            }

            // kind 1 has no branch: compose-animation's own Offset VectorConverter lambda (AnimationVector2D -> Offset), merged in by R8.

            2 -> it as Int
            // kind 3 has no branch: a library type predicate over a shrunk class (r3.v_2), merged in by R8.

            // kind 4 has no branch: compose-ui-text's own AnnotatedString Saver restore lambda (internal), merged in by R8.

            5 -> if (it == false) {
                // false stands for an unspecified unit
                TextUnit.Unspecified
            } else {
                // saved form is [value, type]
                val list = it as List<Any>
                // The first entry must be a non-null Float or the cast throws.
                val value = (list[0] as Float?)!!
                val typeValue = list[1]
                val type = if (typeValue != null) {
                    (TextUnitType.Saver as Saver<TextUnitType, Any>).restore(typeValue) as TextUnitType
                } else {
                    null
                }
                // A null type in the saved list fails here with NullPointerException.
                TextUnit(value, type!!)
            }

            6 -> (it as Option).optionName
            7 -> {
                (it as GraphicsLayerScope).clip = false
                Unit
            }

            // Prefixes the string with an asterisk, e.g. "Name" becomes "*Name".
            8 -> "*" + (it as String)
            // kind 9 has no branch: compose-runtime's shrunk holder callback (j2.f1_2.a_2), merged in by R8.

            10 -> {
                val item = it as DetailViewItem
                // True for comments and their replies alike; all other view types give false.
                item.viewType2 == DetailViewType.PRODUCT_COMMENT_ITEM ||
                    item.viewType2 == DetailViewType.PRODUCT_COMMENT_ITEM_REPLY
            }

            11 -> Optional2(it)
            12 -> {
                AppLog.error("KinesisEventLogger", it as Throwable)
                Unit
            }

            13 -> {
                it as androidx.compose.ui.layout.Placeable.PlacementScope
                Unit
            }

            // 14 has no branch: a field read of push.PushRegistrationResult.registerPushNotificationError; nothing
            // builds MultiLambda(14).
            15 -> it as Long
            16 -> (it as Items<*>).items
            17 -> {
                AppLog.recordException(it as Throwable)
                Unit
            }

            else -> {
                it as CorruptionException
                AppLog.log("NotificationDataStore corrupted")
                // The data store is reset to empty preferences rather than failing to read.
                emptyPreferences()
            }
        }
    }
}
