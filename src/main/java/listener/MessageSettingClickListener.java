package listener;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity;
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity;

/**
 * The "setting" entry of the message room list's settings popup: closes the popup and opens the
 * notification settings, where message alerts are switched. The request code is the entry's
 * position in the popup (edit 1, setting 2), as the activity passes it.
 */
public final class MessageSettingClickListener implements View.OnClickListener {
    public final MessageRoomListActivity activity;
    public final int requestCode;

    public MessageSettingClickListener(MessageRoomListActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = activity.settingPopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        activity.startActivityForResult(new Intent(activity, NotificationSettingActivity.class), requestCode);
    }
}
