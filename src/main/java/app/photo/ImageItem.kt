/*
 * Holds one image URL for PhotoViewHolder, which resizes and loads it.
 */
package app.photo

class ImageItem(val imageUrl: String)
