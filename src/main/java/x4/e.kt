package x4

/** The JSON parser's malformed-input failure. */
typealias e = com.google.gson.stream.MalformedJsonException
