package callback

/**
 * A one-argument callback: Kotlin's function type `(P) -> R` (kotlin.jvm.functions.Function1 on
 * the JVM, which is what Java callers use).
 */
typealias Callback<P, R> = (P) -> R
