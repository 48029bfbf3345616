// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.operator.rox.models

import ly.img.android.opengl.textures.GlTexture

/** The answer of a source operation: its texture (if any) and whether it is complete. */
interface SourceResultI {
    val resultTexture: GlTexture?
    val isComplete: Boolean
}
