package p4

/** The JSON parser's parse failure. */
typealias p = com.google.gson.JsonParseException
