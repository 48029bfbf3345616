/*
 * Contract declaring lock and unlock operations for implementations to define.
 */
package app.storage.lock

interface Lockable {
  fun lock()

  fun unlock()
}
