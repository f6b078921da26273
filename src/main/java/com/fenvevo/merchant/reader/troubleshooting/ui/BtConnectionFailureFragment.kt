/*
 * Hilt entry-point fragment that inflates its connection-failure layout through the generated base
 * class constructor; create it with newInstance.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.core.os.bundleOf
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class BtConnectionFailureFragment: Hilt_BtConnectionFailureFragment(R.layout.sumup_fragment_bt_connection_error) {

  companion object {
    private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

    fun newInstance(troubleshootedReader: TroubleshootedReader): BtConnectionFailureFragment {
      // The Serializable reader goes into the arguments bundle, which the framework restores when
      // it recreates the fragment.
      val args = bundleOf(TROUBLESHOOTED_READER_ARG to troubleshootedReader)

      return BtConnectionFailureFragment().apply {
        arguments = args
      }
    }
  }
}
