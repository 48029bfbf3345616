package animation

import android.content.Context

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsProperties

import accessibility.PropertyReceiver
import banner.BannerItem
import app.detail.event.DetailItem
import divider.DividerItem
import edit.DeleteAroundCommand
import geometry.PackedSize
import pointheader.HeaderItem
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import navigation.Destination
import node.LocalValueReader
import pager.PageState
import providers.ListValueLambda
import ripple.ContextRipple
import ripple.RippleLocals
import ripple.RippleSettings
import ripple.RippleStyle
import scroll.ScrollOffsetState
import section.SectionItem
import strings.StringSearch
import style.DecorationMask
import textinput.EditingState
import textlayout.RangeConstants
import title.TitleItem
import unit.ScreenDensity

/**
 * Each type selects one branch below, and most branches cast obj, so an input of the wrong type
 * throws ClassCastException.
 */
class ProductListLambda(@JvmField val type: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (type) {
            0 -> {
                val pair = obj as FloatPair
                // The mask stops a negative y from sign-extending into x's half: x = 1f and y = 2f
                // pack to 0x3F80000040000000.
                val x = pair.first
                val y = pair.second
                // both floats packed into one long, x in the high half
                val packed = (x.toRawBits().toLong() shl 32) or (0xffffffffL and y.toRawBits().toLong())
                PackedSize(packed)
            }
            1 -> {
                // Enter and exit each combine two transitions, and all four use the same tween
                // with duration 1000.
                val enter = EnterExitTransitionKt.e(SpecFactory.tween(1000, 0, null, 6), SlideInOffsetLambda(2))
                    .combine(EnterExitTransitionKt.b(SpecFactory.tween(1000, 0, null, 6), 2))
                val exit = EnterExitTransitionKt.f(SpecFactory.tween(1000, 0, null, 6), SlideOutOffsetLambda(4))
                    .combine(EnterExitTransitionKt.c(SpecFactory.tween(1000, 0, null, 6), 2))
                androidx.compose.animation.a_2.b
                androidx.compose.animation.c_2(enter, exit)
            }
            2 -> Unit
            3 -> {
                val reader = obj as LocalValueReader
                RippleSettings.mode
                val context = reader.valueOf(AndroidCompositionLocals_androidKt.b) as Context
                val density = reader.valueOf(CompositionLocalsKt.h) as ScreenDensity
                val style = reader.valueOf(RippleLocals.current) as RippleStyle?
                var result: Any? = null
                // A null RippleLocals.current yields null rather than a ripple.
                if (style != null) {
                    result = ContextRipple(context, density, style.color, style.alpha)
                }
                result
            }
            4 -> DecorationMask(obj as Int)
            5 -> {
                val text = obj as String
                "\u2022 " + text
            }
            6 -> obj is BannerItem
            // True for any of the four structural item kinds and false for everything else,
            // including null.
            7 -> obj is HeaderItem || obj is SectionItem || obj is TitleItem || obj is DividerItem
            8 -> (obj as DetailItem).viewType() == DetailViewType.PRODUCT_REVIEW_FILTER
            9 -> io.reactivex.internal.operators.maybe.MaybeJust(obj)
            10 -> (obj as Destination).parent
            11 -> {
                val list = obj as List<*>
                PageState.saver
                // The list holds the page at index 0 and the offset at index 1, and the whole list
                // is also handed on to ListValueLambda.
                val page = list[0] as Int
                val offset = list[1] as Float
                PageState(page, offset, ListValueLambda(9, list))
            }
            12 -> Unit
            13 -> {
                val receiver = obj as PropertyReceiver
                androidx.compose.ui.semantics.b_2.a
                receiver.set(SemanticsProperties.e, Unit)
                Unit
            }
            14 -> io.reactivex.Single.just(PhotoReviewListResponse(emptyList(), 0, null))
            15 -> {
                val state = obj as EditingState
                val text = state.annotated.text
                val selection = state.selection
                RangeConstants.empty
                // The search starts at the low 32 bits of the selection, and -1 means nothing was
                // found, which yields null.
                val index = StringSearch.indexAfter((selection and 0xffffffffL).toInt(), text)
                var result: Any? = null
                if (index != -1) {
                    // The length is the distance from the selection's low half to the found index,
                    // and all of it is deleted after the cursor.
                    val length = index - (0xffffffffL and state.selection).toInt()
                    result = DeleteAroundCommand(0, length)
                }
                result
            }
            else -> {
                val list = obj as List<*>
                ScrollOffsetState.saver
                // list[1] true means vertical and list[0] is the offset, the reverse of the order
                // used by the page branch.
                val orientation = if (list[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                val offset = list[0] as Float
                ScrollOffsetState(orientation, offset)
            }
        }
    }
}
