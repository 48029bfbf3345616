package rxbus

/** This package's name for [sale.bus.EventBus], the class that the build uses. */
typealias EventBus = sale.bus.EventBus
