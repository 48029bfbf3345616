// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.random

/** A random source whose sequence is fixed by its seed, so a pool of them can be reseeded together. */
interface SeedRandom {
    var seed: Long
}
