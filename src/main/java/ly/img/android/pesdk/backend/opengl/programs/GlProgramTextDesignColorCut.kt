// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.opengl.programs

/**
 * The shader program for cutting the text out of a text design background; the shaders and uniform setters are those of [GlProgramBase_TextDesignColorCut].
 */
class GlProgramTextDesignColorCut : GlProgramBase_TextDesignColorCut()
