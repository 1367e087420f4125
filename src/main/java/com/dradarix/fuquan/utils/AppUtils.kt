/*
 * Collects app-wide helpers: string settings in the private "config" preferences file, a login
 * check built on them, an MD5 request signature, and conversions for sizes, times, colours and
 * bitmaps. preferences is fetched anew on each access from MyApplication's context, so that
 * context must be available. setString uses apply(), which updates memory at once and writes to
 * disk in the background.
 */
package com.dradarix.fuquan.utils

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Environment
import android.util.DisplayMetrics
import com.dradarix.fuquan.manage.Contacts
import com.dradarix.fuquan.manage.MyApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {

    private val preferences: SharedPreferences
        get() = MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)

    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    fun setString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun checkUserLogin(): Boolean = getString(Contacts.TOKEN, "") != ""

    /**
     * 请求签名: the entries with non-null key and value except "sign" and "param", sorted by key,
     * joined as key=value with "&", then "&key=" + Contacts.SECRET_KEY; MD5 as lowercase hex.
     */
    fun getSign(map: Map<out String?, String?>?): String {
        // Example: {b=2, a=1, sign=x, c=null} becomes "a=1&b=2&key=" followed by the secret key; a
        // null or empty map hashes just "&key=" and the key.
        val text = (map ?: emptyMap()).entries
                .filter { it.key != null && it.value != null && it.key != "sign" && it.key != "param" }
                .sortedBy { it.key!! }
                .joinToString("&") { "${it.key}=${it.value}" } + "&key=" + Contacts.SECRET_KEY
        // Each of the 16 digest bytes becomes two lowercase hex digits, so the result is always 32
        // characters.
        return MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /**
     * Unix seconds to "yyyy-MM-dd HH:mm"; text that is not a number is returned as it is.
     */
    fun getStrTime(time: String): String {
        // Example: "90" becomes the minute 90 seconds after the epoch, in the device's default
        // time zone, while "abc" comes back unchanged.
        val seconds = time.toLongOrNull() ?: return time
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000))
    }

    fun getVersionName(): String {
        val context = MyApplication.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun getURLDecoderString(str: String): String = URLDecoder.decode(str, "UTF-8")

    fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
            ArgbEvaluator().evaluate(fraction, startValue, endValue) as Int

    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // Recycling happens only after compression has copied the pixels into the stream, so the
        // returned bytes stay valid.
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }

    fun buildTransaction(type: String): String = type + System.currentTimeMillis()

    /**
     * Writes the bitmap as JPEG to the app's external Pictures folder (the cache folder when there
     * is none); null when writing fails.
     */
    fun saveBitmap(bmp: Bitmap, fileName: String, needRecycle: Boolean): File? {
        val context = MyApplication.getContext()
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir, fileName)
        return try {
            // use closes the stream even if compress throws. A failed open or write is caught
            // below, and the bitmap is then not recycled.
            FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            if (needRecycle) bmp.recycle()
            file
        } catch (e: IOException) {
            null
        }
    }
}
