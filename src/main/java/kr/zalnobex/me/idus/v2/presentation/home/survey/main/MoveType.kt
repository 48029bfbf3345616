/*
 * Direction a survey screen moves after a submit: back, forward or closed.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.main

enum class MoveType {
    PREVIOUS,
    NEXT,
    CLOSE
}
