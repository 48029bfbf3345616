/*
 * Configures the particle background with ten brush drawables and a larger particle radius than
 * the default.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A relativeParticleRadius of 0.06 makes each slot's half-width 60 grid units instead of 40, so
 * every slot takes more room in the margins. maxParticleCount stays at its default of 50, and each
 * particle's image is picked at random from the ten brushes.
 */
class TextDesignParticlesBackgroundBrush : TextDesignParticlesBackground(
    images = listOf(
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_01),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_02),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_03),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_04),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_05),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_06),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_07),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_08),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_09),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_brush_10)
    ),
    relativeParticleRadius = 0.06f
)
