/*
 * Lists users to start a message with and, on a tap, opens the message room for that user. The
 * info value, which MessageRoomListActivity sets to the signed-in user's uuid, is taken from the
 * intent or saved state and is required. onStart then builds the list once and sends two requests,
 * one for the user's loved artists and one for recent orders by the info uuid.
 */
package kr.zalnobex.me.idus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;

import network.ApiClient;
import network.ResponseHandler;

import kr.jalveren.iduscommon.data.info.UserDataInfo;
import kr.zalnobex.me.idus.R;

import base.BaseActivity;
import base.GetLoveArtistCallback;
import base.UserListAdapter;

import user.session.UserSession;

import util.KeyboardUtils;
import util.ProgressDialogs;

public class MessageSendListActivity extends BaseActivity {

    public ArrayList<UserDataInfo> users;
    public UserListAdapter userAdapter;
    public ListView listView = null;

    public String infoExtra;
    public View emptyView;
    public Calendar calendar;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Missing extras throw inside this block, and the activity then closes as it does
        // with an empty infoExtra.
        try {
            // Intent 저장
            infoExtra = "";
            // A recreated activity reads info from the state saved by onSaveInstanceState instead
            // of the intent.
            Bundle extra;
            if(savedInstanceState == null) {
                extra = getIntent().getExtras();
            }
            else {
                extra = savedInstanceState;
            }
            
            if(extra.containsKey("info")) {
                infoExtra = extra.getString("info");
            }
            
            if("".equals(infoExtra)) {
                finish();
            }
        } catch (Exception e) {
            finish();
            
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void handleClick(View view) {
        if(KeyboardUtils.hasTag(view, "toMain")){
            finish();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_messagesendlist;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("info", infoExtra);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshed on every start, even when the list is already built.
        calendar = Calendar.getInstance();

        // The list, its listener and both requests are set up only on the first onStart of this
        // instance.
        if(this.listView == null) {
            this.listView = (ListView) findViewById(R.id.ActMessageSendList_listView);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view1, int pos, long id) {
                    UserDataInfo userInfo = (UserDataInfo) parent.getItemAtPosition(pos);

                    // Only entries without a payload open a room; taps on other entries do
                    // nothing.
                    if(userInfo.payload == null)
                    {
                        MessageListActivity.launch(MessageSendListActivity.this, userInfo.uuid, null);
                        // RESULT_OK goes back to MessageRoomListActivity, which started this
                        // screen with request code 100 and forwards results to its fragment.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });

            emptyView = findViewById(R.id.ActMessageList_empty);

            // The adapter wraps this empty list; if building it throws, an error code dialog is
            // shown and the requests still go out.
            this.users = new ArrayList<>();
            try {
                this.userAdapter = new UserListAdapter(this, this, this.users);
                this.listView.setAdapter(userAdapter);

            } catch (Exception er) {
                ProgressDialogs.showError(this, "0SA0");
            }

            String uuid = UserSession.Companion.getUserUuid();
            GetLoveArtistCallback callback = new GetLoveArtistCallback(this);
            // Asks for the signed-in user's loved artists; the response goes to
            // GetLoveArtistCallback on the main looper.
            String query = String.format("love_artist/list?key=user&uuid=%s", uuid);
            new ApiClient();
            ApiClient.get(this, query, new ResponseHandler(getMainLooper(), callback));

            final String info = this.infoExtra;
            try {
                // A progress dialog is shown before the recent-order request for the info uuid; a
                // throw is logged and shown as an error code.
                ProgressDialogs.show(this);
                new ApiClient();
                ApiClient.get(this, "order/client/recent?uuid="+info, new RecentOrderCallback(this));

            } catch (Exception e) {
                logging.ErrorLogger.logException(e);
                ProgressDialogs.showError(this, "UIF1");
            }
        }
    }

}
