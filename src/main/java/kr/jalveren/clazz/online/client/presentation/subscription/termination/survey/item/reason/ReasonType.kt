/*
 * Declares the two reason kinds, NORMAL and ETC, carrying no data.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.item.reason

enum class ReasonType {

    NORMAL,

    ETC

}
