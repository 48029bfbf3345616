package app.work.scheduling;

import workspec.WorkSpec;

/**
 * isEnabled decides which batch Schedulers.scheduleWork passes to schedule.
 */
public interface Scheduler {
  void cancel(String str);

  public abstract boolean isEnabled();

  public abstract void schedule(WorkSpec... workSpecArr);
}
