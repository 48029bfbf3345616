package functions

/**
 * A one-argument function of any value (kotlin.jvm.functions.Function1<Any?, Any?>), for the
 * dispatch classes that implement it without type arguments (Kotlin `: Callback`, Java
 * `implements Callback`). Typed callbacks use the typealias callback.Callback<P, R>.
 */
interface Callback : (Any?) -> Any?
