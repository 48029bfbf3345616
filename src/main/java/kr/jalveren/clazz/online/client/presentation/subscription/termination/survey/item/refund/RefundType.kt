/*
 * Three refund kinds, each holding the string passed as its logType.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.item.refund

enum class RefundType(val logType: String) {

    NONE("manual"),

    FULL("whole"),

    DEDUCT("some")

}
