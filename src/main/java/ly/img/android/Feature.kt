// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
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
