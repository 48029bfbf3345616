// Marker of the photo editor's public API.
package co

/** Marks a class or member as part of the editor's public API, kept stable for callers. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FIELD)
annotation class PublicAPI
