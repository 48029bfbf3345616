/*
 * Holds the event-to-handler tables for the sprite duration tool, split three ways: handlers run
 * in sync with the event, handlers run on the main thread, and handlers run on a worker thread.
 * The static initializer builds all three tables and the init call once, and every instance shares
 * them. The interface getters only return these tables. A nested runnable passes the current
 * HistoryState to the tool panel on the main thread.
 */
package app.events2;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.b_2;
import ly.img.android.pesdk.backend.decoder.sound.g_2;
import ly.img.android.pesdk.backend.layer.c_2;
import ly.img.android.pesdk.backend.layer.d_2;
import ly.img.android.pesdk.backend.layer.f_2;
import ly.img.android.pesdk.backend.layer.h_2;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.panels.e_2;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

public final class SpriteDurationEventAccessor implements EventAccessorInterface {
   public static final e_2 lock = new e_2(1);
   /**
    * Keyed by event name; TreeMap keeps the keys sorted, and a second put with the same key would
    * replace the earlier handler.
    */
   public static final TreeMap<String, Call> synchronyCalls;
   public static final TreeMap<String, Call> mainThreadCalls;
   public static final TreeMap<String, Call> workerThreadCalls;
   public static final ly.img.android.pesdk.backend.layer.b_2 initCall;

   static {
      TreeMap<String, Call> synchrony = new TreeMap<>();
      // The field is assigned before the first put, so the later puts through synchronyCalls fill
      // this same map.
      synchronyCalls = synchrony;
      synchrony.put("SpriteLayer.END_TIME", new c_2(19));
      synchronyCalls.put("SpriteLayer.START_TIME", new d_2(18));
      synchronyCalls.put("TrimSettings.END_TIME", new ly.img.android.pesdk.backend.layer.e_2(21));
      synchronyCalls.put("TrimSettings.START_TIME", new f_2(20));
      synchronyCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new b_2(21));
      synchronyCalls.put("VideoCompositionSettings.VIDEO_START_TIME", new ly.img.android.pesdk.backend.decoder.sound.c_2(23));
      synchronyCalls.put("VideoState.VIDEO_START", new ly.img.android.pesdk.backend.decoder.sound.d_2(21));
      synchronyCalls.put("VideoState.VIDEO_STOP", new ly.img.android.pesdk.backend.decoder.sound.e_2(20));
      TreeMap<String, Call> mainThread = new TreeMap<>();
      mainThreadCalls = mainThread;
      mainThread.put("HistoryState.HISTORY_CREATED", new ly.img.android.pesdk.backend.decoder.sound.f_2(22));
      mainThreadCalls.put("HistoryState.REDO", new g_2(21));
      mainThreadCalls.put("HistoryState.UNDO", new ly.img.android.pesdk.backend.layer.g_2(20));
      // VideoState.VIDEO_START and VIDEO_STOP also appear in synchronyCalls; each map holds its
      // own handler, so one event can reach two handlers.
      mainThreadCalls.put("VideoState.VIDEO_START", new h_2(18));
      mainThreadCalls.put("VideoState.VIDEO_STOP", new ly.img.android.pesdk.backend.layer.a_2(19));
      // Left empty: no event in this accessor is handled on a worker thread.
      workerThreadCalls = new TreeMap<>();
      initCall = new ly.img.android.pesdk.backend.layer.b_2(18);
   }

   @Override
   public final Call getInitCall() {
      return initCall;
   }

   @Override
   public final Map<String, Call> getMainThreadCalls() {
      // Returns the shared static map itself, so any change a caller makes is seen by every
      // instance.
      return mainThreadCalls;
   }

   @Override
   public final Map<String, Call> getSynchronyCalls() {
      return synchronyCalls;
   }

   @Override
   public final Map<String, Call> getWorkerThreadCalls() {
      return workerThreadCalls;
   }

   public static final class MenuChangedRunnable extends ThreadUtils.MainThreadRunnable {

      public final SpriteDurationToolPanel panel;
      public final EventSetInterface eventSet;

      public MenuChangedRunnable(SpriteDurationToolPanel panel, EventSetInterface eventSet) {
         this.panel = panel;
         this.eventSet = eventSet;
      }

      @Override
      public final void run() {
         // Looks up HistoryState when run() executes, not when the runnable is built, so the panel
         // gets the state that is current on the main thread.
         HistoryState historyState = this.eventSet.getStateModel(HistoryState.class);
         this.panel.onMenuChanged(historyState);
      }
   }
}
