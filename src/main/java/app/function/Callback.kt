package app.function

/** One-argument callback: takes a value (a result, an event, a flag) and returns what its handler gives. */
interface Callback : (Any?) -> Any?
