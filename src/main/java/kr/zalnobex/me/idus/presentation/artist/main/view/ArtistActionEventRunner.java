package kr.zalnobex.me.idus.presentation.artist.main.view;

import coroutines.ClickableKt;

import db.DbQueries;

public final class ArtistActionEventRunner implements Runnable {

    public final ArtistMainActivity activity;

    public ArtistActionEventRunner(ArtistMainActivity artistMainActivity) {
        this.activity = artistMainActivity;
    }

    @Override
    public final void run() {
        int flags = ArtistMainActivity.FLAGS;
        ArtistMainActivity mainActivity = this.activity;
        // Starts the action event handling in the activity's coroutine scope, so the work stops
        // when that scope is cancelled.
        ClickableKt.launch(DbQueries.scopeOf(mainActivity), null, null, new ArtistMainActivity$handleActionEvent$1$1(mainActivity, null), 3);
    }
}
