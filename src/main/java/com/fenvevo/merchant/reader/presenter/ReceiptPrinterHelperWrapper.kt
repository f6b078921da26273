/*
 * Forwards receipt caching, printing, PDF download and printer-setting queries to an optional
 * helper class, calling its static methods by reflection with the arguments passed in unchanged.
 * The class is looked up once through Utils. If that lookup fails with IllegalStateException,
 * every action method does nothing and every Boolean query returns false. Each call looks up its
 * target method again by name and exact parameter types, so those types must match the helper's
 * declarations.
 */
package com.fenvevo.merchant.reader.presenter

import android.app.Activity
import android.content.Context
import com.fenvevo.merchant.reader.print.ReceiptDownloaderListener
import com.fenvevo.merchant.reader.util.Utils
import timber.log.Timber

object ReceiptPrinterHelperWrapper {

    // Resolved lazily; null when the printing module is not part of the build
    private val receiptPrinterHelperClass: Class<*>? by lazy {
        // Runs once, on the first use of any wrapper method; a failure caught below is stored as
        // null and never retried, so every later call sees the same absent class.
        try {
            Utils.getReceiptPrinterHelperClass()
        } catch (e: IllegalStateException) {
            Timber.d("com.fenvevo.merchant.print.ReceiptPrinterHelper class not found!")
            null
        }
    }

    /**
     * A nullable Kotlin String still maps to String::class.java, so a null receiptUrl is passed
     * through to the helper as null. The null first argument to invoke calls the target as a
     * static method.
     */
    fun cacheReceiptImageForTxHistory(
        activity: Activity,
        transactionCode: String,
        receiptUrl: String?
    ) {
        // The safe call after getDeclaredMethod only covers the absent-class case. If the class
        // exists but has no method with these exact parameter types, getDeclaredMethod throws
        // NoSuchMethodException instead of returning null.
        receiptPrinterHelperClass?.getDeclaredMethod(
            "cacheReceiptImageForTxHistory",
            Activity::class.java,
            String::class.java,
            String::class.java
        )?.invoke(
            null,
            activity,
            transactionCode,
            receiptUrl
        )
    }

    /**
     * Map::class.java is the raw java.util.Map type, so the helper must declare a Map parameter;
     * the generic key and value types are not checked by the lookup.
     */
    fun cacheReceiptImageForTxSuccess(activity: Activity, receiptUrls: Map<String, String?>) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "cacheReceiptImageForTxSuccess",
            Activity::class.java,
            Map::class.java
        )?.invoke(
            null,
            activity,
            receiptUrls
        )
    }

    fun clearCache(context: Context) {
        receiptPrinterHelperClass?.getDeclaredMethod("clearCache", Context::class.java)
            ?.invoke(null, context)
    }

    /**
     * The listener is handed straight to the helper; when the helper class is absent nothing is
     * invoked, so the listener never gets a callback.
     */
    fun downloadReceiptAsPdfForTxHistory(
        context: Context,
        transactionCode: String,
        receiptUrl: String?,
        listener: ReceiptDownloaderListener
    ) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "downloadReceiptAsPdfForTxHistory",
            Context::class.java,
            String::class.java,
            String::class.java,
            ReceiptDownloaderListener::class.java
        )?.invoke(
            null,
            context,
            transactionCode,
            receiptUrl,
            listener
        )
    }

    fun downloadReceiptAsPdfForTxSuccess(
        context: Context,
        transactionCode: String,
        receiptUrls: Map<String, String?>,
        listener: ReceiptDownloaderListener
    ) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "downloadReceiptAsPdfForTxSuccess",
            Context::class.java,
            String::class.java,
            Map::class.java,
            ReceiptDownloaderListener::class.java
        )?.invoke(
            null,
            context,
            transactionCode,
            receiptUrls,
            listener
        )
    }

    /**
     * Returns false when the helper class is absent and also when the invoked method returns null;
     * any other result is cast to Boolean, so a non-Boolean return throws ClassCastException.
     */
    fun isAutoPrintingEnabled(context: Context): Boolean =
        receiptPrinterHelperClass?.getDeclaredMethod("isAutoPrintingEnabled", Context::class.java)
            ?.invoke(null, context) as Boolean? ?: false

    /**
     * Private building block for isReceiptPrintingConfigured, with the same false fallback as the
     * other Boolean queries.
     */
    private fun isPrinterSelected(context: Context): Boolean =
        receiptPrinterHelperClass?.getDeclaredMethod("isPrinterSelected", Context::class.java)
            ?.invoke(null, context) as Boolean? ?: false

    private fun isPrintingEnabled(context: Context): Boolean =
        receiptPrinterHelperClass?.getDeclaredMethod("isPrintingEnabled", Context::class.java)
            ?.invoke(null, context) as Boolean? ?: false

    fun isPrintingFeatureEnabled(context: Context): Boolean =
        receiptPrinterHelperClass?.getDeclaredMethod("isPrintingFeatureEnabled", Context::class.java)
            ?.invoke(null, context) as Boolean? ?: false

    fun printReceiptForTxHistory(
        activity: Activity,
        transactionCode: String,
        receiptUrl: String?
    ) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "printReceiptForTxHistory",
            Activity::class.java,
            String::class.java,
            String::class.java
        )?.invoke(
            null,
            activity,
            transactionCode,
            receiptUrl
        )
    }

    fun printReceiptForTxSuccess(activity: Activity, receiptUrls: Map<String, String?>) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "printReceiptForTxSuccess",
            Activity::class.java,
            Map::class.java
        )?.invoke(
            null,
            activity,
            receiptUrls
        )
    }

    /**
     * True only when both queries return true. Because && short-circuits, isPrinterSelected is not
     * invoked when printing is disabled. With no helper class both queries give false, so the
     * result is false.
     */
    fun isReceiptPrintingConfigured(context: Context): Boolean =
        isPrintingEnabled(context) && isPrinterSelected(context)

}
