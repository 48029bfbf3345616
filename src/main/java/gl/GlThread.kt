/*
 * Runs one thread that owns an EGL context, builds it on a 100×100 window surface backed by a
 * SurfaceTexture, and executes GL work there. Other threads hand over work through postRunnable,
 * attachObject and setObjectVisible, which fill the runnable, rebound and release queues and then
 * wake the thread. Each loop pass rebuilds the context if needed, drains the release queue and
 * then the rebound queue, runs at most one runnable under the shared contextLock, and sleeps for
 * up to a second when no runnable was waiting. releaseEgl tears the context down when
 * releaseRequested is set and once more after the loop ends.
 */
package gl

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.os.Process
import android.os.SystemClock
import android.util.Log
import app.dispatch2.ActionRunnable2
import app.egl.DefaultContextFactory
import app.gl.ContextReadyListener
import app.gl.EglConfigAttributes
import app.gl.GlSurface
import android.opengl.GLUtils
import java.util.concurrent.locks.ReentrantLock
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import kotlin.concurrent.withLock
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.pesdk.utils.SpeedDeque
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.Trace
import ly.img.android.pesdk.utils.WeakSet

/**
 * Runs every gl task on it's own thread.
 */
class GlThread constructor(index: Int = 0) :
  TerminableThread("GLThread-${SystemClock.elapsedRealtime()}"), GlSurface {

  override val sharedState: GlObject.c_2 = GlObject.c_2()

  /**
   * Filled by postRunnable from any thread and polled one entry per loop pass under runnableLock.
   */
  private val runnables: SpeedDeque<Runnable> = SpeedDeque()

  /**
   * Objects that get releaseGlContext on this thread; drained at every pass, during releaseEgl,
   * and at once when setObjectVisible runs on this thread.
   */
  private val releaseQueue: SpeedDeque<GlObject> = SpeedDeque()
  /**
   * Objects from attachObject; each gets reboundGlContext(this) on the next pass, after the
   * release queue is drained.
   */
  private val reboundQueue: SpeedDeque<GlObject> = SpeedDeque()

  /**
   * A fair lock, granted in arrival order, held both by the loop's empty-check-then-requestSleep
   * and by awakeIfSleeping. A wake that follows a post therefore cannot land between the empty
   * check and the sleep request and be lost.
   */
  @Suppress("VariableNaming")
  private val runnableLock = ReentrantLock(true)
  /**
   * Guards listeners so addListener cannot interleave with releaseEgl's notification and clear.
   */
  @Suppress("VariableNaming")
  private val releaseLock = ReentrantLock()

  val listeners: WeakSet<ContextReadyListener> = WeakSet()

  /**
   * True from the end of context setup until releaseEgl finishes; the loop rebuilds the context on
   * any pass where it is false.
   */
  var contextReady = false
    protected set

  /**
   * Checked at the top of each pass; the teardown sets contextReady to false, so the same pass
   * then builds a new context.
   */
  var releaseRequested = false

  /**
   * The SurfaceTexture, built with texture name 0, serves as the window for this thread's surface.
   */
  private val eglHelper = EglHelper().apply {
    surfaceTexture = SurfaceTexture(0)
    eglSurface = EGL10.EGL_NO_SURFACE
    glViewport = GlViewport()
    configAttributes = EglConfigAttributes()
    contextFactory = DefaultContextFactory()
  }

  override val eglContext: EGLContext
    get() = eglHelper.eglContext

  override fun awakeIfSleeping() {
    runnableLock.withLock {
      super.awakeIfSleeping()
    }
  }

  override fun attachObject(glObject: GlObject) {
    reboundQueue.put(glObject)
    awakeIfSleeping()
  }

  /**
   * Both branches enqueue. With waitForRelease, a call on this thread drains the queue at once; a
   * call from another thread waits for the loop to drain it.
   */
  override fun setObjectVisible(glObject: GlObject, waitForRelease: Boolean) {
    if (!waitForRelease) {
      releaseQueue.put(glObject)
    } else {
      releaseQueue.put(glObject)
      if (Thread.currentThread() == this) {
        releaseQueuedObjects()
      }
      awakeIfSleeping()
      // Polls without sleeping until the loop has emptied the release queue or a shutdown signal
      // arrives.
      while (!hasShutdownSignal() && releaseQueue.isNotEmpty()) {
        // Block until release is done.
      }
    }
    awakeIfSleeping()
  }

  override fun addListener(listener: GlObject.b_2) {
    releaseLock.withLock {
      listeners.addOnceStrict(listener)
    }
  }

  companion object {
    /**
     * Shared by every GlThread instance and held while each runnable runs, so runnables from
     * different GL threads never run at the same time.
     */
    val contextLock = ReentrantLock(true)
  }

  protected fun finalize() {
    terminateAsync()
  }

  override fun run(terminableLoop: TerminableLoop) {
    // A negative value raises the thread's scheduling priority above the default of 0.
    Process.setThreadPriority(-10)

    contextReady = false
    while (terminableLoop.isAlive) {

      if (releaseRequested) {
        releaseEgl(false)
        releaseRequested = false
      }

      if (!contextReady) {
        val helper = eglHelper
        val noContext = EGL10.EGL_NO_CONTEXT
        val surfaceTexture = helper.surfaceTexture
        helper.egl = EGLContext.getEGL() as EGL10
        val defaultDisplay = helper.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        helper.eglDisplay = defaultDisplay
        if (defaultDisplay === EGL10.EGL_NO_DISPLAY) {
          throw RuntimeException("eglGetDisplay failed")
        }
        val version = IntArray(2)
        if (!helper.egl.eglInitialize(defaultDisplay, version)) {
          throw RuntimeException("eglInitialize failed")
        }

        // Pick the first config with the exact color sizes and at least the requested depth.
        val attributes = helper.configAttributes
        val egl = helper.egl
        val eglDisplay = helper.eglDisplay
        // eglChooseConfig is called twice: first with a null array just to count the matches, then
        // with an array of that size to fetch them.
        val configCount = IntArray(1)
        if (!egl.eglChooseConfig(eglDisplay, attributes.configSpec, null, 0, configCount)) {
          throw IllegalArgumentException("eglChooseConfig failed")
        }
        val numConfigs = configCount[0]
        if (numConfigs <= 0) {
          throw IllegalArgumentException("No configs match configSpec")
        }
        val configs = arrayOfNulls<EGLConfig>(numConfigs)
        if (!egl.eglChooseConfig(eglDisplay, attributes.configSpec, configs, numConfigs, configCount)) {
          throw IllegalArgumentException("eglChooseConfig#2 failed")
        }
        var config: EGLConfig? = null
        // For example, with requested sizes of 8/8/8/8 and depthSize 16, a candidate with depth 24
        // and RGBA 8888 is taken, while an RGB 565 candidate is skipped whatever its depth.
        for (candidate in configs) {
          val depth = EglConfigAttributes.findConfigAttrib(egl, eglDisplay, candidate, EGL10.EGL_DEPTH_SIZE)
          val stencil = EglConfigAttributes.findConfigAttrib(egl, eglDisplay, candidate, EGL10.EGL_STENCIL_SIZE)
          if (depth >= attributes.depthSize && stencil >= 0) {
            val red = EglConfigAttributes.findConfigAttrib(egl, eglDisplay, candidate, EGL10.EGL_RED_SIZE)
            val green = EglConfigAttributes.findConfigAttrib(egl, eglDisplay, candidate, EGL10.EGL_GREEN_SIZE)
            val blue = EglConfigAttributes.findConfigAttrib(egl, eglDisplay, candidate, EGL10.EGL_BLUE_SIZE)
            val alpha = EglConfigAttributes.findConfigAttrib(egl, eglDisplay, candidate, EGL10.EGL_ALPHA_SIZE)
            if (red == attributes.redSize && green == attributes.greenSize && blue == attributes.blueSize && alpha == attributes.alphaSize) {
              config = candidate
              break
            }
          }
        }
        if (config == null) {
          Trace.out("EGL", "config is null")
          throw IllegalArgumentException("No config chosen")
        }
        helper.eglConfig = config

        // Requests an OpenGL ES 2 context that shares no objects with any other context.
        helper.eglContext = helper.egl.eglCreateContext(
          helper.eglDisplay,
          config,
          noContext,
          intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
        )
        // Any exception here is swallowed, so setup goes on to surface creation even when
        // detaching or resizing fails.
        try {
          surfaceTexture.detachFromGLContext()
          surfaceTexture.setDefaultBufferSize(100, 100)
        } catch (ignored: Exception) {
        }
        val surface = helper.egl.eglCreateWindowSurface(helper.eglDisplay, helper.eglConfig, surfaceTexture, null)
        helper.eglSurface = surface
        helper.egl.eglMakeCurrent(helper.eglDisplay, surface, surface, helper.eglContext)
        // The context is only checked after eglMakeCurrent. On failure it is nulled before the
        // throw, so releaseEgl will not try to destroy it.
        val createdContext = helper.eglContext
        if (createdContext == null || createdContext === noContext) {
          helper.eglContext = null
          throw RuntimeException("createContext failed: " + GLUtils.getEGLErrorString(helper.egl.eglGetError()))
        }
        val viewport = helper.glViewport
        viewport.c(100, 100)
        viewport.b(true)

        GlObject.Companion_2.a(this)
        contextReady = true
      }

      releaseQueuedObjects()

      // Stops at the first null result, which an empty queue always yields.
      do {
        val obj = reboundQueue.poll()?.reboundGlContext(this)
      } while (obj != null)

      var runnable: Runnable? = null

      // The poll and the sleep request share one lock hold; see runnableLock.
      runnableLock.withLock {
        runnable = runnables.poll()
        if (runnable == null) {
          requestSleep()
        }
      }

      // Runs outside runnableLock, so posting threads are not blocked while the runnable executes.
      if (runnable != null) {
        contextLock.withLock {
          runnable!!.run()
        }
      }

      // The 1000 ms timeout makes a sleeping loop re-check its queues at least once a second. An
      // interrupt simply starts the next pass.
      synchronized(terminableLoop.pauseLock) {
        if (terminableLoop.isAlive && terminableLoop.sleepEnacted) {
          try {
            (terminableLoop.pauseLock as Object).wait(1000)

          } catch (ignored: InterruptedException) {
          }

        }
      }
    }

    // The final teardown passes true, which also clears listeners. eglReleaseThread then frees
    // this thread's remaining EGL state.
    releaseEgl(true)

    EGL14.eglReleaseThread()
  }

  fun releaseQueuedObjects() {
    var obj: GlObject? = null
    do {
      obj = releaseQueue?.poll()
      obj?.releaseGlContext()
    } while (obj != null)
  }

  fun postRunnable(r: Runnable) {
    runnables.put(r)
    awakeIfSleeping()
  }

  /**
   * Does nothing unless the context is ready. Otherwise it notifies listeners, then calls the
   * GlObject companion, drains the release queue, and finally destroys the surface, the context
   * and the display in that order. A failed context destroy throws.
   */
  fun releaseEgl(calledByLoop: Boolean) {
    val listeners = listeners
    if (contextReady) {
      releaseLock.withLock {
        if (listeners.readLock()) {
          var i = 0
          try {
            @Suppress("LoopWithTooManyJumpStatements")
            while (true) {
              // Iterates by index and stops at the first index that yields null.
              listeners[i++]?.onContextReady(eglContext) ?: break
            }
          } finally {
            listeners.readUnlock()
          }
        }
        // A mid-loop release keeps listeners, so they are called again at the next release.
        if (calledByLoop) {
          listeners.clear()
        }
      }

      GlObject.Companion_2.b(this, calledByLoop)
      releaseQueuedObjects()

      val helper = eglHelper
      val surface = helper.eglSurface
      if (surface != null) {
        helper.egl.eglDestroySurface(helper.eglDisplay, surface)
        helper.eglSurface = null
      }
      val context = helper.eglContext
      if (context != null) {
        val egl = helper.egl
        val contextDisplay = helper.eglDisplay
        if (!egl.eglDestroyContext(contextDisplay, context)) {
          Log.e("DefaultContextFactory", "display:$contextDisplay context: $context")
          throw RuntimeException("eglDestroyContext" + egl.eglGetError())
        }
        Log.i("DefaultContextFactory", "display:$contextDisplay context: $context was destroyed as intended.")
        helper.eglContext = null
      }
      val display = helper.eglDisplay
      if (display != null) {
        helper.egl.eglTerminate(display)
        helper.eglDisplay = null
      }

      contextReady = false
    }
  }

  /**
   * On this thread the function runs directly, since posting it and then waiting would block on
   * itself. From other threads it is posted and awaited for up to 2000 ms.
   */
  fun <T> runOnGlThreadSync(function: () -> T): T? {

    if (Thread.currentThread() == this) {
      return function()
    } else {
      val sync = ThreadUtils.ThreadSync<T>()
      sync.startJob()
      postRunnable(ActionRunnable2(sync, function))
      return sync.waitForJob(2000L) as T?
    }
  }

}
