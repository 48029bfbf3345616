package button

import dalvino.IdsRectangleButtonSize

/**
 * Size of an [AppButton]; each size uses the height and padding of the matching rectangle button
 * size of the design system.
 */
enum class ButtonSize(val rectangleSize: IdsRectangleButtonSize) {
    Small(IdsRectangleButtonSize.Small)
}
