// Stand-in for the app's API server, which can't be had here: it serves the four calls of
// com.norvovia.api.ApiService on 127.0.0.1 from api-data.json beside this file.
package com.norvovia.api.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

object ApiServerStub {
    private val gson = Gson()
    private val data: JsonObject = javaClass.getResourceAsStream("api-data.json")!!.reader().use {
        gson.fromJson(it, JsonObject::class.java)
    }

    /** Starts the server on 127.0.0.1 at port (0 picks a free one); stop() ends it. */
    fun start(port: Int): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        return server
    }

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val result: Any = when (exchange.requestURI.path) {
            "/api/area/list" -> data["areas"]
            "/api/category/list" -> data["categories"]
            "/api/project/list" -> projects(form(body))
            "/api/params" -> body
            else -> return exchange.sendResponseHeaders(404, -1)
        }
        val json = gson.toJson(mapOf("success" to true, "code" to "0", "data" to result, "message" to "ok"))
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The projects the form's areaId and categoryId select, page (from 1) by size, with the total. */
    private fun projects(form: Map<String, String>): JsonObject {
        val selected = data.getAsJsonArray("projects").map { it.asJsonObject }.filter { project ->
            listOf("areaId", "categoryId").all { key -> form[key].isNullOrBlank() || project[key].asString == form[key] }
        }
        val page = form["page"]?.toIntOrNull() ?: 1
        val size = form["size"]?.toIntOrNull() ?: 10
        return JsonObject().apply {
            addProperty("total", selected.size)
            add("list", JsonArray().apply { selected.drop((page - 1) * size).take(size).forEach(::add) })
        }
    }

    private fun form(body: String): Map<String, String> =
        body.split('&').filter { '=' in it }.associate { pair ->
            val (key, value) = pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }
            key to value
        }
}

fun main(args: Array<String>) {
    val server = ApiServerStub.start(args.firstOrNull()?.toInt() ?: 8080)
    println("API server stand-in on http://127.0.0.1:${server.address.port}/")
}
