package kr.zalnobex.me.idus.common.config

import android.annotation.SuppressLint
import android.content.Context
import app.logging2.AppLog

/**
 * 서버 설정 스위치
 *
 * 테스트용 서버 변경때 <code>PRODUCTION</code>, <code>QA</code>, <code>DEVELOPMENT</code> 3가지로 구성
 */
object IDusConfig {

    /**
     * 서버 구분
     */
    enum class Server {
        /**
         * Names are persisted by saveServer, so renaming breaks stored values.
         */
        PRODUCTION,
        QA,
        DEVELOPMENT,
        STAGE
    }

    /**
     * API url
     */
    @JvmField
    var apiUrl = ""

    /**
     * WEB url
     */
    var webUrl = ""
        get() = localServerUrl() ?: field

    /**
     * CDN url
     */
    var cdnUrl = ""
        get() = localImageUrl() ?: field

    /**
     * Share url
     */
    var shareUrl = ""
        get() = localServerUrl() ?: field

    /**
     * 약관 링크 url
     */
    var termsUrl = ""
        get() = localServerUrl() ?: field

    /**
     * 공지사항 url
     */
    var noticeUrl = ""
        get() = localServerUrl() ?: field

    /**
     * 이미지 호스트
     */
    val imageHosts: List<String> =
        listOf("https://image.shop.example/", "https://image.qa.shop-dev.example/", "https://image.dev.shop-dev.example/")

    /** The same urls under the names other callers use. */
    val apiBaseUrl: String
        get() = localServerUrl() ?: apiUrl

    val webBaseUrl: String
        get() = webUrl

    val WEB_URL: String
        get() = webUrl

    /** The image (CDN) host. */
    val imageUrl: String
        get() = cdnUrl

    @JvmName("imageBaseUrl")
    fun getImageUrl(): String = cdnUrl

    /** Names of the settings that point the app at another server, e.g. a local test server. */
    const val SERVER_URL_PROPERTY = "app.server.url"
    const val IMAGE_URL_PROPERTY = "app.image.url"

    /**
     * The server address set outside the app, as the system property [SERVER_URL_PROPERTY] or the
     * environment variable APP_SERVER_URL (for example http://127.0.0.1:8080/). When set it
     * replaces the API, web, share, terms and notice hosts that the [Server] switch chose; unset, it is null.
     */
    @JvmStatic
    fun localServerUrl(): String? = readSetting(SERVER_URL_PROPERTY, "APP_SERVER_URL")

    /**
     * The image host set outside the app ([IMAGE_URL_PROPERTY] or APP_IMAGE_URL); without one, a
     * set server address serves the images too.
     */
    @JvmStatic
    fun localImageUrl(): String? = readSetting(IMAGE_URL_PROPERTY, "APP_IMAGE_URL") ?: localServerUrl()

    private fun readSetting(property: String, variable: String): String? {
        val value = (System.getProperty(property) ?: System.getenv(variable))?.trim()
        if (value.isNullOrEmpty()) return null
        // Retrofit needs a base url that ends in a slash.
        return if (value.endsWith("/")) value else "$value/"
    }

    /** This configuration, for the injection that provides it. */
    @JvmField
    val defaultConfig: IDusConfig = this

    fun getServer(context: Context): Server = loadServer(context)

    fun setServer(context: Context, server: Server) = saveServer(context, server)

    /**
     * SharedPreferences 를 이용한 서버 설정
     */
    fun loadServer(context: Context): Server {
        // Falls back to PRODUCTION when the key is missing.
        return try {
            Server.valueOf(
                context.getSharedPreferences("Server", Context.MODE_PRIVATE)
                    .getString("Type", Server.PRODUCTION.name)
                    .orEmpty()
            )
        } catch (e: Exception) {
            // An unknown stored name makes valueOf throw; it is logged and PRODUCTION is used.
            AppLog.logError(e)
            Server.PRODUCTION
        }
    }

    /**
     * SharedPreferences 를 이용한 서버 설정 저장
     */
    @SuppressLint("ApplySharedPref")
    fun saveServer(context: Context, server: Server) {
        try {
            // commit writes synchronously so the choice is stored before a restart reads it.
            context.getSharedPreferences("Server", Context.MODE_PRIVATE)
                .edit()
                .putString("Type", server.name)
                .commit()
        } catch (e: Exception) {
            // A failed save is only logged; the stored server stays unchanged.
            AppLog.logError(e)
        }
    }
}
