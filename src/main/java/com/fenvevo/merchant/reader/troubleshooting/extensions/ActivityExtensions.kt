/*
 * Lazy delegates read an intent extra on first access, keeping it only if it is a T, else using
 * the default.
 */
package com.fenvevo.merchant.reader.troubleshooting.extensions

import android.app.Activity

@Suppress("UNCHECKED_CAST")
inline fun <reified T> Activity.extra(key: String, default: T? = null) = lazy {
  val value = intent?.extras?.get(key)
  if (value is T) value
  else default
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T> Activity.extraNotNull(key: String, default: T? = null) = lazy {
  val value = intent?.extras?.get(key)
  // Throws IllegalArgumentException with the key as message when neither the extra nor the default
  // yields a value.
  requireNotNull(if (value is T) value else default) { key }
}
