package app.response;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JsResult;

import app.recycler.DialogActivity;
import app.recycler.ErrorNotifier;

// type 값에 따라 data 대상에 맞는 확인 버튼 동작을 수행한다.
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * type selects the branch in onClick and fixes which class data must be; a mismatch fails with
     * ClassCastException only when the button is clicked.
     */
    public final int type;
    public final Object data;

    public ConfirmClickListener(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                DialogActivity dialogActivity = (DialogActivity) data;
                // The default branch passes the same -9999 code.
                dialogActivity.finishWithResult(-9999);
                break;
            // Case 1 (ReceivedGiftDetailActivity's notice dialog flag): not handled; nothing builds ConfirmClickListener(1, ..).
            case 2:
                // The gift card checkout screen (EvlaVikActivity); only Activity.finish() is called on it.
                Activity evlaVikActivity = (Activity) data;
                // The dialog is dismissed before its activity finishes.
                dialog.dismiss();
                evlaVikActivity.finish();
                break;
            case 3:
                JsResult jsResult = (JsResult) data;
                // Only this branch accepts a null data. The dialog is still dismissed when there
                // is no JsResult to confirm.
                if (jsResult != null) {
                    jsResult.confirm();
                }
                dialog.dismiss();
                break;
            // Case 4 (CheckMyAccountQuestionFragment's validation reset, then dismiss): not handled; nothing builds
            // ConfirmClickListener(4, ..).
            // Any type outside 0 to 3 lands here and needs an ErrorNotifier.
            default:
                ErrorNotifier errorNotifier = (ErrorNotifier) data;
                dialog.dismiss();
                errorNotifier.finishWithResult(-9999);
                break;
        }
    }
}
