package logo

/** A logo image row (LogoImageBinding3 loads [url], the empty logo standing in when it is null). */
class LogoImageItem(@JvmField val url: String?)
