// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.opengl.programs

/**
 * The shader program for drawing the chunks of a painting; the shaders and uniform setters are those of [GlProgramBase_ChunkDraw].
 */
class GlProgramChunkDraw : GlProgramBase_ChunkDraw()
