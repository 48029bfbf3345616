package ly.img.android.pesdk.annotations.gl

/**
 * This annotation can be set on a class which is extends [ly.img.android.opengl.canvas.GlProgram]
 * then a pre-compiler will generate much of boiler code for such extended classes.
 *
 * Just remove this annotation if you don't want this feature on some program class.
 *
 * @param fragmentShaderCode you can set a path to the file or raw GLSL fragment shader code.
 * @param vertexShaderCode you can set an URN to the file or raw GLSL vertex shader code.
 * @param create the class has to have an create function eg. like `fun create() = GlProgramPortraitErasing(0, 0)`
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class GlProgramCreate(
  val fragmentShaderCode: String,
  val vertexShaderCode: String,
  val create: String
)
