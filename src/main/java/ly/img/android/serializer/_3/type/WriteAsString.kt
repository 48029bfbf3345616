// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3.type

/** Marks a type, field or getter whose value is written to the settings file as its string form. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class WriteAsString
