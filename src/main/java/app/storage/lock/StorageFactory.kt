/*
 * Declares factories that wrap supplied compute callbacks into lazy values, nullable and non-null
 * lazy values, and memoized functions, plus one that creates a cache factory. Every return type is
 * a LockBasedStorageManager-related storage type with wildcard arguments, so callers must cast to
 * use concrete values.
 */
package app.storage.lock

import callback.Callback
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

interface StorageFactory {
  fun createLazyValue(compute: Callback<*, *>): LockBasedStorageManager.j<*>

  fun createCacheFactory(): LockBasedStorageManager.b_2<*, *>

  fun createMemoizedFunction(compute: Callback<*, *>, onRecursion: Callback<*, *>, defaultValue: () -> Any?): kotlin.reflect.jvm.internal.impl.storage.b_2<*, *>

  fun createRecursionTolerantValue(compute: () -> kotlin.Any?, onRecursion: Any?): kotlin.reflect.jvm.internal.impl.storage.a_2<*>

  fun createNotNullLazyValue(compute: () -> kotlin.Any?): LockBasedStorageManager.h_2<*>

  fun createNullableLazyValue(compute: () -> kotlin.Any?): LockBasedStorageManager.f_2<*>

  fun createMemoizedNullableFunction(compute: Callback<*, *>): LockBasedStorageManager.k_2<*, *>
}
