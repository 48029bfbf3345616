/*
 * Holds the settings used while translating a Java type: how it is used, its flexibility, whether
 * it is raw or an annotation parameter, the visited type parameters, and a default type. Changed
 * copies come from update, which always keeps howThisTypeIsUsed and isForAnnotationParameter from
 * the source. withFlexibility is update with only the flexibility replaced. Equality and hashing
 * cover every field except the visited type parameter sets.
 */
package descriptor.javatypes

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameter
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    // Type parameters already visited
    visitedTypeParameters: Set<TypeParameter>? = null,
    val defaultType: SimpleType? = null
) {
    val visitedParams: Set<TypeParameter>? = visitedTypeParameters

    /**
     * Holds the same constructor set as visitedParams. update reads this property when it copies
     * attributes forward.
     */
    val visitedTypeParameters: Set<TypeParameter>? = visitedTypeParameters

    fun withFlexibility(flexibility: JavaTypeFlexibility) = update(this@JavaTypeAttributes, flexibility)

    /**
     * Attributes that differ only in their visited type parameters compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType && howThisTypeIsUsed == other.howThisTypeIsUsed &&
                flexibility == other.flexibility && isRaw == other.isRaw &&
                isForAnnotationParameter == other.isForAnnotationParameter
    }

    override fun hashCode(): Int {
        // defaultType may be null, and Kotlin's hashCode on a null receiver returns 0 in that
        // case.
        var result = defaultType.hashCode()
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    override fun toString(): String {
        return "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, " +
                "isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, " +
                "visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
    }

    companion object {
        /**
         * Each omitted argument keeps the source value. For example, update(a, isRaw = true)
         * copies a with only isRaw changed.
         */
        fun update(
            attributes: JavaTypeAttributes,
            flexibility: JavaTypeFlexibility = attributes.flexibility,
            isRaw: Boolean = attributes.isRaw,
            visitedTypeParameters: Set<TypeParameter>? = attributes.visitedTypeParameters,
            defaultType: SimpleType? = attributes.defaultType
        ) = JavaTypeAttributes(
            attributes.howThisTypeIsUsed, flexibility, isRaw, attributes.isForAnnotationParameter, visitedTypeParameters,
            defaultType
        )
    }
}
