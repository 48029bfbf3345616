/*
 * Adapts one object to several callback interfaces: kind selects the branch, and target holds the
 * object each branch casts and uses. Each callback is used only for the kind its target fits,
 * because a wrong target type fails the cast at call time. The handlers cover several jobs:
 * committing IME content into an edit text, forwarding Rx values to a function, handling two
 * activity results, acting on an Airbridge deferred deep link, passing a downloaded model file on,
 * and starting a camera capture-result check with a timeout.
 */
package app.callback4

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import androidx.camera.core.impl.z_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera2.CapturePipeline
import androidx.camera.core.impl.utils.futures.AsyncFunction
import app.camera2.futures.TimeoutResolver
import com.google.common.util.concurrent.ListenableFuture
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import app.dispatch2.SwitchRunnable
import app.dispatch4.SwitchCallback
import app.reporting2.UserDataLoader
import app.gift.point.BrireToViewModel
import app.logging2.AppLog
import app.session.UserSession
import deeplinklog.sendDeeplinkEventDefault
import co.ab180.airbridge.common.OnSuccess
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.SingleSource
import kr.zalnobex.me.idus.IdusApplication
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Shared callback whose behaviour depends on [kind]; [target] holds the captured object.
 */
class ActivityCallbackHandler(
	@JvmField val kind: Int,
	@JvmField val target: Any?
) : FileDownloadTask.Callback,
	ActivityResultCallback<ActivityResult>,
	Consumer<Any?>,
	OnSuccess<Uri?>,
	AsyncFunction<Void?, Any?>,
	Function<Any, SingleSource<*>> {

	/**
	 * A one-bit flag asks for read permission before the content goes on, and a denied request
	 * ends in false. The content then goes to ViewCompat.performReceiveContent, and true means the
	 * view kept all of it (nothing was returned).
	 */
	fun commitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
		val view = target as AppCompatEditText
		var extras = opts
		val sdk = Build.VERSION.SDK_INT
		if (sdk >= 25 && (flags and 1) != 0) {
			try {
				info.requestPermission()
			} catch (e: Exception) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
				return false
			}
			val parcelable = info.unwrap() as Parcelable?
			extras = if (extras == null) Bundle() else Bundle(extras)
			extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
		}
		val impl = info
		val clip = ClipData(impl.description, ClipData.Item(impl.contentUri))
		val builder = ContentInfoCompat.Builder(clip, 2)
		builder.setLinkUri(impl.linkUri)
		builder.setExtras(extras)
		return ViewCompat.performReceiveContent(view, builder.build()) == null
	}

	@Suppress("UNCHECKED_CAST")
	override fun accept(o: Any?) {
		when (kind) {
			// All kinds take the same path: target is called with the value.
			2 -> (target as (Any?) -> Unit).invoke(o)
			3 -> (target as (Any?) -> Unit).invoke(o)
			4 -> (target as (Any?) -> Unit).invoke(o)
			10 -> (target as (Any?) -> Unit).invoke(o)
			11 -> (target as (Any?) -> Unit).invoke(o)
			12 -> (target as (Any?) -> Unit).invoke(o)
			else -> (target as (Any?) -> Unit).invoke(o)
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun apply(o: Any): SingleSource<*> {
		// target must be a function returning SingleSource, or this cast fails.
		val block = target as (Any) -> SingleSource<*>
		return block.invoke(o)
	}

	/**
	 * Activity.RESULT_OK is -1 and RESULT_CANCELED is 0. In kind 1, any other code leaves the
	 * activity open.
	 */
	override fun onActivityResult(result: ActivityResult) {
		// Kind 1 expects a BrireToActivity target; every other kind expects IntroActivity.
		when (kind) {
			1 -> {
				val activity = target as BrireToActivity
				val data = result.data
				val resultCode = result.resultCode
				if (resultCode == -1) {
					// The phone number is normalised here and again before it goes to loadUser.
					val phoneNumber = IDusCommonUtil.strPhoneNumber(data?.extras?.getString("phone_number"))
					val message = data?.extras?.getString("message") ?: ""
					if (phoneNumber!!.isNotEmpty()) {
						val viewModel: BrireToViewModel = activity.viewModel
						viewModel.networkStatus.set(NetworkStatus.LOADING)
						val loader = viewModel.useCase.loader as UserDataLoader
						// The shared UserSession is created and stored the first time it is
						// needed, so userInfo always gets a session. A missing user id becomes an
						// empty string.
						var session = UserSession.instance
						if (session == null) {
							session = UserSession()
							UserSession.instance = session
						}
						val info: UserInfo? = UserSession.userInfo(session)
						val userId = info?.userId ?: ""
						val formattedNumber: String = IDusCommonUtil.strPhoneNumber(phoneNumber)
						// Loading is shown before the request, and SwitchCallback gets the view
						// model and the message for the reply.
						loader.loadUser(userId, formattedNumber, SwitchCallback(viewModel, 8, message))
					} else {
						activity.finish()
					}
				} else if (resultCode == 0) {
					activity.finish()
				}
			}
			else -> {
				val activity = target as IntroActivity
				if (result.resultCode == -1) {
					val intent = Intent(activity, MainActivity::class.java)
					// FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
					intent.flags = 603979776
					activity.startActivity(intent)
					activity.finish()
				}
			}
		}
	}

	/**
	 * A null or empty uri is logged only. Otherwise the link is recorded, routed through
	 * DeepLinkHandler, reported as a deep-link event and passed to affiliate tracking, in that
	 * order.
	 */
	override fun invoke(uri: Uri?) {
		val app = target as IdusApplication
		AppLog.d("Airbridge", "++ airbridge deferred deep link : $uri")
		val link = uri?.toString()?.takeIf { it.isNotEmpty() }
		if (link != null) {
			app.trackDeferredDeepLink("airbridge", link)
			val applicationContext: Context = app.applicationContext
			DeepLinkHandler.handle(applicationContext, link)
			sendDeeplinkEventDefault(link, null, "airbridge")
			app.affiliateManager.trackAffiliate(link)
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun onComplete(file: File) {
		// target is the list of model task handlers waiting on this download.
		ModelDownloads.onModelDownloaded(target as List<ModelManager.TaskHandler>, file)
	}

	/**
	 * The listener is registered with camera control before anything waits on it. Its completer's
	 * future then removes it on the camera executor, so it is dropped whether that future succeeds
	 * or fails.
	 */
	override fun apply(input: Void?): ListenableFuture<Any?> {
		val pipeline = target as CapturePipeline.Pipeline
		val timeoutNanos = CapturePipeline.Pipeline.CHECK_TIMEOUT_NS
		val scheduler = pipeline.scheduler
		val cameraControl = pipeline.cameraControl
		val checker = z_2(22)
		// toMillis truncates: 1,500,000 ns becomes 1 ms.
		val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
		val listener = CapturePipeline.ResultListener(checker)
		cameraControl.addCaptureResultListener(listener)
		// Removes the listener again once its result future completes.
		val removeListener = SwitchRunnable(cameraControl, 6, listener)
		val executor = cameraControl.executor
		val completer = listener.completer
		completer.future.addListener(removeListener, executor)
		// The returned future is built by TimeoutResolver from the listener's completer, the
		// pipeline scheduler and the timeout in milliseconds.
		return CallbackToFutureAdapter.getFuture(TimeoutResolver(completer, scheduler, timeoutMillis))
	}
}
