/*
 * Hosts a WebView that loads a path from the launch intent under the configured base URL, with a
 * JavaScript bridge and a download listener. When the page asks for a file, the chrome client
 * stores the callback and chooser params. It then either opens the picker or first requests the
 * storage permission, and a denial shows a dialog offering one more request. The chosen file, or
 * an empty Uri, goes back to the page through the stored callback.
 */
package kr.zalnobex.me.idus.presentation.fenvatro

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import databinding.ActivityChannelTalkBinding
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.R
import listener.ChannelTalkDownloadListener
import webutil.WebViewHelper
import webview.ChannelTalkChromeClient
import webview.JsBridge

class FenvaTroActivity : AppCompatActivity() {

	/**
	 * Set by the chrome client before any launcher runs; the launchers and the dialog answer the
	 * page through it.
	 */
	var filePathCallback: ValueCallback<Array<Uri>>? = null
	var fileChooserParams: WebChromeClient.FileChooserParams? = null
	lateinit var binding: ActivityChannelTalkBinding
	private val urlPath by lazy {
		// If the extra is absent the path is empty, so only the base URL is loaded.
		intent.getStringExtra(KEY_CHANNEL_TALK_URL).orEmpty()
	}

	/**
	 * SDK 33 and later ask for READ_MEDIA_IMAGES, earlier versions for WRITE_EXTERNAL_STORAGE; the
	 * same value feeds both permission launchers and the check in onCreate.
	 */
	val storagePermission =
		if (Build.VERSION.SDK_INT >= 33) {
			Manifest.permission.READ_MEDIA_IMAGES
		} else {
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		}

	// 마지막 요청 작업 기록
	var lastUrl = ""
	var lastTitle = ""
	var lastPath = ""

	// 최초 파일 접근 권한 요청
	val storagePermissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
			if (result) openFileChooser()
			else showPermissionDialog()
		}

	// 권한 거부시 한번 더 요청
	private val secondPermissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
			if (result) openFileChooser()
		}

	val pickerLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			// With no returned Uri this returns without answering the callback.
			val uri = it.data?.data ?: return@registerForActivityResult
			filePathCallback?.onReceiveValue(arrayOf(uri))
		}

	// 파일 선택
	private val fileChooserLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			// Always answers the callback; a cancelled picker yields an empty Uri rather than
			// null.
			filePathCallback?.onReceiveValue(arrayOf(it.data?.data ?: Uri.parse("")))
		}

	// 파일 선택창을 띄움
	fun openFileChooser() {
		// Without stored params nothing opens, and the callback is left unanswered.
		val file = fileChooserParams ?: return
		val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
			addCategory(Intent.CATEGORY_OPENABLE)
			type = "*/*"
		}

		file.acceptTypes
			.mapNotNull {
				when {
					it.startsWith(".") -> {
						MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.substring(1))
					}
					else -> it
				}
			}
			.filterNot { it.isBlank() }
			.ifEmpty { listOf("*/*") }
			.let { intent.putExtra(Intent.EXTRA_MIME_TYPES, it.toTypedArray()) }

		fileChooserLauncher.launch(intent)
	}

	// 권한을 다시 허용해달라는 팝업을 띄움
	fun showPermissionDialog() {
		AlertDialog.Builder(this).apply {
			setMessage(R.string.id_permissionDialogDesc)
			setCancelable(false)
			setTitle("")
			setPositiveButton(R.string.id_permissionDialogOK) { _, _ ->
				secondPermissionLauncher.launch(storagePermission)
			}

			// Answering null tells the WebView that the chooser closed without a file.
			setNegativeButton(R.string.id_permissionDialogCancle) { _, _ ->
				filePathCallback?.onReceiveValue(null)
			}
		}.show()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityChannelTalkBinding.inflate(
			layoutInflater
		).also {
			it.context = this
			val jsBridge = JsBridge(this@FenvaTroActivity)
			it.webView.addJavascriptInterface(jsBridge, "android")
			it.webView.settings.apply {
				javaScriptEnabled = true
				domStorageEnabled = true
				useWideViewPort = true
				loadWithOverviewMode = true
				allowFileAccess = false
				javaScriptCanOpenWindowsAutomatically = true
				setSupportMultipleWindows(true)
				mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
			}

			// Stores the callback and params before either branch, because openFileChooser and the
			// launcher results read them later.
			it.webView.webChromeClient = ChannelTalkChromeClient { callback, params ->
				filePathCallback = callback
				fileChooserParams = params
				if (ContextCompat.checkSelfPermission(this, storagePermission)
					!= PackageManager.PERMISSION_GRANTED
				) storagePermissionLauncher.launch(storagePermission)
				else openFileChooser()
			}

			it.webView.setDownloadListener(ChannelTalkDownloadListener(this))
		}

		val baseUrl = IDusConfig.getImageUrl()

		// Drops one leading slash before appending, so "/chat/1" becomes "chat/1" after the base
		// URL.
		val urlPath = if(this.urlPath.startsWith("/")) this.urlPath.drop(1) else this.urlPath
		val url = "$baseUrl$urlPath"
		val headerMap = WebViewHelper.createHeaders(this, url)
		binding.webView.loadUrl(url, headerMap)
		setContentView(binding.root)
	}

	companion object {
		private const val KEY_CHANNEL_TALK_URL = "key_channel_talk_url"
	}

	object Launcher {
		/**
		 * Passes the path under the same extra key that urlPath reads.
		 */
		fun start(context: Context, urlPath: String) {
			val intent = Intent(context, FenvaTroActivity::class.java).apply {
				putExtra(KEY_CHANNEL_TALK_URL, urlPath)
			}
			context.startActivity(intent)
		}
	}
}
