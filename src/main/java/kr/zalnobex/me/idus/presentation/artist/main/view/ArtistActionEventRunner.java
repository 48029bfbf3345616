package kr.zalnobex.me.idus.presentation.artist.main.view;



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
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(mainActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ArtistMainActivity$handleActionEvent$1$1(mainActivity, null));
    }
}
