/*
 * Item click handler for a message send list. A clicked FiveStringPayload or ThreeStringPayload
 * opens the message list for its first value, then the screen finishes with result -1, which is
 * RESULT_OK. Any other payload type is ignored and the screen stays open.
 */
package app.response;

import android.view.View;
import android.widget.AdapterView;

import app.payload.ApiPayload;
import app.payload.FiveStringPayload;
import app.payload.ThreeStringPayload;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;
import kr.zalnobex.me.idus.legacy.message.MessageSendListActivity;

public final class MessageSendItemClickListener implements AdapterView.OnItemClickListener {
	public final MessageSendListActivity activity;

	public MessageSendItemClickListener(MessageSendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// The cast requires the adapter to hold only ApiPayload items; any other item type throws
		// ClassCastException.
		ApiPayload apiPayload = (ApiPayload) adapterView.getItemAtPosition(position);
		boolean isFiveStringPayload = apiPayload instanceof FiveStringPayload;
		MessageSendListActivity messageSendListActivity = this.activity;
		if (isFiveStringPayload) {
			MessageListActivity.start(messageSendListActivity, ((FiveStringPayload) apiPayload).getFirst(), null);
			// The caller's result callback therefore sees RESULT_OK.
			messageSendListActivity.setResult(-1);
			messageSendListActivity.finish();
			return;
		}
		if (apiPayload instanceof ThreeStringPayload) {
			MessageListActivity.start(messageSendListActivity, ((ThreeStringPayload) apiPayload).getFirst(), null);
			messageSendListActivity.setResult(-1);
			messageSendListActivity.finish();
		}
	}
}
