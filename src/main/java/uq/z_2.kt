package uq

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

/**
 * The substitution that AppHelpers.buildStarProjection hands to TypeSubstitutor: each of the given
 * type parameters' constructors is replaced by a star projection of that parameter; any other
 * constructor is left alone (null).
 */
class z_2(private val parameters: List<TypeConstructor>) : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? =
        if (key in parameters) TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor) else null
}
