/*
 * Requests the project list with the caller's query map and returns a BaseResponse carrying a
 * JdtProjectListBean. The map is passed straight to getProjectList. Successful responses pass
 * through unchanged. A thrown exception other than cancellation becomes a failed response whose
 * code and message depend on the exception type, so callers inspect the response rather than
 * catching.
 */
package app.network.requests

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.vzan.lib_base.network.BaseResponse
import com.vzan.lib_base.network.RequestResponseCode
import com.norvovia.api.AppManager
import com.norvovia.bean.JdtProjectListBean
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 获取项目列表，异常（取消除外）会转换为带错误码的失败响应
 */
suspend fun ProjectListRequest(params: HashMap<String, String>): BaseResponse<JdtProjectListBean> {
    // Any Exception but cancellation comes back as a response with success false and null data.
    return try {
        // Unlike ParamsStringRequest, this call does not transform the map first, so its keys and
        // values reach the service as given.
        AppManager.apiService.getProjectList(params)
    } catch (e: Exception) {
        // HttpException has its own branch because it is not an IOException, and Retrofit raises
        // it for non-2xx replies. Its code is the HTTP status, so 403 becomes "403". Anything left
        // unmatched, such as an IllegalArgumentException, falls to 1000 with its raw message,
        // which may be null.
        when (e) {
            is CancellationException -> throw e

            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException ->
                BaseResponse(false, "1002", null, RequestResponseCode.ERROR_PARSE_MSG + ", ${e.message}", null)

            is ConnectException ->
                BaseResponse(false, "1001", null, RequestResponseCode.ERROR_CONNECT_MSG, null)

            is SSLException ->
                BaseResponse(false, "1004", null, RequestResponseCode.ERROR_SSL_MSG, null)

            is SocketException ->
                BaseResponse(false, "1005", null, RequestResponseCode.ERROR_SOCKET_MSG, null)

            is SocketTimeoutException ->
                BaseResponse(false, "1006", null, RequestResponseCode.ERROR_SOCKET_TIMEOUT_MSG, null)

            is UnknownHostException ->
                BaseResponse(false, "1007", null, RequestResponseCode.ERROR_UNKNOWN_HOST_MSG, null)

            is IOException ->
                BaseResponse(false, "1003", null, RequestResponseCode.ERROR_IO_MSG, null)

            is HttpException ->
                BaseResponse(false, e.code().toString(), null, e.toString(), null)

            else ->
                BaseResponse(false, "1000", null, e.message, null)
        }
    }
}
