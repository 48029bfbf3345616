package network

/**
 * Dagger module handed to AppComponent: passed only as the first argument of the converter-client and adapter factories built from it.
 */
class ConverterModule
