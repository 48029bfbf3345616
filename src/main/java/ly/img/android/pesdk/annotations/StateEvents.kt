// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.annotations

/**
 * Marks the Event enum of a state class, whose constants name the events the state dispatches.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class StateEvents
