package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.m_2
import kotlin.reflect.jvm.internal.impl.types.p_2

/**
 * Maps every constructor contained in typeParameters to a projection of its type parameter; others map to null.
 */
class TypeParameterSubstitution(val typeParameters: ArrayList<TypeConstructor>) : m_2() {
	/**
	 * Membership uses equals over the list, so each lookup is linear in its size.
	 */
	override fun g(key: TypeConstructor): XChaCha20Poly1305ParametersCreator? = if (key in typeParameters) {
		val d = key.declarationDescriptor
		// Assumes every listed constructor declares a TypeParameterDescriptor; any other
		// descriptor throws ClassCastException.
		p_2.k(d as TypeParameterDescriptor)
	} else null
}
