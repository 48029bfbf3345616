package co

/**
 * Marks a JSON adapter of the attribution SDK that the shrinker keeps, since the adapters are
 * looked up by their model type; it carries no value and nothing reads it at run time.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ComposableAnnotation
