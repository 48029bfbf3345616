// Used by RoxFocusOperation.
package ly.img.android.pesdk.backend.opengl.programs

/**
 * The shader program for the gaussian focus blur; the shaders and uniform setters are those of [GlProgramBase_GaussianBlur].
 */
class GlProgramGaussianBlur : GlProgramBase_GaussianBlur()
