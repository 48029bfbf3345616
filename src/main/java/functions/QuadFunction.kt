package functions

/**
 * A compiled four-argument lambda over untyped arguments, e.g. a pager page (scope, page,
 * composer, changed): a Function4, so the composable lambda that wraps it can call it.
 */
interface QuadFunction : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any
}
