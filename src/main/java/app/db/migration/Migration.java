/*
 * Holds a start and end schema version, fixed at construction, while subclasses supply the migrate
 * step on a framework SQLite database.
 */
package app.db.migration;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public abstract class Migration {
  public final int endVersion;
  public final int startVersion;

  /**
   * Argument order matters: the first int becomes startVersion and the second endVersion.
   */
  public Migration(int i, int i2) {
    this.startVersion = i;
    this.endVersion = i2;
  }

  public abstract void migrate(FrameworkSQLiteDatabase frameworkSQLiteDatabase);
}
