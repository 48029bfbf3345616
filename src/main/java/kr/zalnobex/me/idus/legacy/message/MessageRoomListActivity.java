/*
 * Hosts the message room list fragment under a title bar with new-message and settings buttons.
 * onCreate sends users who need login to the login screen and otherwise logs a view event and adds
 * a fresh fragment with the user's uuid; onResume logs a resume event, so both fire on first
 * display. The settings popup can switch on an edit mode that hides the two buttons and puts the
 * fragment in delete mode, and back presses unwind the popup, then edit mode, before leaving.
 */
package kr.zalnobex.me.idus.legacy.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kr.zalnobex.me.idus.presentation.login.view.LogInActivity;

import analytics.KinesisEvent;
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.R;

import base.BaseActivity;

import app.observer.ViewClickListener;
import listener.MessageSettingClickListener;

import app.response.MessageRoomListFragment;

import user.session.UserSession;

public class MessageRoomListActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public MessageRoomListFragment messageFragment;

    public TextView titleView;
    public ImageView newMessageButton;
    public ImageView settingButton;

    /**
     * setEditMode keeps this in step with the fragment's delete mode; onBackPressed checks it.
     */
    public boolean editMode = false;

    /**
     * Current settings popup or null; onBackPressed clears it on every back press.
     */
    public PopupWindow settingPopup;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        editMode = false;

        try {
            // A user who needs login is sent to the login screen and this screen gets no views or
            // fragment; if the check throws, finishAffinity closes this activity and those below
            // it with the same affinity.
            if (UserSession.Companion.needsLogin()) {
                LogInActivity.Starter.start(this, null);
                return;
            }
        } catch (Exception e2) {
            finishAffinity();
            return;
        }

        KinesisEvent.Builder eventBuilder = new KinesisEvent.Builder();
        eventBuilder.pageName(PageName.message_list);
        eventBuilder.eventName(EventName.VIEW);
        KinesisLogger.log(new KinesisEvent(eventBuilder));

        titleView = findViewById(R.id.tv_title);
        newMessageButton = findViewById(R.id.btn_new_message);
        settingButton = findViewById(R.id.btn_setting);

        FragmentManager manager = this.getSupportFragmentManager();
        Fragment prev = manager.findFragmentByTag(MessageRoomListFragment.class.getName());
        if(prev != null)
        {
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            ft.remove(prev);
        }

        // A new fragment is added on every onCreate, tagged with its class name.
        messageFragment = new MessageRoomListFragment();

        Bundle args = new Bundle();
        // The fragment gets the user's uuid, a page code and isReLoadData set to true.
        args.putString("Uid", UserSession.Companion.getUserUuid());
        args.putString("pageNm", "MSG1");
        args.putBoolean("isReLoadData", true);
        messageFragment.setArguments(args);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft1 = fragmentManager.beginTransaction();
        ft1.add(R.id.layout_fragment_container, messageFragment, MessageRoomListFragment.class.getName());
        ft1.commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
        KinesisEvent.Builder eventBuilder = new KinesisEvent.Builder();
        eventBuilder.pageName(PageName.message_list);
        eventBuilder.eventName(EventName.RESUME);
        KinesisLogger.log(new KinesisEvent(eventBuilder));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_message_room_list;
    }

    @Override
    public final void handleClick(final View view) {
        // Buttons are told apart by view id here, not by tag.
        final int viewId = view.getId();
        if(viewId == R.id.btn_back){
            // Goes through the override below, so the back button also closes the popup or edit
            // mode first.
            onBackPressed();
        }
        else if(viewId == R.id.btn_new_message){
            Intent intent = new Intent(MessageRoomListActivity.this, MessageSendListActivity.class);
            intent.putExtra("info", UserSession.Companion.getUserUuid());
            // Request code 100; the result is handed to the fragment in onActivityResult.
            MessageRoomListActivity.this.startActivityForResult(intent, 100);
        }
        else if(viewId == R.id.btn_setting){
            // Any popup still showing is closed before a new one replaces it.
            if(this.settingPopup != null && this.settingPopup.isShowing()) {
                this.settingPopup.dismiss();
            }
            View popupView = LayoutInflater.from(this).inflate(R.layout.view_popup_window_message_setting, null, false);
            // The popup is full screen; its touch_outside view closes it through
            // dismissSettingPopup.
            this.settingPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            popupView.findViewById(R.id.tv_edit).setOnClickListener(new ViewClickListener(1, this));
            popupView.findViewById(R.id.tv_setting).setOnClickListener(new MessageSettingClickListener(this,2));
            popupView.findViewById(R.id.touch_outside).setOnClickListener(v -> dismissSettingPopup());

            this.settingPopup.showAsDropDown(popupView);
        }
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Edit mode hides both buttons and shows the edit title; leaving it restores them and the
        // message title.
        int visible = editMode == true ? View.GONE : View.VISIBLE;
        newMessageButton.setVisibility(visible);
        settingButton.setVisibility(visible);
        titleView.setText(editMode == true ? R.string.str_popup_message_edit : R.string.id_101_msg);
        // messageFragment stays null when onCreate stopped at the login check.
        if (messageFragment != null) {
            messageFragment.setDeleteMode(editMode);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed()
    {
        // One back press undoes one layer: an open popup first, then edit mode, and only then the
        // default back handling.
        if(this.settingPopup != null && this.settingPopup.isShowing()) {
            this.settingPopup.dismiss();
        }
        else if (editMode){
            setEditMode(false);
        }
        else{
            super.onBackPressed();
        }
        // Dropped after every back press; the next settings tap builds a new popup anyway.
        this.settingPopup = null;
    }


    /** Moved here from app.pointhistory.ClickDispatcher kind 1 (built only here): a tap outside closes the settings popup. */
    private void dismissSettingPopup() {
        MessageRoomListActivity messageRoomListActivity = this;
        PopupWindow popupWindow = messageRoomListActivity.settingPopup;
        // Leaves settingPopup set; onBackPressed and the next settings tap still test it with
        // isShowing.
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        }
        return;
    }
}
