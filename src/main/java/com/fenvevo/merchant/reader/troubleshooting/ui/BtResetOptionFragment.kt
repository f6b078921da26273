/*
 * Hilt entry-point fragment inflating its reset-option layout via the generated base class; build
 * it only through newInstance.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.core.os.bundleOf
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class BtResetOptionFragment : Hilt_BtResetOptionFragment(R.layout.sumup_fragment_bt_reset_option) {

  companion object {
    private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

    fun newInstance(troubleshootedReader: TroubleshootedReader): BtResetOptionFragment {
      // Arguments, unlike constructor parameters, survive the framework recreating the fragment
      // with its no-argument constructor.
      val args = bundleOf(TROUBLESHOOTED_READER_ARG to troubleshootedReader)

      return BtResetOptionFragment().apply {
        arguments = args
      }
    }
  }
}
