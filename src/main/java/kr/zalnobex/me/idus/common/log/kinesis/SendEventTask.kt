/*
 * Wraps a JSON string as a task that parses it and passes the object to KinesisEventLogger.sendLog
 * with the given CreateBy. It runs only when invoked, either directly or through runInBackground.
 */
package kr.zalnobex.me.idus.common.log.kinesis

import app.logging2.AppLog as ErrorLogger

import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy

import org.json.JSONObject

class SendEventTask(
        logger: KinesisEventLogger,
        private val payload: String?,
        private val createBy: CreateBy
) : () -> Unit {

    /**
     * Returns null for a null payload or for text that is not a JSON object, logging the parse
     * error in the second case.
     */
    private fun parseJSON(): JSONObject? {
        var json: JSONObject? = null
        payload?.let {
            try {
                json = JSONObject(payload)
            } catch (e: Exception) {
                ErrorLogger.error("KinesisEventLogger", e)
            }
        }
        return json
    }

    override fun invoke() {
        parseJSON()?.run {
            KinesisEventLogger.sendLog(this, createBy)
        }
    }
}
