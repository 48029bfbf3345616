/*
 * Serves four callback interfaces, and each method casts activity and query to the types it needs,
 * so an instance works only through the interface that matches how it was built. As a Function it
 * appends a fetched page to the list from getMessages. As a resolver it stores a completer and
 * returns a tag. As the t0_2 listener it forwards a surface holder to another listener. As a
 * failure listener it pushes the changed phone number to the auth view model.
 */
package app.response;

import android.text.TextUtils;

import androidx.camera.core.impl.t0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.pool.PairResult;
import camera.CameraSurfaceHolder;
import io.reactivex.functions.Function;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity;
import phone.auth.PhoneAuthAction;
import tasks.FailureListener;

public final class MessageSearchHandler implements Function, CallbackToFutureAdapter.Resolver, t0_2.a_2, FailureListener {
	public final Object activity;
	public final Object query;

	public MessageSearchHandler(Object activity, Object query) {
		this.activity = activity;
		this.query = query;
	}

	/**
	 * Returns a Single holding the page size and the message list. prepareMessages runs first,
	 * with its flag true when the query is empty. An empty page leaves the list unchanged and
	 * reports size 0.
	 */
	private Object apply(MessageListActivity messageListActivity, String query, Object obj) {
		List list = (List) obj;
		int size = list.size();
		ArrayList messages = messageListActivity.messageAdapter.getMessages();
		if (size > 0) {
			MessageListActivity.prepareMessages(messages, list, TextUtils.isEmpty(query));
			messages.addAll(list);
		}
		return io.reactivex.Single.just(new PairResult(size, messages));
	}

	private Object attachCompleter(CallbackToFutureAdapter.Completer completer, AtomicReference cancellationRef, String id) {
		cancellationRef.set(completer);
		return id + "-cancellation";
	}

	private void c(t0_2 observable, CameraSurfaceHolder cameraSurfaceHolder, t0_2.a_2 listener) {
		listener.c(cameraSurfaceHolder);
	}

	private void onFailure(SmsAuthActivity smsAuthActivity, PhoneAuthAction.PhoneNumberChanged phoneNumberChanged, Exception exception) {
		smsAuthActivity.getAuthViewModel().updatePhoneNumber(phoneNumberChanged.getPhoneNumber());
	}

	@Override
	public final Object apply(Object obj) {
		return apply((MessageListActivity) activity, (String) query, obj);
	}

	@Override
	public final void c(t0_2 observable) {
		c(observable, (CameraSurfaceHolder) activity, (t0_2.a_2) query);
	}

	@Override
	public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		return attachCompleter(completer, (AtomicReference) activity, (String) query);
	}

	@Override
	public final void onFailure(Exception exception) {
		onFailure((SmsAuthActivity) activity, (PhoneAuthAction.PhoneNumberChanged) query, exception);
	}
}
