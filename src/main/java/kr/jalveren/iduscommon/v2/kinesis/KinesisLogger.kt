package kr.jalveren.iduscommon.v2.kinesis

/** This package's name for [kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger], the class that the build uses. */
typealias KinesisLogger = kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
