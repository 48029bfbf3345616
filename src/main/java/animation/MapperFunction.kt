package animation

import edit.DeleteAroundCommand
import event.stream.EventSource
import geometry.PackedOffset
import jobs.TrackedElement
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.main.MainMessage
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import app.ui.compose2.LayoutDefaults
import navigation.Destination
import sequences.ItemSequence
import style.MotionStyle
import textinput.EditingState
import textlayout.RangeConstants
import textlayout.Savers
import textlayout.SpanStyleData
import textlayout.TextTag
import unit.PackedIntSize

class MapperFunction(@JvmField val type: Int) : (Any?) -> Any? {

    /**
     * Any EventSource gives type 17, which returns Unit, and the source is not kept.
     */
    constructor(source: EventSource) : this(17)

    override fun invoke(obj: Any?): Any? {
        return when (type) {
            0 -> {
                val packed = (obj as PackedIntSize).packed
                // The width comes from the high 32 bits and the height from the low, so
                // 0x0000000A00000014 gives (10f, 20f).
                FloatPair((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            1 -> io.reactivex.Single.just(MainMessage())
            2 -> (obj as ItemSequence).iterator()
            3 -> Unit
            4 -> Unit
            5 -> obj !is androidx.compose.ui.text.i_2
            6 -> {
                val list = obj as List<Any?>
                val url = (list[0] as String?)!!
                val value = list[1]
                val saver = androidx.compose.ui.text.l_2.i
                // False or null in list[1] means no style was saved.
                val style = if (value == false || value == null) null
                else (saver.restore as (Any) -> Any?).invoke(value) as SpanStyleData?
                androidx.compose.ui.text.e_2.b_2(url, style, null)
            }
            7 -> {
                if (obj == false) {
                    // unspecified: both halves hold the NaN bit pattern
                    PackedOffset(9205357640488583168L)
                } else {
                    val list = obj as List<Any?>
                    val x = (list[0] as Float?)!!
                    val y = (list[1] as Float?)!!
                    val packed = (x.toRawBits().toLong() shl 32) or (0xffffffffL and y.toRawBits().toLong())
                    PackedOffset(packed)
                }
            }
            8 -> TextTag((obj as String?)!!)
            9 -> {
                val list = obj as List<Any>
                val first = list[0]
                val saver = Savers.linearitySaver
                val linearity = if (first == false || first == null) null
                else (saver.restore as (Any) -> Any?).invoke(first) as MotionStyle.Linearity?
                val value = linearity!!.value
                val flag = (list[1] as Boolean?)!!
                MotionStyle(value, flag)
            }
            10 -> obj as? TrackedElement
            11 -> Unit
            12 -> {
                LayoutDefaults.empty
                -1
            }
            13 -> Unit
            14 -> {
                val destination = obj as Destination
                val parent = destination.parent
                // Yields the parent only when its start node is this destination, and null
                // otherwise.
                if (parent != null && parent.startNode.routeId == destination.node.id) parent else null
            }
            15 -> {
                val items = obj as Items<*>
                // A null list gives an empty list, and each element must be a ProductsResponse.
                items.list?.map { (it as ProductsResponse).product } ?: emptyList<Any?>()
            }
            16 -> {
                val state = obj as EditingState
                val number = state.targetIndex()
                var result: Any? = null
                if (number != null) {
                    val value = number.toInt()
                    val selection = state.selection
                    RangeConstants.empty
                    // Deletes value characters before the selection's low half, and a null target
                    // gives no command.
                    result = DeleteAroundCommand((selection and 0xffffffffL).toInt() - value, 0)
                }
                result
            }
            17 -> Unit
            18 -> (obj as Item<*>).data as WeldaTroResponse
            else -> (obj as Item<*>).data as ArtistQuickProfile
        }
    }
}
