package kr.zalnobex.me.idus.presentation.artist.main.view;



public final class ArtistLoyaltyTooltipRunner implements Runnable {

    public final ArtistMainActivity activity;

    public ArtistLoyaltyTooltipRunner(ArtistMainActivity artistMainActivity) {
        this.activity = artistMainActivity;
    }

    @Override
    public final void run() {
        ArtistMainActivity mainActivity = this.activity;
        // Launches the loyalty tab tooltip work in the activity's coroutine scope rather than
        // running it on this thread (showLoyaltyTabTooltip launches in its lifecycleScope).
        mainActivity.showLoyaltyTabTooltip();
    }
}
