// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android.pesdk.annotations

/** The thread on which an [OnEvent] method is called. */
enum class ThreadMode {
    POSTING,
    MAIN,
    BACKGROUND
}
