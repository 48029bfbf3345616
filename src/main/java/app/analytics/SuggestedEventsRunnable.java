package app.analytics;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

public final class SuggestedEventsRunnable implements Runnable {
  public SuggestedEventsRunnable() {}

  @Override
  public final void run() {
    // Starts the suggested-events set-up through the library's public entry, which runs its
    // initialisation on the SDK executor.
    SuggestedEventsManager.enable();
  }
}
