package kr.jalveren.iduscommon.v2.kinesis

/** This package's name for [analytics.KinesisEvent], the class that the build uses. */
typealias KinesisEvent = analytics.KinesisEvent
