// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.annotations

/** Marks the class that the state handler creates (by reflection) to dispatch events. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventDispatcher
