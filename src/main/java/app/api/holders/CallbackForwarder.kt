package app.api.holders

/** A one-argument callback that a value is forwarded to (Kotlin's function type). */
typealias CallbackForwarder = (Any?) -> Any?
