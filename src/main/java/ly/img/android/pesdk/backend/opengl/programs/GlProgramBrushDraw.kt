// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.opengl.programs

/**
 * The shader program for drawing brush strokes; the shaders and uniform setters are those of [GlProgramBase_BrushDraw].
 */
class GlProgramBrushDraw : GlProgramBase_BrushDraw()
