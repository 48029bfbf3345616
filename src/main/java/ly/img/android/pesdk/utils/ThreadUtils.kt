// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Main thread, worker and GL render thread helpers of the editor. */
object ThreadUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun thisIsUiThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Runs the runnable now when called on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (thisIsUiThread()) runnable.run() else mainHandler.post(runnable)
    }

    /** Always posts to the main thread, also when called from it. */
    @JvmStatic
    fun postToMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** Runs [block] on the main thread and waits for its result. */
    @JvmStatic
    fun <T> syncWithMainThread(block: () -> T): T {
        if (thisIsUiThread()) return block()
        val sync = HotWaitThreadSync()
        sync.startJob()
        mainHandler.post {
            try {
                sync.jobDone(block())
            } catch (e: Throwable) {
                sync.jobFailed(e)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return sync.waitForJob() as T
    }

    /** A runnable that is run on the main thread when invoked. */
    abstract class MainThreadRunnable : Runnable {
        operator fun invoke() {
            runOnMainThread(this)
        }
    }

    /** A task of the worker, identified by [id]. */
    abstract class ThreadRunnable(val id: String) : Runnable {
        operator fun invoke() {
            getWorker().addTask(this)
        }
    }

    /** Tasks with the same id run one after another, in the order they were added. */
    abstract class SequencedThreadRunnable(id: String) : ThreadRunnable(id)

    /** A pending task with the same id is replaced: only the newest one runs. */
    abstract class ReplaceThreadRunnable(id: String) : ThreadRunnable(id)

    /** The worker that runs the editor's background tasks. */
    class Worker internal constructor() {
        private val executor: ExecutorService = Executors.newCachedThreadPool { r ->
            Thread(r, "ImglyWorker").also { it.isDaemon = true }
        }
        private val lock = Object()
        private val sequencedQueues = HashMap<String, ArrayDeque<ThreadRunnable>>()
        private val runningIds = HashSet<String>()
        private val pendingReplace = HashMap<String, ThreadRunnable>()

        fun addTask(task: ThreadRunnable) {
            synchronized(lock) {
                if (task is ReplaceThreadRunnable) {
                    val hadPending = pendingReplace.put(task.id, task) != null
                    if (hadPending || task.id in runningIds) return
                    runningIds.add(task.id)
                    executor.execute { runReplace(task.id) }
                } else {
                    val queue = sequencedQueues.getOrPut(task.id) { ArrayDeque() }
                    queue.addLast(task)
                    if (task.id in runningIds) return
                    runningIds.add(task.id)
                    executor.execute { runSequenced(task.id) }
                }
            }
        }

        private fun runReplace(id: String) {
            while (true) {
                val task = synchronized(lock) {
                    pendingReplace.remove(id) ?: run {
                        runningIds.remove(id)
                        null
                    }
                } ?: return
                runSafe(task)
            }
        }

        private fun runSequenced(id: String) {
            while (true) {
                val task = synchronized(lock) {
                    val queue = sequencedQueues[id]
                    val next = queue?.removeFirstOrNull()
                    if (next == null) {
                        sequencedQueues.remove(id)
                        runningIds.remove(id)
                    }
                    next
                } ?: return
                runSafe(task)
            }
        }

        private fun runSafe(task: Runnable) {
            try {
                task.run()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private val workerInstance by lazy { Worker() }

    @JvmStatic
    fun getWorker(): Worker = workerInstance

    /**
     * Lets a thread wait busy for a result that another thread delivers with [jobDone].
     */
    class HotWaitThreadSync {
        private var latch = CountDownLatch(1)
        @Volatile private var result: Any? = null
        @Volatile private var error: Throwable? = null

        fun startJob() {
            result = null
            error = null
            latch = CountDownLatch(1)
        }

        fun jobDone(value: Any?) {
            result = value
            latch.countDown()
        }

        fun jobFailed(e: Throwable) {
            error = e
            latch.countDown()
        }

        fun waitForJob(): Any? {
            latch.await()
            error?.let { throw RuntimeException(it) }
            return result
        }
    }

    /**
     * Lets a thread wait for a result of type [T] that another thread delivers with [jobDone];
     * [waitForJob] with a timeout gives null when no result came in time.
     */
    class ThreadSync<T> {
        private var latch = CountDownLatch(1)
        @Volatile private var result: T? = null

        fun startJob() {
            result = null
            latch = CountDownLatch(1)
        }

        fun jobDone(value: T?) {
            result = value
            latch.countDown()
        }

        fun waitForJob(): T? {
            latch.await()
            return result
        }

        fun waitForJob(timeoutInMs: Long): T? {
            latch.await(timeoutInMs, java.util.concurrent.TimeUnit.MILLISECONDS)
            return result
        }
    }

    /** A thread that owns an offscreen EGL context and runs queued GL work on it. */
    class GlRender internal constructor() {
        private val thread = HandlerThread("GlRender").also { it.start() }
        private val handler = Handler(thread.looper)
        // Nullable: a host without EGL (a JVM) leaves these constants unset.
        private var display: EGLDisplay? = EGL14.EGL_NO_DISPLAY
        private var context: EGLContext? = EGL14.EGL_NO_CONTEXT
        private var surface: EGLSurface? = EGL14.EGL_NO_SURFACE
        private var config: EGLConfig? = null
        private val windowSurfaces = HashMap<Any, EGLSurface>()

        init {
            handler.post { setupEgl() }
        }

        private fun setupEgl() {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            if (display == EGL14.EGL_NO_DISPLAY) return
            val version = IntArray(2)
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) return
            val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT or EGL14.EGL_WINDOW_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) return
            config = configs[0]
            context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
            surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0)
            EGL14.eglMakeCurrent(display, surface, surface, context)
        }

        /** Runs [runnable] on the render thread, with the GL context current. */
        fun queueEvent(runnable: Runnable) {
            handler.post(runnable)
        }

        /**
         * Must run on the render thread: makes the window surface of [window] (a Surface or
         * SurfaceTexture) current with the context of this renderer, runs [draw] and shows the
         * result on the window. The surface is kept for the next frame. Returns false when no
         * window surface can be made.
         */
        fun drawOnWindow(window: Any, draw: Runnable): Boolean {
            val eglConfig = config ?: return false
            val windowSurface = windowSurfaces[window] ?: EGL14.eglCreateWindowSurface(
                display, eglConfig, window, intArrayOf(EGL14.EGL_NONE), 0
            ).also {
                if (it == EGL14.EGL_NO_SURFACE) return false
                windowSurfaces[window] = it
            }
            if (!EGL14.eglMakeCurrent(display, windowSurface, windowSurface, context)) return false
            try {
                draw.run()
                EGL14.eglSwapBuffers(display, windowSurface)
            } finally {
                EGL14.eglMakeCurrent(display, surface, surface, context)
            }
            return true
        }

        /** Must run on the render thread: frees the window surface made for [window]. */
        fun releaseWindow(window: Any) {
            windowSurfaces.remove(window)?.let { EGL14.eglDestroySurface(display, it) }
        }

        internal fun release() {
            handler.post {
                if (display != EGL14.EGL_NO_DISPLAY) {
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                    if (surface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, surface)
                    if (context != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(display, context)
                    EGL14.eglTerminate(display)
                }
                thread.quitSafely()
            }
        }
    }

    private val glRenderLock = Object()
    private var glRender: GlRender? = null
    private var glRenderUsers = 0

    /** Starts the GL render thread if needed and counts one more user of it. */
    @JvmStatic
    fun acquireGlRender() {
        synchronized(glRenderLock) {
            glRenderUsers++
            if (glRender == null) glRender = GlRender()
        }
    }

    /** Counts one user less; the render thread ends when nobody uses it. Safe to call too often. */
    @JvmStatic
    fun saveReleaseGlRender() {
        synchronized(glRenderLock) {
            if (glRenderUsers > 0) glRenderUsers--
            if (glRenderUsers == 0) {
                glRender?.release()
                glRender = null
            }
        }
    }

    @JvmStatic
    fun getGlRender(): GlRender = synchronized(glRenderLock) {
        glRender ?: GlRender().also { glRender = it }
    }
}
