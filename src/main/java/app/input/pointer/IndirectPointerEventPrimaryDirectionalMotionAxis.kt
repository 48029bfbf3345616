/*
 * Inline wrapper around an Int that only this module can construct.
 */
package app.input.pointer

@JvmInline
value class IndirectPointerEventPrimaryDirectionalMotionAxis internal constructor(internal val value: Int)
