// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.frame

/** How the middle tile of a frame side fills its space. */
enum class FrameTileMode {
    Repeat,
    Stretch
}
