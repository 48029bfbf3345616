// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.annotations

/** The thread on which an [OnEvent] method is called. */
enum class ThreadMode {
    POSTING,
    MAIN,
    BACKGROUND
}
