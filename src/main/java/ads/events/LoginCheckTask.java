/*
 * LoginCheckTask runs one of two actions on a JsBridge, chosen by taskType. message is used either
 * as the toast text or as the argument passed when the login screen starts. The login action reads
 * the user id from the shared UserSession and creates that session first if none exists yet.
 */
package ads.events;

import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity;

import webviewevent.WebBridgeEvent;

import user.session.UserSession;

import app.event3.EntityEventListener;

/**
 * Type 0 forwards the message as a toast request; any other type opens the login screen
 * if needed.
 */
public final class LoginCheckTask implements java.lang.Runnable {
    public final int taskType;
    public final JsBridge owner;
    public final String message;

    public LoginCheckTask(JsBridge bridge, String str, int i) {
        this.taskType = i;
        this.owner = bridge;
        this.message = str;
    }

    @Override
    public final void run() {
        String userId;
        // Starting at true makes an empty id open the login screen, because that case leaves the
        // value unchanged.
        boolean needsLogin = true;
        switch (this.taskType) {
            case 0:
                EntityEventListener entityEventListener = this.owner.getCallback();
                // With no callback set at run time, the toast message is dropped.
                if (entityEventListener != null) {
                    entityEventListener.onEntityAdded(new WebBridgeEvent.Action.ShowToast(this.message));
                    return;
                }
                return;
            default:
                UserInfo userInfo;
                // The first run with no session creates one and stores it in UserSession.instance,
                // so later reads share it.
                UserSession instance = UserSession.instance;
                if (instance == null) {
                    instance = new UserSession();
                    UserSession.instance = instance;
                }
                userInfo = UserSession.getUserInfo(instance);
                // No user info is handled the same as a missing id.
                if (userInfo == null) {
                    userId = null;
                } else {
                    userId = userInfo.getUuid();
                }
                // The login screen opens when the user id is missing, empty or equal to the fixed id below.
                try {
                    if (userId != null) {
                        if (!"".equals(userId)) {
                            // For example, any other non-empty id sets needsLogin to false, and
                            // run() returns without starting an activity.
                            needsLogin = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId);
                        }
                    } else {
                        needsLogin = true;
                    }
                } catch (Exception e) {
                    needsLogin = true;
                }
                if (needsLogin) {
                    // Uses the activity the bridge returns at run time and passes message on to
                    // the login screen.
                    LogInActivity.Starter.start(this.owner.getActivity(), this.message);
                    return;
                }
                return;
        }
    }
}
