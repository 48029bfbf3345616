package ly.img.android.opengl.egl

import android.content.Context
import android.util.AttributeSet

/**
 * The editor's GL surface view: a platform GLSurfaceView whose render thread follows the editor's
 * state (GlSurfaceViewEventAccessor): it pauses on EditorShowState.PAUSE and resumes on
 * EditorShowState.RESUME.
 */
open class GLSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.opengl.GLSurfaceView(context, attrs) {

    /** EditorShowState.PAUSE: stops the render thread (see [onPause]). */
    open fun onPauseEvent() {
        onPause()
    }

    /** EditorShowState.RESUME: restarts the render thread (see [onResume]). */
    open fun onResumeEvent() {
        onResume()
    }
}
