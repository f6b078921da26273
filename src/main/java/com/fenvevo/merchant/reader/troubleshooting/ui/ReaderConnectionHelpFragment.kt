/*
 * Hilt entry-point fragment inflating its connection-help layout via the generated base class;
 * instances come from newInstance.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.core.os.bundleOf
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class ReaderConnectionHelpFragment : Hilt_ReaderConnectionHelpFragment(R.layout.sumup_fragment_reader_connection_help) {

  companion object {
    private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

    fun newInstance(troubleshootedReader: TroubleshootedReader): ReaderConnectionHelpFragment {
      // Keeping the reader in arguments under the private key lets it survive recreation, since
      // the framework restores arguments automatically.
      val args = bundleOf(TROUBLESHOOTED_READER_ARG to troubleshootedReader)

      return ReaderConnectionHelpFragment().apply {
        arguments = args
      }
    }
  }
}
