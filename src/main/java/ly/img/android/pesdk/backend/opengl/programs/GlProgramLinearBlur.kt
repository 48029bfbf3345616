// Used by RoxFocusOperation.
package ly.img.android.pesdk.backend.opengl.programs

/**
 * The shader program for the linear focus blur; the shaders and uniform setters are those of [GlProgramBase_LinearBlur].
 */
class GlProgramLinearBlur : GlProgramBase_LinearBlur()
