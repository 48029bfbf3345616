package kr.zalnobex.me.idus.presentation.artist.main.view;

import coroutines.ClickableKt;

import db.DbQueries;

public final class ArtistLoyaltyTooltipRunner implements Runnable {

    public final ArtistMainActivity activity;

    public ArtistLoyaltyTooltipRunner(ArtistMainActivity artistMainActivity) {
        this.activity = artistMainActivity;
    }

    @Override
    public final void run() {
        int flags = ArtistMainActivity.FLAGS;
        ArtistMainActivity mainActivity = this.activity;
        // Launches the loyalty tab tooltip work in the activity's coroutine scope rather than
        // running it on this thread.
        ClickableKt.launch(DbQueries.scopeOf(mainActivity), null, null, new ArtistMainActivity$showLoyaltyTabTooltip$1$1(mainActivity, null), 3);
    }
}
