// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.constant

/** How an overlay is blended over the image. Stored by ordinal in parcels: append new modes only. */
enum class BlendMode {
    NORMAL,
    OVERLAY,
    HARD_LIGHT,
    SOFT_LIGHT,
    MULTIPLY,
    DARKEN,
    LIGHTEN,
    SCREEN,
    COLOR_BURN
}
