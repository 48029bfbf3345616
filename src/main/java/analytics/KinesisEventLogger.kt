package analytics

/** This package's name for [kr.zalnobex.me.idus.common.log.kinesis.KinesisEventLogger], the class that the build uses. */
typealias KinesisEventLogger = kr.zalnobex.me.idus.common.log.kinesis.KinesisEventLogger
