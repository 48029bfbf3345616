package ly.img.android.pesdk.backend.model.state.layer

import kr.zalnobex.me.idus.R

/**
 * The theme attributes of the colors which are used for the snapping indicator of the sprite editor.
 * For changing these colors, simply update the values of this object. The corresponding view will
 * only use the defined values.
 *
 * For instance, if you want to change the color of the position snap line, update
 * [SnappingStyle.posSnapLineColorAttr] and set a color theme attribute as value.
 */
object SnappingStyle {
    /**
     * The color attribute of the position snap indicator lines when the layer stickers snaps at the borders
     * of an area.
     */
    @JvmField
    var posSnapLineColorAttr: Int = R.attr.imgly_editor_position_snap_indicator_color

    /**
     * The color attribute of the rotation snap indicator line, which is used when the layer stickers
     * rotation snaps.
     */
    @JvmField
    var rotationSnapLineColorAttr: Int = R.attr.imgly_editor_rotation_snap_indicator_color

    /**
     * The color attribute of the bounding box snap indicator line, which is used when the sprite snaps.
     */
    @JvmField
    var boundingBoxSnapLineColorAttr: Int = R.attr.imgly_editor_bounding_snap_indicator_color
}
