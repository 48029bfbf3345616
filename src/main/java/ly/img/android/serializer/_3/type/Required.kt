// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3.type

/** Marks a field of a serialized settings file that must be present. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Required
