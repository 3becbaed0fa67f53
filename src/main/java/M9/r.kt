package M9

/** An HTTP answer whose status is not 2xx; a() is that status. */
class r(private val code: Int, message: String) : RuntimeException("HTTP $code $message") {
    fun a(): Int = code
}
