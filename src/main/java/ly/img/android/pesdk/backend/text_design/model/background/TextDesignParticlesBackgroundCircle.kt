/*
 * Configures the particle background with ten circle drawables and a larger particle radius than
 * the default.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A relativeParticleRadius of 0.06 gives a half-width of 60 grid units per slot instead of 40, so
 * each circle claims more space before collision checks reject neighbors. The particle count limit
 * keeps its default of 50, and each particle picks one of the ten circles at random.
 */
class TextDesignParticlesBackgroundCircle : TextDesignParticlesBackground(
    images = listOf(
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_01),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_02),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_03),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_04),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_05),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_06),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_07),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_08),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_09),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_circle_10)
    ),
    relativeParticleRadius = 0.06f
)
