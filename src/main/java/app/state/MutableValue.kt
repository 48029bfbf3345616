package app.state

/** A Boolean value that Compose observes: Compose's mutable state. */
typealias MutableValue = androidx.compose.runtime.MutableState<Boolean>
