/*
 * Contract for a component that can schedule, cancel and report enablement.
 */
package app.work.scheduling;

import androidx.work.impl.model.WorkSpec;

public interface Scheduler {
  void cancel(String str);

  public abstract boolean isEnabled();

  public abstract void schedule(WorkSpec... workSpecArr);
}
