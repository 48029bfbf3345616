/*
 * Runs the positive action of several confirmation dialogs, choosing by type how to treat data:
 * logging a click and navigating, opening a store page, opening this app's settings screen, or
 * navigating to a sign-in destination and dismissing. The cast in each branch fixes what data must
 * be, and a mismatched object throws ClassCastException when the button is clicked.
 */
package app.response;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;


import analytics.AnalyticsKt;
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment;
import app.logging2.AppLog;
import app.payment.web.BankPayInstaller;
import app.util3.FragmentNavigationKt;

public final class MessageRoomDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object data;

    public MessageRoomDialogListener(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            // Kinds 0 (the message rooms' delete confirmation) and 3 (a phone verification check, which the view model
            // runs itself) are not handled; nothing builds them.
            case 1:
                // 클릭 로그를 남기고 이메일로 계정 찾기 화면으로 이동
                FindIdPasswordFragment findIdPasswordFragment = (FindIdPasswordFragment) data;
                // The returned tracker is not used; the event below is sent through the global
                // logEvent function.
                findIdPasswordFragment.getTracker();
                // The event records a CLICK on the find id/password page with the value "email";
                // the remaining arguments are passed as null.
                AnalyticsKt.logEvent(LogLabel.find_id_pw, PageName.find_id_pw, Section.reauth_unregister_popup, null,
                        EventName.CLICK, "email", null, null, null, null, null, null);
                FragmentNavigationKt.navigateToDestination(findIdPasswordFragment, R.id.action_find_email, null);
                break;
            case 2:
                BankPayInstaller bankPayInstaller = (BankPayInstaller) data;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kvp.jjy.MispAndroid320"));
                    bankPayInstaller.getActivity().startActivity(intent);
                } catch (Exception e) {
                    AppLog.logError(e);
                }
                break;
            case 4:
                MediaActivity mediaActivity = (MediaActivity) data;
                // Opens the system app details screen for this app, addressed by a package: URI
                // built from the activity's base context package name.
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                settingsIntent.setData(Uri.fromParts("package", mediaActivity.getBaseContext().getPackageName(), null));
                mediaActivity.startActivity(settingsIntent);
                break;
            case 5:
                FragmentNavigationKt.navigateToDestination((CheckMyAccountQuestionFragment) data, R.id.action_signin_main, null);
                // Navigation is requested before the dialog is dismissed.
                dialog.dismiss();
                break;
            // Any type not listed, including 0 and 3, reaches here and needs a
            // TransformEmailTypeFragment as data.
            default:
                TransformEmailTypeFragment transformEmailTypeFragment = (TransformEmailTypeFragment) data;
                FragmentNavigationKt.navigateToDestination(transformEmailTypeFragment, R.id.action_signin_main, null);
                dialog.dismiss();
                break;
        }
    }
}
