// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.operator.rox.models

import ly.img.android.opengl.textures.GlTexture

/** Where an operation puts its output texture and whether the output is complete. */
interface ResultI {
    var result: GlTexture?
    var complete: Boolean
}
