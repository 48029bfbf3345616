/*
 * Picks eligible work from the database and hands it to schedulers. Inside one transaction it
 * loads a limited batch and the full eligible set, and marks the batch as scheduled with one
 * shared timestamp. After the transaction ends, the batch goes to each enabled scheduler and the
 * full set goes to each scheduler that reports not enabled.
 */
package app.work.scheduling;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkSpec;
import workspec.WorkSpecDao;
import workspec.WorkSpecDaoImpl;

import java.util.ArrayList;
import java.util.List;

import work.Logger;

public final class Schedulers {

  public static final String TAG = Logger.tagWithPrefix("Schedulers");

  public static void scheduleWork(
      androidx.work.a_2 configuration, WorkDatabase workDatabase, List<Scheduler> list) {
    // A null or empty scheduler list returns before the database is touched.
    if (list != null && list.size() != 0) {
      WorkSpecDao workSpecDao = workDatabase.v();
      workDatabase.beginTransaction();
      ArrayList<WorkSpec> eligibleWork;
      ArrayList<WorkSpec> allEligibleWork;
      try {
        int i2 = configuration.h;
        int i;
        // The scheduler limit is halved on API level 23
        if (Build.VERSION.SDK_INT == 23) {
          // Integer division: a value of 21 becomes 10 on API level 23 and stays 21 elsewhere.
          i = i2 / 2;
        } else {
          i = i2;
        }
        WorkSpecDaoImpl workSpecDaoImpl = (WorkSpecDaoImpl) workSpecDao;
        eligibleWork = workSpecDaoImpl.getEligibleWork(i);
        allEligibleWork = workSpecDaoImpl.getAllEligibleWork();
        if (eligibleWork.size() > 0) {
          // One timestamp is read before the loop, so every spec in the batch is marked with the
          // same time.
          long currentTimeMillis = System.currentTimeMillis();
          for (WorkSpec workSpec : eligibleWork) {
            workSpecDaoImpl.markScheduled(currentTimeMillis, workSpec.id);
          }
        }
        workDatabase.setTransactionSuccessful();
      } finally {
        // When a step throws, the transaction ends without being marked successful, so the marks
        // are not committed and no scheduler is called.
        workDatabase.endTransaction();
      }
      // Schedulers run only after the transaction has ended, outside it.
      if (eligibleWork.size() > 0) {
        WorkSpec[] workSpecArr = (WorkSpec[]) eligibleWork.toArray(new WorkSpec[eligibleWork.size()]);
        for (Scheduler next : list) {
          if (next.isEnabled()) {
            next.schedule(workSpecArr);
          }
        }
      }
      if (allEligibleWork.size() > 0) {
        WorkSpec[] workSpecArr2 = (WorkSpec[]) allEligibleWork.toArray(new WorkSpec[allEligibleWork.size()]);
        for (Scheduler next2 : list) {
          if (!next2.isEnabled()) {
            next2.schedule(workSpecArr2);
          }
        }
      }
    }
  }
}
