/*
 * Fragment counterparts of the activity extra delegates, reading the arguments bundle lazily on
 * first access.
 */
package com.fenvevo.merchant.reader.troubleshooting.extensions

import androidx.fragment.app.Fragment

@Suppress("UNCHECKED_CAST")
inline fun <reified T> Fragment.extra(key: String, default: T? = null) = lazy {
  val value = arguments?.get(key)
  if (value is T) value
  else default
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T> Fragment.extraNotNull(key: String): Lazy<T> = lazy {
  val value = arguments?.get(key)
  // Unlike the activity version there is no default, so a missing or wrongly typed argument throws
  // with the key.
  requireNotNull(value as? T) { key }
}
