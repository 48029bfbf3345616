/*
 * Starts DownloadManager downloads for image and video types and shows a toast as each one
 * finishes. downloadFile enqueues a request and records its id in a shared set. The one receiver
 * is registered on the application context only while that set is empty. It removes each finished
 * id and unregisters itself once the set is empty again, so registration and the set stay in step.
 */
package kr.jalveren.iduscommon.v2.presentation.common.fenvatro.util

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.Toast
import kr.zalnobex.me.idus.R

object FenvaTroDownloadUtil {
	/**
	 * A single shared receiver unregisters itself once every download it is waiting for has
	 * completed.
	 */
	val downloadCompleteReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			// A broadcast without an id yields -1, which is never an enqueued id, so it is ignored
			// in the same way as downloads started elsewhere.
			val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
			if (!pendingDownloadIds.remove(id)) return
			Toast.makeText(context, context.getString(R.string.completed_download), Toast.LENGTH_SHORT).show()
			if (pendingDownloadIds.isEmpty()) context.unregisterReceiver(this)
		}
	}

	private val pendingDownloadIds = mutableSetOf<Long>()

	internal fun downloadFile(context: Context, url: String, contentDisposition: String, mimeType: String) {
		// A plain substring test on the lowercased type: "image/png" passes, while
		// "application/pdf" returns with nothing enqueued.
		if (DownloadableMimeType.values().any { mimeType.lowercase().contains(it.name.lowercase()) }.not()) return
		val fileName = URLUtil.guessFileName(
			url, contentDisposition, mimeType
		)

		val request = DownloadManager.Request(Uri.parse(url)).apply {
			// Carries the cookies the WebView holds for this url along with the download request.
			addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
			setTitle(fileName)
			allowScanningByMediaScanner()
			setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
			setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
		}

		val completeFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
		// The shared receiver is registered on the application context only while no download
		// is waiting for a completion.
		val appContext = context.applicationContext
		if (pendingDownloadIds.isEmpty()) appContext.registerReceiver(downloadCompleteReceiver, completeFilter)
		val dlManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
		pendingDownloadIds.add(dlManager.enqueue(request))
	}

	private enum class DownloadableMimeType {
		VIDEO, IMAGE
	}
}
