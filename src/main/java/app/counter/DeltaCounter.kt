/*
 * Holds one mutable Int count; data-class equality compares that count.
 */
package app.counter

data class DeltaCounter(var count: Int)
