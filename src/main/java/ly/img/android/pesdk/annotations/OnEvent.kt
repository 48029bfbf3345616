// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.annotations

/**
 * Marks a method that the state handler calls when one of the named events ("Class.EVENT") is triggered.
 * The event accessor classes wire the events to the methods.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.BINARY)
annotation class OnEvent(
    vararg val value: String = [],
    val ignoreReverts: Boolean = false,
    val triggerDelay: Int = 0,
    val doInitCall: Boolean = true,
    val thread: ThreadMode = ThreadMode.POSTING
)
