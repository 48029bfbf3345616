/*
 * Pairs a recruit period's start and end dates as plain strings.
 */
package app.lantevik.apply

data class RecruitDeadlineInfo(
    val startDate: String,
    val endDate: String,
)
