/*
 * Popup dismiss listener that sets a message room list screen's settingPopup field back to null,
 * dropping its reference to the dismissed popup.
 */
package app.response;

import android.widget.PopupWindow;

import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity;

public final class MessageRoomPopupDismissListener implements PopupWindow.OnDismissListener {
	public final MessageRoomListActivity activity;

	public MessageRoomPopupDismissListener(MessageRoomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.settingPopup = null;
	}
}
