/*
 * Declares the four endpoints that Retrofit turns into suspend calls, each answering a
 * BaseResponse envelope whose data Gson fills from the JSON.
 */
package com.norvovia.api

import com.norvovia.bean.JdtAreaBean
import com.norvovia.bean.JdtCategoryBean
import com.norvovia.bean.JdtProjectListBean
import com.vzan.lib_base.network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The app's API at AppManager.baseUrl; a non-2xx answer throws retrofit2.HttpException. */
interface ApiService {
    @GET("api/area/list")
    suspend fun getAreaList(): BaseResponse<List<JdtAreaBean>>

    @GET("api/category/list")
    suspend fun getCategoryList(): BaseResponse<List<JdtCategoryBean>>

    /**
     * Sends params as form fields in the POST body, one key=value pair per entry.
     */
    @FormUrlEncoded
    @POST("api/project/list")
    suspend fun getProjectList(@FieldMap params: HashMap<String, String>): BaseResponse<JdtProjectListBean>

    /**
     * Sends a prebuilt body unchanged, such as the one HttpParamsUtils.getHttpParams builds, and
     * reads data back as a plain string.
     */
    @POST("api/params")
    suspend fun requestByParams(@Body body: RequestBody): BaseResponse<String>
}
