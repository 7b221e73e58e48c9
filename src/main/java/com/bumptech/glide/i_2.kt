/*
 * Bundles many unrelated callback and provider interfaces into one class that holds a payload q
 * and an integer tag p. Each constructor builds the payload that belongs with its tag. Each
 * override casts q to the type it expects and either acts on it or forwards to it, so an instance
 * only works for the interfaces matching its payload, and any other call throws
 * ClassCastException. The methods cover byte reading from an InputStream, copying a stream to a
 * file, forwarding serializer registrations, bridging a Task to a coroutine, resolving a playlist
 * over OkHttp, and ad and telemetry callbacks. No state is kept besides q, p and whatever q refers
 * to.
 */
package com.bumptech.glide

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import com.android.billingclient.api.m0_2
import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.common.api.internal.s_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.ads.zzapl
import com.google.android.gms.internal.ads.zzapq
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbzh
import com.google.android.gms.internal.ads.zzbzm
import com.google.android.gms.internal.ads.zzfpf
import com.google.android.gms.internal.ads.zzgfo
import com.google.android.gms.internal.ads.zzgfp
import com.google.android.gms.internal.base.zac
import com.priveria.core.stations.Station
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import k1.q2_2
import k1.t
import k1.t2_2
import p.b0_2
import p.c_2
import p.n_2
import p.q_2
import p.r_2
import p.y_2
import q.a
import com.bumptech.glide.load.Encoder as j_b_2
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector

/**
 * q is the payload that each override casts, and p is the tag that b() branches on. The secondary
 * constructors fix both for their cases.
 */
