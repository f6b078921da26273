/*
 * Serializable description of the reader under troubleshooting, so it fits in a Bundle, with
 * helpers for showing its optional serial number.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import com.fenvevo.merchant.reader.models.Reader
import java.io.Serializable

class TroubleshootedReader(
  val readerType: Reader.Type,
  private val serialNumber: String? = null
) : Serializable {

  val formattedSerialNumber: String
    get() = serialNumber?.let { " #$it" }.orEmpty()

  fun hasDedicatedTroubleshooting(): Boolean =
    when (readerType) {
      Reader.Type.SOLO, Reader.Type.SOLO_UL, Reader.Type.AIR, Reader.Type.THREE_G -> true
      else -> false
    }

  fun hasSerialNumber(): Boolean = serialNumber != null
}
