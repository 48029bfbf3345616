/*
 * Configures the particle background with ten triangle drawables while keeping the default
 * particle size and count.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Only images is passed, so relativeParticleRadius stays at 0.04, giving 40-unit half-widths on
 * the grid, and maxParticleCount stays at 50. Each placed particle picks one of the ten triangles
 * at random.
 */
class TextDesignParticlesBackgroundTriangle : TextDesignParticlesBackground(
    images = listOf(
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_01),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_02),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_03),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_04),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_05),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_06),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_07),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_08),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_09),
        ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_text_design_particle_triangle_10)
    )
)
