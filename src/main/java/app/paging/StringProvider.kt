package app.paging

/**
 * The image source of a photo row (titleitem.TitleItemState): TitleItemPhotoBinding loads [imageUrl]
 * into its PhotoView.
 */
class StringProvider(@JvmField val imageUrl: String?)
