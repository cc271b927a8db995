/*
 * Requests the product list for this app from a store server and saves it on the device as an XML
 * property list. syncProductInfo posts the channel, device identifiers and package name. Its
 * callback checks the rt field, turns the products array into plist text with toPlistXml and
 * passes it to updatePlistFile, which writes it on a new thread. Failures in the request, the JSON
 * parse or the file write end in a log line, never an exception to the caller.
 */
package com.fenvabex.libhuaweiappiap.support

import android.content.Context
import android.text.TextUtils
import com.fenvabex.network.callback.StringCallback
import com.fenvabex.network.http.HttpRequest
import com.fenvabex.network.http.HttpUtils
import com.fenvabex.utils.DeviceUtils
import com.fenvabex.utils.GameUtils
import com.fenvabex.utils.LogUtils
import com.fenvabex.utils.MetaDataUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.DecimalFormat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class PayApi {

    companion object {
        /**
         * Default base address, used only when the STORE_SERVER_ADDR metadata value is null.
         */
        private const val SERVER_ADDR = "https://store-api.example/"

        /**
         * Returns nothing; the outcome is reported only through log lines from the callback below
         * or from the writer thread.
         */
        fun syncProductInfo(context: Context) {
            try {
                val params = JSONObject()
                params.put("channel", MetaDataUtils.getStringValue("FENVABEX_CHANNEL"))
                params.put("device_id", DeviceUtils.getDeviceIdentifiers())
                params.put("bundle_id",context.packageName)

                val builder = HttpRequest.ClientBuilder().addBodyParams(params.toString())

                // The path is appended directly to the base, so a metadata override must end with
                // a slash, as the default does; the default base yields its own address followed
                // by get_product.
                HttpUtils.getInstance().post("", (MetaDataUtils.getStringValue("STORE_SERVER_ADDR") ?: SERVER_ADDR) + "get_product", builder.build()
                    , object : StringCallback() {
                        override fun onSuccess(callback: String) {
                            if (!TextUtils.isEmpty(callback)) {
                                try {
                                    val jsonObject = JSONObject(callback)
                                    // getInt throws JSONException when rt is missing or not
                                    // numeric, which lands in the catch below; only rt == 0 counts
                                    // as success.
                                    val rt = jsonObject.getInt("rt")
                                    if (rt == 0) {
                                        // getJSONArray throws if products is absent, and
                                        // toPlistXml throws on any incomplete product, so in
                                        // either case no file is written.
                                        val products = jsonObject.getJSONArray("products")
                                        val xml = toPlistXml(products)
                                        if (!TextUtils.isEmpty(xml)) {
                                            // The write happens on its own thread, so this call
                                            // returns before the file changes.
                                            PayApi.updatePlistFile(context, xml)
                                        } else {
                                            LogUtils.W("sync product info failed. json to plist xml failed. ")
                                        }
                                    } else {
                                        LogUtils.W("sync product info failed. server callback error. ")
                                    }
                                } catch (e: JSONException) {
                                    LogUtils.W("sync product info failed.see log. ")
                                    e.printStackTrace()
                                }
                            } else {
                                LogUtils.W("sync product info failed. callback is null. ")
                            }
                        }

                        override fun onFailure(t: Throwable?) {
                            // t may be null, so a generic message stands in for the missing
                            // exception text.
                            if (t != null) {
                                LogUtils.W("sync product info failed. " + t.message)
                            } else {
                                LogUtils.W("sync product info failed. http request error.")
                            }
                        }

                    })
            } catch (e: JSONException) {
                // Catches a JSONException raised while building the request body; parse errors
                // inside onSuccess are caught separately there.
                e.printStackTrace()
                LogUtils.W("sync product info failed.see log. ")
            }
        }

        private fun updatePlistFile(context: Context, content: String) {
            /*这里在线程中修改文件*/
            val worker = Thread {
                try {
                    var path: String
                    // Unity games get the file under app-specific external storage, others under
                    // internal storage; both paths end in a store directory.
                    if (GameUtils.isUnityGame()) {
                        // getExternalFilesDir returns null when external storage is unavailable;
                        // the !! then throws NullPointerException, which the second catch logs.
                        path = context.getExternalFilesDir("store")!!.path
                    } else {
                        path = context.filesDir.path + "/store"
                    }
                    val file = File(path, "productInfo.plist")
                    val parentFile = file.parentFile
                    // Creates the directory and then the file when missing; if either step fails,
                    // nothing is written.
                    if (parentFile != null && (parentFile.exists() || parentFile.mkdirs())
                        && (file.exists() || file.createNewFile())) {
                        // FileWriter without append truncates, so each sync replaces the whole
                        // file; use closes the writer even if write throws.
                        FileWriter(file).use { fileWriter ->
                            fileWriter.write(content)
                            fileWriter.flush()
                        }
                    }
                    LogUtils.D("sync product info success.")
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogUtils.W("sync product info failed. see log. ")
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    LogUtils.W("sync product info failed. see log. ")
                }
            }
            worker.start()
        }

        /**
         * Builds an XML property list with one dict per product, keeping the array order. Product
         * strings are escaped for XML. A product missing any field throws JSONException,
         * which the caller logs, and no file is written.
         */
        private fun toPlistXml(products: JSONArray): String {
            val sb = StringBuilder()
            sb.run {
                append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                append("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n")
                append("<plist version=\"1.0\">\n<array>")
            }
            val length = products.length()
            if (length > 0) {
                // Entries keep the server's order; with an empty array the output is only the
                // header and an empty array element.
                for (index in 0..(length - 1)) {
                    val product = products.getJSONObject(index)
                    val product_name = product.getString("product_name")
                    val description = product.getString("description")
                    val product_code = product.getString("product_code")
                    // price is an integer count of hundredths, converted to a display string
                    // below.
                    val price = product.getInt("price")

                    sb.run {
                        append("\t<dict>\n")
                        append("\t\t<key>productName</key>\n")
                        append("\t\t<string>")
                        append(TextUtils.htmlEncode(product_name))
                        append("</string>\n")
                        append("\t\t<key>purchased</key>\n")
                        append("\t\t<integer>")
                        // Each product is written as not purchased.
                        append("0")
                        append("</integer>\n")
                        append("\t\t<key>productID</key>\n")
                        append("\t\t<string>")
                        append(TextUtils.htmlEncode(product_code))
                        append("</string>\n")
                        append("\t\t<key>productDescription</key>\n")
                        append("\t\t<string>")
                        append(TextUtils.htmlEncode(description))
                        append("</string>\n")
                        append("\t\t<key>productPrice</key>\n")
                        append("\t\t<string>")
                        // Price is divided by 100 and shown with two decimals after the yuan sign,
                        // so 1250 gives ￥12.50 and 5 gives ￥0.05; DecimalFormat uses the default
                        // locale, so the decimal separator follows device settings.
                        val decimalFormat = DecimalFormat("0.00")
                        append("￥")
                        append(decimalFormat.format((price / 100.0f).toDouble()))
                        append("</string>\n")
                        append("\t</dict>\n")
                    }
                }
            }
            sb.append("</array>\n</plist>")
            return sb.toString()
        }
    }

}
