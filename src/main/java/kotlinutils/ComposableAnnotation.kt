package kotlinutils

/**
 * Marker annotation that the shrunk code keeps on classes, functions and fields; it carries no
 * value and nothing reads it at run time.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY
)
annotation class ComposableAnnotation
