// Stand-in for the app's backend, which cannot be had: the two endpoints BDApiService calls, on
// this machine. It keeps each feedback it gets and answers update checks against [newest].
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class BackendServer(port: Int, private val newest: Int = 2) {
    val feedbacks = CopyOnWriteArrayList<String>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        route("/feedback") { body ->
            val content = body.get("content")?.asString
            if (content.isNullOrBlank()) {
                result(400, "content is required")
            } else {
                feedbacks.add(content)
                result(200, "ok", "received")
            }
        }
        route("/update") { body ->
            val version = body.get("versionCode")?.asInt
            if (version == null) {
                result(400, "versionCode is required")
            } else {
                result(200, "ok", mapOf("hasUpdate" to (version < newest), "versionCode" to newest, "url" to "/apk/$newest.apk"))
            }
        }
    }

    private fun route(path: String, answer: (JsonObject) -> Map<String, Any?>) {
        server.createContext(path) { exchange ->
            val body = gson.fromJson(InputStreamReader(exchange.requestBody, Charsets.UTF_8), JsonObject::class.java)
            val bytes = gson.toJson(answer(body ?: JsonObject())).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun result(code: Int, message: String, data: Any? = null) =
        mapOf("code" to code, "message" to message, "data" to data)

    fun start() = server.start()

    fun stop() = server.stop(0)
}

/** Serves on the port given, 18080 by default (the port of the app's base_url). */
fun main(args: Array<String>) {
    BackendServer(args.firstOrNull()?.toInt() ?: 18080).start()
}
