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

    /**
     * CDN url
     */
    var cdnUrl = ""

    /**
     * Share url
     */
    var shareUrl = ""

    /**
     * 약관 링크 url
     */
    var termsUrl = ""

    /**
     * 공지사항 url
     */
    var noticeUrl = ""

    /**
     * 이미지 호스트
     */
    val imageHosts: List<String> =
        listOf("https://image.shop.example/", "https://image.qa.shop-dev.example/", "https://image.dev.shop-dev.example/")

    /** The same urls under the names other callers use. */
    val apiBaseUrl: String
        get() = apiUrl

    val webBaseUrl: String
        get() = webUrl

    val WEB_URL: String
        get() = webUrl

    /** The image (CDN) host. */
    val imageUrl: String
        get() = cdnUrl

    @JvmName("imageBaseUrl")
    fun getImageUrl(): String = cdnUrl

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
