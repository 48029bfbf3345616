package app.types

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl as TextComponents
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class AttributedType(delegate: SimpleType, private val attributes: TypeAttributes) : TextComponents(delegate) {
	// The served kotlin-reflect types are read as Java classes: KotlinType's attributes is the getter.
	override fun getAttributes(): TypeAttributes = attributes

	/**
	 * Rewrapping keeps the current attributes, so replacing the delegate never drops them.
	 */
	override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType = AttributedType(delegate, attributes)
}
