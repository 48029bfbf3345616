/*
 * An exception whose stack trace, once filled in, begins just past the logger's own frames.
 */
package kr.jalveren.iduscommon.v2.log.timber

import app.logging2.AppLog as ErrorLogger
import app.logging2.AppLog as Logger

internal class StackTraceRecorder : Exception {
	constructor(message: String) : super(message)

	constructor(message: String, cause: Throwable) : super(message, cause)

	companion object {
		private fun isLoggingFrame(e: StackTraceElement): Boolean {
			val name = e.className
			return name == Logger::class.java.name || name == ErrorLogger::class.java.name
		}
	}

	override fun fillInStackTrace(): Throwable {
		super.fillInStackTrace()
		val trace = stackTrace.iterator()
		val listTrace = mutableListOf<StackTraceElement>()

		// Drops every frame through the first logger frame; if no frame belongs to the logger,
		// this consumes the whole trace and the result is empty.
		while (trace.hasNext()) {
			if (isLoggingFrame(trace.next()))
				break
		}

		// omit logging frames
		var omit = false
		while (trace.hasNext()) {
			val e = trace.next()
			// Only logger frames directly after that one are skipped; e.g. [A, Log, Log, B, Log]
			// keeps [B, Log].
			if (!omit && isLoggingFrame(e))
				continue
			omit = true
			listTrace.add(e)
		}
		stackTrace = listTrace.toTypedArray()
		return this
	}
}
