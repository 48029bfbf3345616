// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.frame

/** The direction along which a frame side is built. */
enum class FrameBuildMode {
    Horizontal,
    Vertical
}
