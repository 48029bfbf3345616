// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.annotations

/** Marks the object that holds the event names ("Class.EVENT") a state class triggers. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ImglyEvents
