/*
 * Adds the receiver to pool and returns the receiver itself, so registration chains inside an
 * expression.
 */
@file:JvmName("SeedRandomKt")

package ly.img.android.pesdk.backend.random

import java.util.HashSet

infix fun <A : SeedRandom> A.alsoAddTo(pool: HashSet<SeedRandom>) = also { pool.add(it) }
