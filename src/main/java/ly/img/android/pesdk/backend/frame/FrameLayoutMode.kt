// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.frame

/** Which sides of a patch frame run the full length: the horizontal ones or the vertical ones. */
enum class FrameLayoutMode {
    HorizontalInside,
    VerticalInside
}
