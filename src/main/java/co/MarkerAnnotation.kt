package co

/**
 * Marks a class of the attribution SDK that the shrinker keeps as it is (its fields are read by
 * name when reports are written); it carries no value and nothing reads it at run time.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class MarkerAnnotation
