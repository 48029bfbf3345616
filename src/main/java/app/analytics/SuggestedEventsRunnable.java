package app.analytics;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

public final class SuggestedEventsRunnable implements Runnable {
  public SuggestedEventsRunnable() {}

  @Override
  public final void run() {
    // Runs SuggestedEventsManager.a on whatever thread executes this runnable.
    SuggestedEventsManager.a();
  }
}
