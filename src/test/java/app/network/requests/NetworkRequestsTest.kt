/*
 * Runs the request functions against a local HTTP server started fresh for each test, with
 * AppManager pointed at that server first. Successful calls are checked by their decoded data.
 * Failures are checked by the code that the request returns instead of throwing.
 */
package app.network.requests

import com.google.gson.Gson
import com.norvovia.api.AppManager
import com.norvovia.api.stub.ApiServerStub
import com.sun.net.httpserver.HttpServer
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkRequestsTest {
    private lateinit var server: HttpServer
    private val serverUrl get() = "http://127.0.0.1:${server.address.port}/"

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and serverUrl reads it back from the server.
        server = ApiServerStub.start(0)
        AppManager.baseUrl = serverUrl
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun areaListReturnsTheServersAreas() = runBlocking {
        val response = AreaListRequest()
        assertTrue(response.success)
        assertEquals(listOf("华东", "华南", "华北"), response.data!!.map { it.name })
    }

    @Test
    fun categoryListReturnsTheServersCategories() = runBlocking {
        assertEquals(listOf(10, 20), CategoryListRequest().data!!.map { it.id })
    }

    @Test
    fun projectListSendsItsFiltersAndPage() = runBlocking {
        // With both filters and page 2 of size 1, the test expects a total of 2 matches but only
        // the second project in the list.
        val params = hashMapOf("areaId" to "1", "categoryId" to "10", "page" to "2", "size" to "1")
        val projects = ProjectListRequest(params).data!!
        assertEquals(2, projects.total)
        assertEquals(listOf("苏州公开课"), projects.list!!.map { it.name })
    }

    @Test
    fun paramsStringRequestSendsTheParamsAsJson() = runBlocking {
        val response = ParamsStringRequest(hashMapOf("id" to "7", "name" to "直播"))
        assertEquals(mapOf("id" to "7", "name" to "直播"), Gson().fromJson(response.data, Map::class.java))
    }

    @Test
    fun failuresComeBackAsTheirCodes() = runBlocking {
        server.createContext("/bad/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write("{\"success\": tr".toByteArray()) }
        }
        // The /bad/ context answers with cut-off JSON, which is expected as code 1002; a path the
        // server does not know gives a 404, expected as code "404".
        AppManager.baseUrl = serverUrl + "bad/"
        assertEquals("1002", CategoryListRequest().code)
        AppManager.baseUrl = serverUrl + "missing/"
        assertEquals("404", ProjectListRequest(hashMapOf()).code)
        // Binding port 0 and closing the socket at once leaves a port that nothing listens on, so
        // the connection is refused and code 1001 is expected.
        AppManager.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        assertEquals("1001", ParamsStringRequest(hashMapOf()).code)
    }
}
