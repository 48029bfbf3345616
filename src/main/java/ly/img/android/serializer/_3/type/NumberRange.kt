// Read by FileMapper, next to Required.
package ly.img.android.serializer._3.type

/**
 * The range [from] .. [to] a number value of a serialized settings file belongs to; the reader
 * hands it to its number conversion as min and max for the annotated setter.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class NumberRange(val from: Double, val to: Double)
