/*
 * Packs a grid item span into a Long; readers take it with toInt.
 */
package app.lazylayout

@JvmInline
internal value class GridItemSpan constructor(val packedValue: Long)
