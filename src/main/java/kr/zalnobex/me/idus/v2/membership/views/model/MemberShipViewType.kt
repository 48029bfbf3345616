/*
 * Enumerates five membership view states: the auto-renewal toggles, termination, an annual switch
 * and payment.
 */
package kr.zalnobex.me.idus.v2.membership.views.model

enum class MemberShipViewType {
    TURN_OFF_AUTO_RENEWAL,
    TURN_ON_AUTO_RENEWAL,
    MEMBERSHIP_TERMINATED,
    CHANGE_ANNUAL_MEMBERSHIP,
    MEMBERSHIP_PAYMENT
}
