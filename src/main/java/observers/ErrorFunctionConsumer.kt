package observers

import io.reactivex.functions.Consumer

/** An RxJava error Consumer over a Kotlin function ([kind] is the builder's case number): each error goes to [target]. */
class ErrorFunctionConsumer(
    val kind: Int,
    private val target: (Any?) -> Unit
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        target(error)
    }
}
