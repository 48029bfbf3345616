/*
 * Converts one argument to one result, with the conversion picked by the id fixed at construction.
 * Each branch returns at once, and any id without a branch falls through to reading the list held
 * by an Items argument. Several ids only return Unit. The casts throw ClassCastException when the
 * argument has the wrong type.
 */
package app.text.mapping

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import app.logging2.AppLog
import app.util.Result2
import viralmodel.ViralEntry
import androidx.compose.ui.geometry.Rect
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotItem

class ConversionLambda(@JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (id) {
            0 -> {
                return Unit
            }
            1 -> {
                // The Int is widened to a Float component, so 3 becomes a one-component vector
                // holding 3.0.
                return AnimationVector1D((it as Int).toFloat())
            }
            2 -> {
                // Components v1 to v4 become left, top, right and bottom, the reverse of
                // MappingLambda id 2.
                return Rect(
                    (it as AnimationVector4D).v1,
                    it.v2,
                    it.v3,
                    it.v4
                )
            }
            3 -> {
                return (it as ChatbotItem).id
            }
            // 4: not handled (compose ui's own semantics-node traversal lambda).
            4 -> {
                return Unit
            }
            5 -> {
                return Unit
            }
            6 -> {
                return Unit
            }
            7 -> {
                return Unit
            }
            8 -> {
                return Unit
            }
            9 -> {
                val builder = SpannableStringBuilder()
                builder.append("• ")
                builder.append(it as String)
                // Copies the builder into an immutable spanned string, so later changes to the
                // builder don't reach the result.
                return SpannedString(builder)
            }
            10 -> {
                val productItemState = (it as ViralEntry).productItemState
                // Gives null when the entry has no product item state, and Unit after calling
                // postItemClick otherwise.
                return productItemState?.let { state ->
                    state.postItemClick()
                    Unit
                }
            }
            11 -> {
                return "• " + it as String
            }
            // Id 12 (an order-cancel reason): not handled; nothing builds ConversionLambda(12).
            13 -> {
                // Only a failure is logged; a success is ignored, and both cases return Unit.
                val response = it as Result2<*>
                if (response is Result2.Failure<*>) {
                    AppLog.logError(response.error)
                }
                return Unit
            }
        }
        // Reached by every id without a branch, such as 12 or 14, and throws if the argument isn't
        // an Items.
        return (it as Items<*>).items
    }
}
