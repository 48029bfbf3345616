/*
 * Picks the projection that stands in for an erased Java type parameter. The choice depends on the
 * attributes' raw flag and flexibility, on whether the parameter may appear in out position, and
 * on whether the erased bound is generic.
 */
package descriptor.javatypes

import app.descriptors.TypeParameter
import app.draw.ComposeUtils
import app.types.KotlinType
import app.types.VariantProjection
import app.types.XChaCha20Poly1305ParametersCreator
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.e
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.n_2
import kotlin.reflect.jvm.internal.impl.types.p_2

class JavaRawTypeAdjuster(flags: Int) : ComposeUtils(flags) {
    override fun createErasedType(
        typeParameter: TypeParameter,
        typeAttr: JavaTypeAttributes,
        typeParameterUpperBoundEraser: n_2,
        erasedUpperBound: KotlinType
    ): XChaCha20Poly1305ParametersCreator {
        if (typeAttr !is JavaTypeAttributes) return super.createErasedType(
            typeParameter, typeAttr, typeParameterUpperBoundEraser,
            erasedUpperBound
        )

        // Non-raw attributes are forced to INFLEXIBLE, so the FLEXIBLE_LOWER_BOUND branch below is
        // reached only for raw types. Raw attributes keep their own flexibility.
        val newAttr = if (typeAttr.isRaw) typeAttr else typeAttr.withFlexibility(JavaTypeFlexibility.INFLEXIBLE)
        return when (newAttr.flexibility) {
            // The lower bound of a raw type uses the erased upper bound invariantly.
            JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND -> VariantProjection(Variance.INVARIANT, erasedUpperBound)
            JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND, JavaTypeFlexibility.INFLEXIBLE -> {
                // A parameter that cannot appear in out position gets an invariant projection
                // built from the parameter itself. Otherwise an erased bound whose constructor has
                // type parameters becomes an out projection, and a non-generic bound is passed to
                // p_2.l with the adjusted attributes.
                if (!typeParameter.variance.allowsOutPosition)
                    VariantProjection(Variance.INVARIANT, typeParameter.e().n())
                else if (erasedUpperBound.constructor.parameters.isNotEmpty())
                    VariantProjection(Variance.OUT_VARIANCE, erasedUpperBound)
                else
                    p_2.l(typeParameter, newAttr)
            }
        }
    }
}
