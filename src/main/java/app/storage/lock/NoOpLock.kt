package app.storage.lock

/**
 * No-op implementation of [Lockable] that does nothing on lock/unlock.
 *
 * @see Lockable
 */
internal object NoOpLock : Lockable {
  /**
   * Both bodies are empty, so callers never block on this lock.
   */
  override fun lock() {
  }

  override fun unlock() {
  }
}
