/*
 * Acts as one function object whose behaviour is picked by the kind given to the constructor and
 * applied to every argument passed to invoke. Each branch casts its argument to the type that kind
 * expects. It then converts it, unwraps a field, restores a saved value from a list, draws through
 * a draw scope, or returns an RxJava source in place of an error. Several branches only cast and
 * return Unit. The only state is kind, and a null or wrongly typed argument throws at the cast.
 */
package app.callbacks

import android.content.Context
import android.content.ContextWrapper

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.Saver
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand

import detailtype.DetailViewItem
import androidx.emoji2.text.EmojiCompat
import app.util.Result2 as DomainResult
import androidx.compose.ui.text.input.TextFieldValue

import kr.zalnobex.me.idus.api.model.artist.video.ArtistVideoResponse
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.intro.IntroResponse
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.survey.SurveyInfo
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/**
 * kind is never checked at construction, and every invoke dispatches on it again; any value
 * without its own branch, including negatives and values above 26, reaches the final branch.
 */
class CompletableMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Branches that cast and then return Unit only test the argument's type: a null or
            // differently typed p1 throws here, and nothing else happens.
            p1 as Int
            Unit
        }
        1 -> {
            p1 as Long
            Unit
        }
        2 -> {
            // A Size of 100 by 40 gives a vector with first component 100 and second component 40.
            val size = p1 as Size
            AnimationVector2D(size.width, size.height)
        }
        // Negating Int.MIN_VALUE overflows back to Int.MIN_VALUE; any other value, such as 24,
        // just flips to -24.
        3 -> -(p1 as Int)
        4 -> p1 as SurveyInfo
        5 -> {
            p1 as GraphicsLayerScope
            Unit
        }
        6 -> {
            (p1 as ContentDrawScope).drawContent()
            Unit
        }
        // 7 has no branch: a compose-ui semantics block setting one boolean property through the
        // shrunk key SemanticsProperties.l; nothing in the app builds CompletableMapper(7).
        8 -> {
            p1 as Throwable
            // The throwable is not inspected; the error is replaced by a Single that emits an
            // ArtistVideoResponse built from two nulls.
            io.reactivex.Single.just(ArtistVideoResponse(null, null))
        }
        9 -> {
            // Restores a Shadow from its saved list form: color, offset, blur radius.
            val list = p1 as List<Any?>
            // A null color slot ends in a NullPointerException at the !! below, false stands for
            // Color.Unspecified, and any other value must be an Int packed as ARGB.
            val savedColor = list[0]
            val color = (if (savedColor != null) {
                if (savedColor == false) Color.Unspecified else Color(savedColor as Int)
            } else {
                null
            })!!
            val savedOffset = list[1]
            val offset = (if (savedOffset != null) {
                (Offset.Saver as Saver<Offset, Any>).restore(savedOffset) as Offset
            } else {
                null
            })!!
            // The blur radius must be a non-null Float; a list shorter than three entries fails at
            // indexing before this point.
            val blurRadius = (list[2] as Float?)!!
            Shadow(color, offset, blurRadius)
        }
        // 10, 11 have no branch: compose-ui text Saver restore lambdas (an Int back to a text style value class), merged in by R8.
        12 -> {
            val scope = p1 as ContentDrawScope
            // x stays unbounded both ways and y runs from 0 downward, so only drawing above the
            // node's top edge is cut off.
            scope.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE) {
                scope.drawContent()
            }
            Unit
        }
        13 -> {
            p1 as DomainResult<*>
            Unit
        }
        14 -> {
            p1 as DomainResult<*>
            Unit
        }
        15 -> (p1 as DetailViewItem).viewType2 == DetailViewType.PRODUCT_REVIEW_ITEM
        // A null payload passes through as null, while a payload of another type throws.
        16 -> (p1 as Item<*>).item as OrderDetailMetadataResponse?
        17 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        18 -> {
            val context = p1 as Context
            // Only one level is unwrapped: a wrapper around another wrapper yields the inner
            // wrapper, and a plain Context yields null.
            if (context is ContextWrapper) context.baseContext else null
        }
        19 -> {
            p1 as DomainResult<*>
            Unit
        }
        20 -> (p1 as Pair<*, *>).first as String?
        // 21 has no branch: a view-model initializer of app.state.SavedStateScreen.StateViewModel; nothing builds
        // CompletableMapper(21).
        22 -> {
            // Deletes back to the start of the preceding character, keeping emoji sequences whole.
            val holder = p1 as TextFieldValue
            val text = holder.annotatedString.text
            val end = holder.selection.end
            val precedingOffset: Int
            // With the cursor at offset 0 there is nothing before it, so precedingOffset becomes
            // -1 and the branch returns null instead of a command.
            if (end > 0) {
                val emojiCompat = if (EmojiCompat.isConfigured() && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                    EmojiCompat.get()
                } else {
                    null
                }
                if (emojiCompat == null) {
                    // Stepping back one code point keeps a surrogate pair together: for text "ab"
                    // followed by a two-unit character, with end 4 the result is 2.
                    precedingOffset = Character.offsetByCodePoints(text, end, -1)
                } else {
                    // getEmojiStart checks the unit just before the cursor; a negative result
                    // means no emoji covers it, and the code-point step is used instead.
                    val emojiStart = emojiCompat.getEmojiStart(text, end - 1)
                    precedingOffset = if (emojiStart < 0) Character.offsetByCodePoints(text, end, -1) else emojiStart
                }
            } else {
                precedingOffset = -1
            }
            if (precedingOffset != -1) {
                // The first argument is the count of units removed before the cursor, and none are
                // removed after it; for "ab" with end 2 the offset is 1, giving
                // DeleteSurroundingTextCommand(1, 0).
                DeleteSurroundingTextCommand(holder.selection.end - precedingOffset, 0)
            } else {
                null
            }
        }
        23 -> (p1 as DecoratedString).text ?: ""
        // 24 has no branch: compose runtime-saveable's registry restore from its saved map, merged in by R8.
        25 -> {
            p1 as Throwable
            io.reactivex.Single.just(IntroResponse(null))
        }
        26 -> {
            p1 as Throwable
            // The list response has all seven fields null and is wrapped in Item before being
            // emitted.
            io.reactivex.Single.just(Item(ProductListResponse(null, null, null, null, null, null, null)))
        }
        else -> {
            p1 as Throwable
            // Any kind without its own branch lands here and needs a Throwable; the shared empty
            // Completable completes at once without error, so the failure is not passed on.
            io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE
        }
    }
}
