package kr.zalnobex.me.idus.presentation.common.compose.impression

/**
 * How a composable's visibility against its tagged parent view is checked: [Handler] posts one
 * check to the view after each layout pass, [ViewTreeObserver] checks before every frame through
 * a pre-draw listener on the host view.
 */
enum class VisibilityDetectionMode {
    Handler,
    ViewTreeObserver
}
