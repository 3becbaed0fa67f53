package com.norvovia.api

import M9.r
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvovia.bean.JdtAreaBean
import com.norvovia.bean.JdtCategoryBean
import com.norvovia.bean.JdtProjectListBean
import com.vzan.lib_base.network.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The app's API over HTTP at AppManager.baseUrl; a non-2xx answer throws r. */
class ApiService(private val client: OkHttpClient = OkHttpClient()) {
    private val gson = Gson()

    suspend fun getAreaList(): BaseResponse<List<JdtAreaBean>> = call("api/area/list", null)

    suspend fun getCategoryList(): BaseResponse<List<JdtCategoryBean>> = call("api/category/list", null)

    suspend fun getProjectList(params: HashMap<String, String>): BaseResponse<JdtProjectListBean> =
        call("api/project/list", FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build())

    suspend fun requestByParams(json: String): BaseResponse<String> =
        call("api/params", json.toRequestBody("application/json; charset=utf-8".toMediaType()))

    private suspend inline fun <reified T> call(path: String, body: RequestBody?): T =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(AppManager.baseUrl.trimEnd('/') + "/" + path)
            if (body != null) request.post(body)
            client.newCall(request.build()).execute().use { response ->
                if (!response.isSuccessful) throw r(response.code, response.message)
                gson.fromJson<T>(response.body.string(), object : TypeToken<T>() {}.type)
            }
        }
}
