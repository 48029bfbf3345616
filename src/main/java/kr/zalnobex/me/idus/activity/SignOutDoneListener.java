/*
 * Closes the sign-out screen when its dialog button is tapped, setting result code 111 on the
 * activity held by the given SignOutConfirmListener before finishing it.
 */
package kr.zalnobex.me.idus.activity;

import android.content.DialogInterface;

public final class SignOutDoneListener implements DialogInterface.OnClickListener {
    public final SignOutConfirmListener confirmListener;

    public SignOutDoneListener(SignOutConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.confirmListener.activity.setResult(111);
        this.confirmListener.activity.finish();
    }
}
