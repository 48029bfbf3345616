// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android

/** The editor's tools and parts that a product may offer. */
enum class Feature {
    TRANSFORM,
    FILTER,
    ADJUSTMENTS,
    FOCUS,
    TEXT,
    TEXT_DESIGN,
    STICKER,
    OVERLAY,
    FRAME,
    BRUSH,
    TRIM,
    COMPOSITION,
    AUDIO
}
