package app.combine

/** Combines three values into one (Kotlin's three-argument function type). */
typealias TripleCombiner = (Any?, Any?, Any?) -> Any
