package app.response;

import android.util.Log;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.util.GLUtils;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import app.camera2.CapturePipeline;
import app.dispatch7.OnScreenFlashTask;
import app.message2.MessageListAdapter;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.improvement.room.IdusDatabase;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;
import surface.SurfaceOutputState;
import surface.SurfaceRequestHolder;
import tasks.CrashReportResult;
import tasks.CrashReportTask;
import tasks.ResultCallback;

/**
 * One object serves several callback interfaces. first and second must hold exactly the types each
 * method casts them to, and kind is read only in attachCompleter.
 */
public final class RealtimeConfigFetchTask implements Action, Function, CallbackToFutureAdapter.Resolver, ResultCallback, SurfaceRequest.d_2 {
	public final int kind;
	// first and second hold the arguments of whichever callback this instance serves
	public final Object first;
	public final Object second;

	public RealtimeConfigFetchTask(Object obj, int type, Object target) {
		this.kind = type;
		this.first = obj;
		this.second = target;
	}

	private void run(MessageListActivity messageListActivity, String query) {
		IdusDatabase.getDatabase(messageListActivity.context).messageDao().update(messageListActivity.messageRoom.id, query);
	}

	private Object attachCompleter(CallbackToFutureAdapter.Completer completer, AtomicReference nextCompleterRef, String id) {
		nextCompleterRef.set(completer);
		// The completer is kept for later completion, and the string is only a debug tag: id "cam"
		// gives "cam-Surface".
		return id + "-Surface";
	}

	private Object attachCompleter(CallbackToFutureAdapter.Completer completer, CapturePipeline.FlashSurfaceHolder surfaceHolder, AtomicReference frameCompleterRef) {
		// The completer is handed to the task posted on the main handler, not completed here.
		androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor().execute(new OnScreenFlashTask(4, surfaceHolder, frameCompleterRef, completer));
		return "OnScreenFlashStart";
	}

	private Object then(com.google.firebase.remoteconfig.internal.d_2 realtimeHandler, CrashReportTask signalTask) {
		int statusCode;
		HttpURLConnection connection = null;
		Integer code = null;
		try {
			// A failed connection task is rethrown as an IOException, so it takes the same logged
			// retry path as a failed connect.
			if (!signalTask.isSuccessful()) {
				Exception cause = signalTask.getException();
				throw new IOException(cause);
			} else {
				// This is paired with i(false) in the finally block, so the flag is reset on every
				// path.
				realtimeHandler.i(true);
				connection = (HttpURLConnection) signalTask.getResult();
				code = connection.getResponseCode();
				statusCode = code;

				if (statusCode == 200) {
					synchronized (realtimeHandler) {
						realtimeHandler.c = 8;
					}
					realtimeHandler.o.e(0, com.google.firebase.remoteconfig.internal.c_2.f);
					realtimeHandler.k(connection).c();
				}
			}
		} catch (IOException e) {
			Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
		} finally {
			// This runs on every path, including ones where connection is still null.
			com.google.firebase.remoteconfig.internal.d_2.b(connection);
			realtimeHandler.i(false);
			// A null code means no status was read, because the task failed or getResponseCode
			// threw.
			boolean internalServerError = code == null || com.google.firebase.remoteconfig.internal.d_2.d(code.intValue());
			if (internalServerError) {
				long currentTime = System.currentTimeMillis();
				realtimeHandler.l(new Date(currentTime));
			}
			// internalServerError is tested first, so code is non-null wherever it is unboxed
			// after this.
			if (internalServerError || code.intValue() == 200) {
				realtimeHandler.h();
			} else {
				String errorMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", code);
				// On 403 the default message is replaced with text read from the connection's
				// error stream.
				if (code.intValue() == 403) {
					errorMessage = com.google.firebase.remoteconfig.internal.d_2.f(connection.getErrorStream());
				}
				realtimeHandler.g(new FirebaseRemoteConfigServerException(code.intValue(), errorMessage, 0));
			}
		}

		// This always resolves with null. Outcomes are reported through realtimeHandler, not
		// through the returned task.
		return CrashReportResult.forResult(null);
	}

	private void updateInputFormat(SurfaceRequestHolder holder, SurfaceRequest request, SurfaceRequest.c_2 info) {
		GLUtils.InputFormat inputFormat;
		// YUV is chosen only when both checks pass. Otherwise the format falls back to DEFAULT.
		if (request.c.a() && info.e()) {
			inputFormat = GLUtils.InputFormat.YUV;
		} else {
			inputFormat = GLUtils.InputFormat.DEFAULT;
		}

		SurfaceOutputState surfaceOutputState = holder.outputState;
		GLUtils.d(surfaceOutputState.initialized, true);
		GLUtils.c(surfaceOutputState.glThread);
		// Only a real change triggers onInputFormatChanged, so repeating the same format is a
		// no-op.
		if (surfaceOutputState.inputFormat != inputFormat) {
			surfaceOutputState.inputFormat = inputFormat;
			surfaceOutputState.onInputFormatChanged(surfaceOutputState.currentProgram);
		}
	}

	private Object apply(MessageListAdapter adapter, MessageItem item, Object obj) {
		Integer integer = (Integer) obj;
		// A positive count removes the item from pending and refreshes the adapter. Zero or a
		// negative count leaves it pending.
		boolean isPending = integer.intValue() > 0;
		if (isPending) {
			ArrayList pendingMessages = adapter.pendingMessages;
			pendingMessages.remove(item);
			adapter.updateMessages(adapter.getMessages());
		}

		// The count is re-emitted whatever its value.
		return io.reactivex.Single.just(integer);
	}

	@Override
	public final void a(SurfaceRequest.c_2 info) {
		updateInputFormat((SurfaceRequestHolder) first, (SurfaceRequest) second, info);
	}

	@Override
	public final void run() {
		run((MessageListActivity) first, (String) second);
	}

	@Override
	public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		// Only kind 2 expects an AtomicReference and a String. Every other kind expects a
		// FlashSurfaceHolder first.
		switch (kind) {
			case 2: {
				return attachCompleter(completer, (AtomicReference) first, (String) second);
			}
			default: {
				return attachCompleter(completer, (CapturePipeline.FlashSurfaceHolder) first, (AtomicReference) second);
			}
		}
	}

	@Override
	public final Object then(CrashReportTask crashReportTask) {
		// The task argument is ignored, and the task stored in second is the one inspected.
		return then((com.google.firebase.remoteconfig.internal.d_2) first, (CrashReportTask) second);
	}

	@Override
	public final Object apply(Object obj) {
		return apply((MessageListAdapter) first, (MessageItem) second, obj);
	}
}
