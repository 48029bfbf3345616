/*
 * Approximates a type in up to three steps. It tries the definitely-not-null form first, then an
 * intersection rebuilt from approximated components, and otherwise falls back to a non-nullable
 * copy. Each component that is picked out is approximated by recursing through approximate.
 */
package app.types

import java.util.LinkedHashSet
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.p_2
import typeutils.isErrorType

fun UnwrappedType.approximate(contravariant: Boolean): UnwrappedType =
	DefinitelyNotNullType.makeDefinitelyNotNull(this, contravariant) ?: approximateIntersection(this) ?: makeNullableAsSpecified(false)

/**
 * Rebuilds an intersection type with its matching components approximated;
 * null when the type is no intersection or no component changed.
 */
fun approximateIntersection(type: UnwrappedType): SimpleType? {
	val intersection = type.constructor as? IntersectionTypeConstructor ?: return null
	var contained = false
	// The first picked component sets contained; if none is picked, takeIf yields null, so
	// approximate falls back to its next option.
	val upper = intersection.b.map { if (p_2.f(it)) it.unwrap().approximate(false).apply { contained = true } else it }
		.takeIf { contained }?.let { IntersectionTypeConstructor(LinkedHashSet(it)) }?.apply {
			a = intersection.a?.let { if (p_2.f(it)) it.unwrap().approximate(false) else it }
		}
	return upper?.c()
}

/**
 * Error types are returned unchanged instead of being wrapped.
 */
fun SimpleType.withAbbreviation(abbreviatedType: SimpleType): SimpleType = if (isErrorType(this)) this else AbbreviatedType(this, abbreviatedType)
