/*
 * One click listener serves several dialogs: the action code given at construction picks the
 * branch, and the target is cast to the type that branch expects, so a code paired with a
 * different kind of target throws ClassCastException when clicked.
 */
package app.ui.dialog2;

import android.content.DialogInterface;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity;
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment;

import app.util3.FragmentNavigationKt;

import app.recycler.ErrorNotifier;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                CheckMyAccountFragment checkMyAccountFragment = (CheckMyAccountFragment) target;
                // getClass() works as a null check here, throwing before navigation if the target
                // is null.
                checkMyAccountFragment.getClass();
                FragmentNavigationKt.navigateToDestination(checkMyAccountFragment, R.id.action_signin_main, null);
                dialogInterface.dismiss();
                return;
            case 1:
                AccountFindCompleteFragment accountFindCompleteFragment = (AccountFindCompleteFragment) target;
                accountFindCompleteFragment.getClass();
                FragmentNavigationKt.navigateToDestination(accountFindCompleteFragment, R.id.action_signin_main, null);
                dialogInterface.dismiss();
                return;
            // kind 2: handled by DialogChromeClient.cancelJsDialog
            // kind 3 (a phone verification dialog's confirm): not handled; nothing builds it.
            case 4:
                CommentListActivity commentListActivity = (CommentListActivity) target;
                // Only the activity is finished; the dialog is not dismissed in this branch.
                commentListActivity.finish();
                return;
            default:
                // This branch runs for every code other than 0, 1 and 4, reporting a result of
                // -8888 and then dismissing the dialog.
                ErrorNotifier errorNotifier = (ErrorNotifier) target;
                errorNotifier.finishWithResult(-8888);
                dialogInterface.dismiss();
                return;
        }
    }
}
