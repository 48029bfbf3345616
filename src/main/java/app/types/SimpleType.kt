/*
 * Base for simple types. Nullability and attribute changes are passed on to the abstract
 * with-methods, which each subclass implements. toString renders the annotations, then the
 * constructor, the arguments and the nullability.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker

abstract class SimpleType : UnwrappedType(), KotlinTypeMarker, TypeArgumentMarker {
	override fun makeNullableAsSpecified(newNullability: Boolean): UnwrappedType = withNullability(newNullability)
	override fun replaceAttributes(newAttributes: TypeAttributes): UnwrappedType = withAttributes(newAttributes)

	override fun toString(): String = buildString {
		annotations.forEach {
			append("[")
			append(DescriptorRenderer.c.x(it, null))
			append("] ")
		}

		append(constructor)
		// For example, a nullable type with constructor List, one argument String and no
		// annotations renders as List<String>?.
		if (arguments.isNotEmpty()) arguments.joinTo(this, ", ", "<", ">")
		if (isMarkedNullable) append("?")
	}

	abstract fun withNullability(nullable: Boolean): SimpleType
	abstract fun withAttributes(attributes: TypeAttributes): SimpleType
}