class i_2(
    @JvmField val q: Any?,
    @JvmField val p: Int,
) :
    AdViewParentApi, com.google.android.play.core.appupdate.i_2.Provider, s_2, com.google.android.gms.tasks.OnCompleteListener<Any?>, zzfpf,
    i1.c_2, MediaViewListener, zzgfp, zzapl, app.ratedialog.RateDialogCallback, o1.d, SerializersModuleCollector, r_2, j_b_2<Any>, s0.b_2, s.k_2, okhttp3.Callback {
    /**
     * Copies blocked.a into a new HashMap and wraps it as unmodifiable, so later changes to
     * blocked's map do not reach this instance.
     */
    constructor(blocked: h_2) : this(
        java.util.Collections.unmodifiableMap(java.util.HashMap(blocked.a)),
        0,
    )
    /**
     * Tag 14 pairs a context-built appupdate.h_2 payload with zza(), which returns that object's q
     * field.
     */
    constructor(context: Context) : this(
        com.google.android.play.core.appupdate.h_2(context, 1),
        14,
    )
    /**
     * Builds the payload from the tag. Tag 25 nests an i_2 built with tag 22, which b() later
     * unwraps through a(), and any unlisted tag gets an AccelerateDecelerateInterpolator.
     */
    constructor(type: Int) : this(
        when (type) {
            9 -> Rect()
            21 -> b0_2(7)
            22 -> n_2(500L)
            25 -> i_2(22)
            else -> AccelerateDecelerateInterpolator()
        },
        type,
    )

    /**
     * Tag 24 builds its payload eagerly: a p5.j_2 from the seven arguments plus s5.d.l, then a
     * t5.s_2 from the same s5.d.l, a minutes time unit, t5.f.a and that p5.j_2.
     */
    constructor(
        firstValue: Int,
        secondValue: Int,
        thirdValue: Int,
        fourthValue: Int,
        firstFlag: Boolean,
        secondFlag: Boolean,
        settings: t1.o_2,
    ) : this(
        kotlin.run {
            val unit = TimeUnit.MINUTES
            val taskRunner = s5.d.l
            val connectionFactory = p5.j_2(
                taskRunner,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                firstFlag,
                secondFlag,
                settings,
            )
            val listener = t5.f.a
            t5.s_2(taskRunner, unit, listener, connectionFactory)
        },
        24,
    )

    /**
     * Zero core threads, an unbounded maximum and a SynchronousQueue mean that each task is handed
     * straight to an idle thread or to a new one. Threads idle for 60 seconds end, so an unused
     * pool holds no threads.
     */
    constructor(threadFactory: java.util.concurrent.ThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory),
        29,
    )

    /**
     * isPlaying is set before cerrarAplicacion runs, so that call already sees the flag.
     */
    override fun onFeedbackSubmitted(bundle: Bundle?) {
        val main = (q as app.priveria.splash.ExitBackPressedCallback).activity
        main.isPlaying = true
        main.cerrarAplicacion()
    }

    /**
     * Sends the TelemetryData held in q to the client's service and then completes the task with
     * null.
     */
    override fun accept(
        t: Any?,
        u: Any?,
    ) {
        val client = t as f2.d
        val taskSource = u as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        // zaa() supplies the container, zac.zac writes the telemetry into it, and zad sends it
        // with code 1.
        val getServiceRequestInternal = client.getService() as f2.a
        val obj = q as TelemetryData
        val obtain = getServiceRequestInternal.zaa()
        zac.zac(obtain, obj)
        getServiceRequestInternal.zad(1, obtain)
        // Runs only after zad returns, so a throw from zad leaves the task without a result.
        taskSource.setResult(null)
    }

    /**
     * Tag 21 wraps its b0_2 payload, and every other tag expects a nested i_2, such as the one
     * built for tag 25. The factory argument is not used by either branch.
     */
    override fun b(factory: y_2): q_2 = when (p) {
        21 -> c_2(q as b0_2, 1)
        else -> a(q as i_2)
    }

    /**
     * This override and the other serializer-module overrides forward to the m0_2 in q with a
     * final argument of true. The format lambda is wrapped with o5.b_2 first.
     */
    override fun <T : Any> contextual(
        kClass: KClass<T>,
        format: (List<KSerializer<*>>) -> KSerializer<*>,
    ) {
        (q as m0_2).j(kClass, o5.b_2(format), true)
    }

    // Reads a big-endian 16-bit value
    override fun d(): Int {
        // The first byte read becomes the high byte. For example, bytes 0x12 then 0x34 give
        // 0x1234, which is 4660. End of stream throws from m().
        val high = m().toInt() shl 8
        val low = m().toInt()
        return high or low
    }

    /**
     * Needs an i6.h_2 payload whose p field holds a Context, and builds the result from it with
     * executors y.d(5) and y.d(4).
     */
    override fun get(): Any {
        val context = (q as i6.h_2).p as Context
        val firstExecutor = y.d(5)
        val secondExecutor = y.d(4)
        return com.google.android.play.core.appupdate.g_2(context, firstExecutor, secondExecutor, 10)
    }

    /**
     * Returns a new map on each call, always holding one entry keyed by the MobileAds class name.
     */
    override fun getAdapterStatusMap(): Map<String, Any> {
        val hashMap = HashMap<String, Any>()
        val mobileAdsSettingsManager = q as t2_2
        // Throws NullPointerException when q is null, even though q itself is not otherwise used.
        Objects.requireNonNull(mobileAdsSettingsManager)
        hashMap["com.google.android.gms.ads.MobileAds"] = q2_2()
        return hashMap
    }

    /**
     * The format lambda is passed through unwrapped, unlike the contextual overrides.
     */
    override fun <Base : Any> polymorphicDefaultSerializer(
        kClass: KClass<Base>,
        format: (Base) -> SerializationStrategy<Base>?,
    ) {
        (q as m0_2).f(kClass, format, true)
    }

    /**
     * Reads into buffer from index 0 until byteCount bytes arrive or the stream ends. The buffer
     * must hold at least byteCount bytes.
     */
    override fun f(
        byteCount: Int,
        buffer: ByteArray,
    ): Int {
        var totalRead = 0
        var lastRead = 0
        // A single read may return fewer bytes than asked for, so the loop keeps asking for the
        // remainder at the next offset.
        while (totalRead < byteCount) {
            lastRead = (q as InputStream).read(buffer, totalRead, byteCount - totalRead)
            if (lastRead == -1) {
                break
            }
            totalRead += lastRead
        }
        // Throws only when nothing was read and the stream had ended. For example, asking for 4
        // bytes with 3 left returns 3, and asking for 0 returns 0 without reading.
        if (totalRead == 0 && lastRead == -1) {
            throw s.j_2()
        }
        return totalRead
    }

    override fun <T : Any> contextual(
        kClass: KClass<T>,
        serializer: KSerializer<T>,
    ) {
        (q as m0_2).j(kClass, o5.a(serializer), true)
    }

    /**
     * Intentionally does nothing on a negative click.
     */
    override fun onNegativeClick() {
    }

    /**
     * Sends the whole task to the background instead of finishing the activity.
     */
    override fun onNeutralClick() {
        (q as app.priveria.splash.ExitBackPressedCallback).activity.moveTaskToBack(true)
    }

    /**
     * Copies the InputStream to the file through a buffer borrowed from the pool. It returns true
     * only when every byte was written and the stream was closed, and the input stream is left
     * open.
     */
    override fun encode(
        data: Any,
        file: File,
        options: Options,
    ): Boolean {
        val inputStream = data as InputStream
        val arrayPool = q as ArrayPool
        // The 64 KiB buffer belongs to the pool and goes back to it in finally.
        val buffer = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) break
                outputStream.write(buffer, 0, read)
            }
            // Closing inside try lets a failed flush or close count as an encoding failure.
            outputStream.close()
            success = true
        } catch (io: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag, and false is returned either way.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    io
                )
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (_: IOException) {
                }
            }
            // Runs on success and on failure so the pooled array is never held past this call.
            arrayPool.put(buffer)
        }
        return success
    }

    override fun <Base : Any, Sub : Base> polymorphic(
        baseClass: KClass<Base>,
        subClass: KClass<Sub>,
        serializer: KSerializer<Sub>,
    ) {
        (q as m0_2).i(baseClass, subClass, serializer, true)
    }

    /**
     * Writes a params object for the byte-array payload. Bodies under 10000 bytes appear as
     * Base64, larger ones as an MD5 digest when one can be made, and bodylength is written every
     * time.
     */
    override fun l(jsonWriter: JsonWriter) {
        val lock = o1.e.b
        jsonWriter.name("params").beginObject()
        val body = q as ByteArray
        val length = body.size
        val base64 = Base64.encodeToString(body, 0)
        // The limit applies to the raw byte count, not to the Base64 text. For example, a
        // 12000-byte body writes no body field and bodylength 12000.
        if (length < 10000) {
            jsonWriter.name("body").value(base64)
        } else {
            var md5: String? = null
            // The digest is taken over the Base64 text rather than the raw bytes, and a null
            // digest leaves bodydigest out.
            val digest = o1.c_2.d(base64, "MD5")
            if (digest != null) {
                md5 = digest
            }
            if (md5 != null) {
                jsonWriter.name("bodydigest").value(md5)
            }
        }
        // The raw byte count is written as a long.
        jsonWriter.name("bodylength").value(length.toLong())
        jsonWriter.endObject()
    }

    /**
     * Returns one byte as 0 to 255 and throws s.j_2 at end of stream.
     */
    override fun m(): Short {
        val read = (q as InputStream).read()
        if (read == -1) {
            throw s.j_2()
        }
        return read.toShort()
    }

    override fun <Base : Any> polymorphicDefaultDeserializer(
        kClass: KClass<Base>,
        format: (String?) -> DeserializationStrategy<Base>?,
    ) {
        (q as m0_2).h(kClass, format, true)
    }

    /**
     * q must be a CancellableContinuation, and every path resumes or cancels it exactly once.
     * task.result is read only when there is no exception and the task was not canceled.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        val exception = task.exception
        if (exception == null) {
            // A task that finished without an exception but is canceled cancels the continuation
            // instead of giving it a value. A failed task resumes with the wrapped exception.
            if (task.isCanceled) {
                (q as kotlinx.coroutines.CancellableContinuation<Any?>).cancel(null)
                return
            }
            (q as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.success(task.result))
            return
        }
        (q as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.failure(exception))
    }

    /**
     * Forwards video completion to the m0.e payload's u listener, and does nothing when u is null.
     */
    override fun onComplete(p0: MediaView?) {
        val listener = (q as m0.e).u
        if (listener != null) {
            listener.onVideoComplete()
        }
    }

    /**
     * Forwards to AdView's access$001 with the view held in q.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AdView.`access$001`(q as AdView, newConfig)
    }

    override fun onEnterFullscreen(view: MediaView?) {
    }

    override fun onExitFullscreen(view: MediaView?) {
    }

    /**
     * Network failures resolving the playlist are only logged, so no follow-up is posted.
     */
    override fun onFailure(
        call: okhttp3.Call,
        e: IOException,
    ) {
        Log.e("PlayerService", "Error al resolver .m3u", e)
    }

    override fun onFullscreenBackground(p0: MediaView?) {
    }

    override fun onFullscreenForeground(p0: MediaView?) {
    }

    override fun onPause(p0: MediaView?) {
    }

    override fun onPlay(p0: MediaView?) {
    }

    /**
     * Scans the playlist body for its first line that starts with http and posts a
     * ConsentOrStreamRunnable with the request, its station and that URL to the main thread.
     */
    override fun onResponse(
        call: okhttp3.Call,
        response: okhttp3.Response,
    ) {
        val responseBody = response.body
        val resolveRequest = q as com.priveria.core.player.PlaylistRequest
        // Any exception from reading or posting is caught and logged, so this callback never
        // throws.
        try {
            if (responseBody == null) {
                Log.e(
                    "PlayerService",
                    "Error al resolver .m3u",
                    IOException("Respuesta vacía del servidor")
                )
                return
            }
            // use closes the reader, and with it the body stream, on every path, including the
            // early return when no URL is found.
            BufferedReader(InputStreamReader(responseBody.byteStream())).use { bufferedReader ->
                var url: String
                do {
                    val line = bufferedReader.readLine()
                    if (line == null) {
                        Log.e(
                            "PlayerService",
                            "Error al resolver .m3u",
                            Exception("No se encontró ninguna URL válida en el .m3u")
                        )
                        return
                    }
                    // Lines are trimmed before testing. For example, "#EXTM3U", a blank line and
                    // then a line starting with http surrounded by spaces lead to that trimmed
                    // third line being used.
                    url = line.trim()
                } while (url.isEmpty() || url.startsWith("#") || !url.startsWith("http"))
                // OkHttp runs this callback on its own thread, so the follow-up is posted to the
                // main looper.
                val handler = Handler(Looper.getMainLooper())
                val station = resolveRequest.station
                handler.post(app.priveria.splash.ConsentOrStreamRunnable(resolveRequest, station, url, 14))
            }
        } catch (e: Exception) {
            Log.e("PlayerService", "Error al resolver .m3u", e)
        }
    }

    override fun onVolumeChange(
        p0: MediaView?,
        p1: Float,
    ) {
    }

    /**
     * Skips up to n bytes and returns how many were actually skipped. A negative n returns 0
     * without touching the stream.
     */
    override fun skip(n: Long): Long {
        val inputStream = q as InputStream
        if (n < 0L) {
            return 0L
        }
        var remaining = n
        while (remaining > 0L) {
            var skipped = inputStream.skip(remaining)
            // When skip makes no progress, reading one byte tells end of stream apart from a
            // stalled skip. A byte that is read counts as one skipped.
            if (skipped <= 0L) {
                if (inputStream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        // For example, n = 10 with 6 bytes left returns 6.
        return n - remaining
    }

    override fun zza(): Any? = (q as com.google.android.play.core.appupdate.h_2).q

    /**
     * Turns the start time into elapsed milliseconds before forwarding the code and message to the
     * w field of the j1.g_2 in q.
     */
    override fun zzb(
        code: Int,
        startMillis: Long,
        message: String?,
    ) {
        // startMillis must come from currentTimeMillis, or the elapsed value is meaningless.
        val elapsed = System.currentTimeMillis() - startMillis
        (q as j1.g_2).w.zzf(
            code,
            elapsed,
            message
        )
    }

    /**
     * Same elapsed-time forwarding as zzb, without a message.
     */
    override fun zza(
        code: Int,
        startMillis: Long,
    ) {
        val elapsed = System.currentTimeMillis() - startMillis
        (q as j1.g_2).w.zzb(
            code,
            elapsed
        )
    }

    override fun zza(result: zzapq) {
        (q as zzbzm).zzd(result)
    }

    /**
     * Records the event's zzb() text on the m0_2 payload when it is non-empty and the zzbci.zzmn
     * flag is off. It then acts on the event code.
     */
    override fun zza(event: zzgfo) {
        val adInternalSettings = q as m0_2
        if (!TextUtils.isEmpty(event.zzb()) && !(
                t.e.c.zzd(zzbci.zzmn) as Boolean
            )
        ) {
            adInternalSettings.q = event.zzb()
        }
        // Codes without a branch fall through and do nothing, after the text above may already
        // have been stored.
        when (event.zza()) {
            8152 -> {
                val hashMap = HashMap<String, String>()
                zzbzh.zzf.execute(
                    com.android.billingclient.api.y_2(adInternalSettings, "onLMDOverlayOpened", hashMap, 3)
                )
            }
            8153 -> {
                val hashMap = HashMap<String, String>()
                zzbzh.zzf.execute(
                    com.android.billingclient.api.y_2(adInternalSettings, "onLMDOverlayClicked", hashMap, 3)
                )
            }
            8155 -> {
                val hashMap = HashMap<String, String>()
                zzbzh.zzf.execute(
                    com.android.billingclient.api.y_2(adInternalSettings, "onLMDOverlayClose", hashMap, 3)
                )
            }
            // Clears q, r and p on the payload and posts no callback.
            8157 -> {
                adInternalSettings.q = null
                adInternalSettings.r = null
                adInternalSettings.p = false
            }
            // All three codes post the same callback name, with the code itself as the error
            // value.
            8160, 8161, 8162 -> {
                val hashMap = HashMap<String, String>()
                hashMap["error"] = event.zza().toString()
                zzbzh.zzf.execute(
                    com.android.billingclient.api.y_2(adInternalSettings, "onLMDOverlayFailedToOpen", hashMap, 3)
                )
            }
        }
    }
}
