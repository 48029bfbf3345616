package drawable

import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * The animated image that the GIF loads hand to their animation callbacks: Glide's GIF drawable.
 */
typealias AnimatedDrawable = GifDrawable
