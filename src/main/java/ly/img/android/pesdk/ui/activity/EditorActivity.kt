// Used by PhotoEditorActivity and EditorActivityMenuRegistry (written from their callers).
package ly.img.android.pesdk.ui.activity

/**
 * Base of the editor activities. The product an editor works on comes from getProduct(), which
 * each editor fixes (PhotoEditorActivity returns the photo editor).
 */
open class EditorActivity : ImgLyActivity()
