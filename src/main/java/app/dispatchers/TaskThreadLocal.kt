package app.dispatchers

/**
 * Specializes ThreadLocal for Task values and adds no members.
 */
internal class TaskThreadLocal : ThreadLocal<Task>()
