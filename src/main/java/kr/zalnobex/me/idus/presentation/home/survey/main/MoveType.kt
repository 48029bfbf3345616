/*
 * Three ways a survey screen can move: back, forward or closed.
 */
package kr.zalnobex.me.idus.presentation.home.survey.main

enum class MoveType {
    PREVIOUS, NEXT, CLOSE
}
