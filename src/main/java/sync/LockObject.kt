package sync

/**
 * A plain monitor object: holders synchronize on it to guard values that are read and written
 * together (BindingHolder keeps one for its cached locale list).
 */
class LockObject
