// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.constant

/** Where a result is written: a temporary file, a uri given by the app, or a new gallery entry. */
enum class OutputType {
    TEMP,
    USER_URI,
    GALLERY_URI
}
