package kr.zalnobex.me.idus.presentation.artist.main.view;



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
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(mainActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ArtistMainActivity$showLoyaltyTabTooltip$1$1(mainActivity, null));
    }
}
