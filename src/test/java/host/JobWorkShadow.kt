package host

import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Binder
import android.os.IInterface
import androidx.core.app.JobIntentService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowJobScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The host's JobScheduler.enqueue(): Robolectric's scheduler keeps the job but drops the work item handed with it, so
 * a JobIntentService's queued intents (the message sends) could never reach their service. This keeps each job's
 * work items; its other answers stay Robolectric's. [runJobs] then does what a phone's job system does with them.
 * Registered with `@Config(shadows = ...)` by the host's run and the tests that run jobs.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class JobWorkShadow : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        val queue = queued.getOrPut(job.id) { ConcurrentLinkedQueue() }
        work.workId = nextWorkId++
        queue.add(work)
        return super.enqueue(job, work)
    }

    companion object {
        /** The work items of each job (by job id) that its service has not taken yet. */
        val queued = ConcurrentHashMap<Int, ConcurrentLinkedQueue<JobWorkItem>>()
        private var nextWorkId = 1
        private val running = ConcurrentHashMap<Int, Running>()

        /** Forgets the queued work and running jobs between tests, as a new process would; ServerTest calls it before
         *  each test too, since JobIntentService's enqueuers (each with the scheduler of the application that made it)
         *  outlive the test that made them. */
        @Resetter
        @JvmStatic
        fun reset() {
            queued.clear()
            running.clear()
            (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }

        private class Running(val service: ServiceController<out Service>) {
            @Volatile
            var finished = false
        }

        /**
         * Runs the jobs with queued work as a phone's job system does once their constraints hold (a JobIntentService's
         * job asks for none): binds the service that the job names (the manifest's), hands its engine the job's
         * parameters, whose callback gives out the queued work items one by one; a job whose work is all taken
         * is finished, its service destroyed and the job dropped. Answers whether anything started or finished.
         */
        fun runJobs(): Boolean {
            var moved = false
            val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)!!
            for ((id, job) in running) {
                if (!job.finished) continue
                running.remove(id)
                // Work queued since the job took its last item keeps the job for its next run.
                if (queued[id].isNullOrEmpty()) scheduler.cancel(id)
                job.service.destroy()
                moved = true
            }
            for (job in scheduler.allPendingJobs) {
                if (running.containsKey(job.id) || queued[job.id].isNullOrEmpty()) continue
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(job.service.className) as Class<Service>
                val controller = Robolectric.buildService(type, Intent().setComponent(job.service)).create()
                val state = Running(controller)
                running[job.id] = state
                val engine = IJobService.Stub.asInterface(controller.get().onBind(Intent().setComponent(job.service)))
                engine.startJob(JobParameters(callback(job, state), null, job.id, job.extras, job.transientExtras,
                    job.clipData, 0, false, false, false, null, null, null))
                moved = true
            }
            return moved
        }

        /** The job system's side of a running job: hands out its queued work and notes when the job is done. */
        private fun callback(job: JobInfo, state: Running): Binder {
            // Marked here (on the service's worker thread); runJobs ends the job on the main thread.
            val done = { state.finished = true }
            val binder = Binder()
            val answer = Proxy.newProxyInstance(IJobCallback::class.java.classLoader, arrayOf(IJobCallback::class.java)) { _, method, args ->
                when (method.name) {
                    "asBinder" -> binder
                    "dequeueWork" -> queued[job.id]?.poll().also { if (it == null) done() }
                    "completeWork" -> true
                    "acknowledgeStartMessage" -> { if (args[1] == false) done(); null }
                    "jobFinished" -> { done(); null }
                    "hashCode" -> System.identityHashCode(binder)
                    "equals" -> args[0] === binder
                    "toString" -> "job ${job.id}"
                    else -> null
                }
            } as IInterface
            binder.attachInterface(answer, "android.app.job.IJobCallback")
            return binder
        }
    }
}
