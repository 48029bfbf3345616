package app.types

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

class AttributedType(delegate: SimpleType, override val attributes: TypeAttributes) : TextComponents(delegate) {
	/**
	 * Rewrapping keeps the current attributes, so replacing the delegate never drops them.
	 */
	override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType = AttributedType(delegate, attributes)
}
