/*
 * Maps its input by a kind fixed at construction. Kind 5 prefixes a String with a bullet and a
 * space, 9 wraps the input in a Maybe, 14 emits an empty photo review list, and other kinds return
 * Unit.
 */
package animation

import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse

class ProductListLambda(@JvmField val type: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (type) {
            2 -> Unit
            5 -> {
                val text = obj as String
                "\u2022 " + text
            }
            9 -> io.reactivex.internal.operators.maybe.MaybeJust(obj)
            12 -> Unit
            14 -> io.reactivex.Single.just(PhotoReviewListResponse(emptyList(), 0, null))
            // Kinds 0, 1, 3, 4, 6, 7, 8, 10, 11, 13 and 15 are not handled: nothing builds a ProductListLambda.
            else -> Unit
        }
    }
}
