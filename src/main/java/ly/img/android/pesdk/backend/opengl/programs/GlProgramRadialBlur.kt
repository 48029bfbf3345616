// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.opengl.programs

/**
 * The shader program for the radial focus blur; the shaders and uniform setters are those of [GlProgramBase_RadialBlur].
 */
class GlProgramRadialBlur : GlProgramBase_RadialBlur()
