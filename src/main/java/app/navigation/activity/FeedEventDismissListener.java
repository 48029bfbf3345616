/*
 * Dismiss listener that calls setProductBottomSheet(null) on its FeedEventListActivity whenever
 * the dialog closes, whichever dialog that is.
 */
package app.navigation.activity;

import android.content.DialogInterface;

import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity;

public final class FeedEventDismissListener implements DialogInterface.OnDismissListener {

    public final FeedEventListActivity activity;

    public FeedEventDismissListener(FeedEventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        activity.setProductBottomSheet(null);
    }
}
