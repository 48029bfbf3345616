// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.opengl.programs

/**
 * The shader program that draws the round face of a brush; the shaders and uniform setters are
 * those of [GlProgramBase_RadialBrushFace].
 */
class GlProgramBrushRadialBrushFace : GlProgramBase_RadialBrushFace()
