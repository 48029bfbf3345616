/*
 * Gives every item in the trial activity LazyColumn the same single content type.
 */
package kr.zalnobex.me.idus.presentation.lantevik.myactivity.compose

enum class MyTrialListContentType {
    TRIAL_CARD,
}
