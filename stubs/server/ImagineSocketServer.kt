// Stand-in for the image-generation socket's server (wss://socket.example/ws/imagine/listen): a
// WebSocket server on loopback (127.0.0.1, a free port) on the JDK's sockets. It answers a prompt
// with progress messages and then the images it makes: plain solid PNGs whose colour comes from the
// prompt (a colour word in it, else a hash of it). A prompt with a word of [REJECTED] is refused
// (query_rejected), one with a word of [MODERATED] finishes moderated (its images flagged so), and
// a connection that sent [limit] prompts is rate limited (rate_limited).
package server

import app.imagine.socket.ImagineSocketSession
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class ImagineSocketServer(
    /** Images made per request. */
    val jobsPerRequest: Int = 2,
    /** Prompts a connection may send before it is rate limited. */
    val limit: Int = 20,
    /** Pause between two messages of a job, in milliseconds. */
    val stepMillis: Long = 40,
    /** When true, jobs stop half way, after their progress message of 50 % (a server that stalls). */
    @Volatile var stall: Boolean = false,
    /** When true, requests get no answer at all. */
    @Volatile var silent: Boolean = false,
    /** Pause before answering a client's close, in milliseconds. */
    val closeDelayMillis: Long = 0,
) {
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    private val connections = CopyOnWriteArrayList<Socket>()

    /** Every request received, in order, as sent. */
    val requests = CopyOnWriteArrayList<JsonObject>()

    /** Connections opened so far. */
    @Volatile var connectionCount = 0
        private set

    /** Connections closed by the client after it was answered (its socket's close has run on the client). */
    @Volatile var closeCount = 0
        private set

    val url: String get() = "ws://127.0.0.1:${server.localPort}/ws/imagine/listen"

    /** Starts accepting and points the app's socket setting at this server. */
    fun start(): ImagineSocketServer {
        thread(isDaemon = true, name = "imagine-socket-server") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                connections += socket
                thread(isDaemon = true) { serve(socket) }
            }
        }
        System.setProperty(ImagineSocketSession.URL_SETTING, url)
        return this
    }

    fun stop() {
        System.clearProperty(ImagineSocketSession.URL_SETTING)
        server.close()
        connections.forEach { runCatching { it.close() } }
    }

    /** Closes the open connections (the server stays up), as a dropped network would. */
    fun dropConnections() = connections.forEach { runCatching { it.close() } }

    private fun serve(socket: Socket) = runCatching {
        socket.use {
            val input = socket.getInputStream()
            val output = socket.getOutputStream()
            if (!handshake(input, output)) return@use
            connectionCount++
            var prompts = 0
            while (true) {
                val (opcode, payload) = readFrame(input) ?: break
                when (opcode) {
                    0x8 -> {
                        Thread.sleep(closeDelayMillis)
                        writeFrame(output, 0x8, payload.copyOf(minOf(2, payload.size)))
                        while (input.read() >= 0) continue
                        closeCount++
                        break
                    }
                    0x9 -> writeFrame(output, 0xA, payload)
                    0x1 -> {
                        val request = Json.parseToJsonElement(payload.decodeToString()).jsonObject
                        requests += request
                        val type = request["type"]?.jsonPrimitive?.content
                        if (!silent && (type == "prompt" || type == "load_more")) {
                            prompts++
                            val requestId = request["request_id"]?.jsonPrimitive?.content ?: UUID.randomUUID().toString()
                            val prompt = request["prompt"]?.jsonPrimitive?.content.orEmpty()
                            thread(isDaemon = true) { runCatching { answer(output, requestId, prompt, prompts > limit) } }
                        }
                    }
                }
            }
        }
    }

    private fun answer(output: OutputStream, requestId: String, prompt: String, limited: Boolean) {
        val words = prompt.lowercase().split(Regex("[^a-z]+")).toSet()
        if (limited || words.any { it in REJECTED }) {
            send(output, buildJsonObject {
                put("type", "error")
                put("error_code", if (limited) "rate_limited" else "query_rejected")
                put("request_id", requestId)
            })
            return
        }
        val moderated = words.any { it in MODERATED }
        val jobs = List(jobsPerRequest) { UUID.randomUUID().toString() }
        for (percent in listOf(0, 50, 100)) {
            for (job in jobs) {
                send(output, buildJsonObject {
                    put("type", "json")
                    put("percentage_complete", percent.toDouble())
                    put("prompt", prompt)
                    put("full_prompt", prompt)
                    put("job_id", job)
                    put("request_id", requestId)
                    put("section_id", 0)
                    put("is_alteration", false)
                    put("moderated", moderated && percent == 100)
                    put("current_status", if (percent == 100) "completed" else "running")
                    put("image_id", "img-$job")
                    put("model_name", MODEL)
                })
            }
            if (stall && percent == 50) return
            Thread.sleep(stepMillis)
        }
        val png = Base64.getEncoder().encodeToString(solidPng(colourOf(prompt)))
        jobs.forEachIndexed { order, job ->
            send(output, buildJsonObject {
                put("type", "image")
                put("blob", png)
                put("url", "https://imagine.example/images/img-$job.png")
                put("job_id", job)
                put("request_id", requestId)
                put("section_id", 0)
                put("order", order)
                put("id", "img-$job")
                put("model_name", MODEL)
            })
        }
    }

    private fun send(output: OutputStream, message: JsonObject) = writeFrame(output, 0x1, message.toString().toByteArray())

    private fun handshake(input: InputStream, output: OutputStream): Boolean {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) return false
            head.append(b.toChar())
        }
        val key = head.lines().firstOrNull { it.lowercase().startsWith("sec-websocket-key:") }?.substringAfter(':')?.trim()
            ?: return false
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
        )
        output.write(
            ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray()
        )
        output.flush()
        return true
    }

    private fun readFrame(input: InputStream): Pair<Int, ByteArray>? {
        val b0 = input.read()
        val b1 = input.read()
        if (b0 < 0 || b1 < 0) return null
        var length = (b1 and 0x7F).toLong()
        if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
        else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
        val mask = if (b1 and 0x80 != 0) input.readNBytes(4) else null
        val payload = input.readNBytes(length.toInt())
        if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
        return (b0 and 0x0F) to payload
    }

    @Synchronized
    private fun writeFrame(output: OutputStream, opcode: Int, payload: ByteArray) {
        val frame = ByteArrayOutputStream()
        frame.write(0x80 or opcode)
        when {
            payload.size < 126 -> frame.write(payload.size)
            payload.size < 65536 -> { frame.write(126); frame.write(payload.size shr 8); frame.write(payload.size and 0xFF) }
            else -> { frame.write(127); DataOutputStream(frame).writeLong(payload.size.toLong()) }
        }
        frame.write(payload)
        output.write(frame.toByteArray())
        output.flush()
    }

    companion object {
        const val MODEL = "stand-in-imagine"
        val REJECTED = setOf("weapon", "weapons")
        val MODERATED = setOf("nsfw")
        private val COLOURS = mapOf(
            "red" to 0xE53935, "orange" to 0xFB8C00, "yellow" to 0xFDD835, "green" to 0x43A047,
            "blue" to 0x1E88E5, "purple" to 0x8E24AA, "pink" to 0xD81B60, "brown" to 0x6D4C41,
            "black" to 0x000000, "white" to 0xFFFFFF, "gray" to 0x9E9E9E, "grey" to 0x9E9E9E,
        )

        /** The RGB colour a prompt asks for: its first colour word, else one made from its hash. */
        fun colourOf(prompt: String): Int =
            prompt.lowercase().split(Regex("[^a-z]+")).firstNotNullOfOrNull { COLOURS[it] }
                ?: (prompt.hashCode() and 0xFFFFFF)

        /** A PNG of 64 x 96 pixels, all of [rgb]. */
        fun solidPng(rgb: Int, width: Int = 64, height: Int = 96): ByteArray {
            val row = ByteArray(1 + width * 3).also { r ->
                for (x in 0 until width) { r[1 + 3 * x] = (rgb shr 16).toByte(); r[2 + 3 * x] = (rgb shr 8).toByte(); r[3 + 3 * x] = rgb.toByte() }
            }
            val pixels = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { z -> repeat(height) { z.write(row) } } }
            val png = ByteArrayOutputStream()
            png.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            fun chunk(type: String, data: ByteArray) {
                val out = DataOutputStream(png)
                out.writeInt(data.size)
                val body = type.toByteArray() + data
                out.write(body)
                out.writeInt(CRC32().apply { update(body) }.value.toInt())
            }
            chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
            chunk("IDAT", pixels.toByteArray())
            chunk("IEND", ByteArray(0))
            return png.toByteArray()
        }
    }
}
