// Stands for the photo editor SDK's marker annotation of the same name (used by
// ly/img/android/pesdk/backend/filter/LutColorFilterAsset.kt).
package annotations

/** Marks a property that the editor reads by reflection (e.g. for serialisation of asset data). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION)
annotation class PropertyMarker
