/*
 * One dialog click listener covering three cases, with the fixed kind picking what target is and
 * what a click does. Kind 0 cancels an SSL error, kind 1 closes a sponsor activity's dialog, and
 * any other kind navigates a fragment to sign-in. A target of the wrong type for its kind fails
 * with a ClassCastException.
 */
package app.ui.dialog3;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import androidx.appcompat.app.AlertDialog;

import app.util3.FragmentNavigationKt;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity;
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener{

    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                SslErrorHandler handler = (SslErrorHandler) this.target;
                // Cancelling refuses the page load that hit the SSL error. A null handler makes
                // the click a no-op.
                if (handler != null) {
                    handler.cancel();
                    return;
                }
                return;
            case 1:
                ArtistSponsorActivity sponsorActivity = (ArtistSponsorActivity) this.target;
                // Dismisses only a dialog that is still showing, then clears the activity's
                // reference in either case, so a stale dialog is not reused.
                AlertDialog dialog2 = sponsorActivity.getDialog();
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                sponsorActivity.setDialog(null);
                return;
            default:
                CheckMyAccountQuestionFragment checkMyAccountQuestionFragment = (CheckMyAccountQuestionFragment) this.target;
                // getClass() throws a NullPointerException on a null target before any navigation
                // happens.
                checkMyAccountQuestionFragment.getClass();
                // Navigates along the sign-in action with no arguments, then dismisses the dialog
                // that was clicked.
                FragmentNavigationKt.navigateToDestination(checkMyAccountQuestionFragment, R.id.action_signin_main, null);
                dialog.dismiss();
                return;
        }
    }
}
