package kr.zalnobex.me.idus.presentation.artist.main.view;



public final class ArtistActionEventRunner implements Runnable {

    public final ArtistMainActivity activity;

    public ArtistActionEventRunner(ArtistMainActivity artistMainActivity) {
        this.activity = artistMainActivity;
    }

    @Override
    public final void run() {
        ArtistMainActivity mainActivity = this.activity;
        // Starts the action event handling in the activity's coroutine scope, so the work stops
        // when that scope is cancelled: the compiled handleActionEvent launch block, reached
        // through the activity's own handler.
        mainActivity.handleActionEvent(ArtistMainActionEvent.ShowLoading.INSTANCE);
    }
}
