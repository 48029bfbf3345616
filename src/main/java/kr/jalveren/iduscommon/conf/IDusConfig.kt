/*
 * Holds the server base addresses as mutable globals and reads the chosen server type from the
 * "Server" preferences.
 */
package kr.jalveren.iduscommon.conf

import android.content.Context
import app.logging2.AppLog as ErrorLogger

object IDusConfig {

  var baseUrl = ""
  var apiUrl = ""
  var webUrl = ""
  var cdnUrl = ""
  var imageUrl = ""
  var shareUrl = ""

  /**
   * A missing preference yields PRODUCTION. A null or unknown name makes valueOf throw, and that
   * error is logged before PRODUCTION is returned.
   */
  fun getServer(context: Context) = try {
    Server.valueOf(context.getSharedPreferences("Server", Context.MODE_PRIVATE).getString("Type", Server.PRODUCTION.name) ?: "")
  } catch (e: Exception) {
    ErrorLogger.log(e)
    Server.PRODUCTION
  }

  enum class Server {
    PRODUCTION,
    STAGE,
    QA,
    DEVELOPMENT
  }
}
