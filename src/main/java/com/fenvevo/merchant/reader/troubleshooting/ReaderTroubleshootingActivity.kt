/*
 * Runs the reader troubleshooting flow from the starting step, the caller and an optional reader
 * supplied as launch extras. It passes them to ReaderTroubleshootingViewModel and shows one
 * fragment per step as the view model emits navigation commands. Each command is a function
 * applied to this activity, which implements Navigation, so the view model moves through the flow
 * by calling the step methods below. Callers should build the launch intent with getIntent, which
 * writes the extras under the keys that the lazy properties read back.
 */
package com.fenvevo.merchant.reader.troubleshooting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.merchant.reader.databinding.SumupActivityReaderTroubleshootingBinding
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReaderTroubleshootingActivity : Hilt_ReaderTroubleshootingActivity(), Navigation {

    private var binding: SumupActivityReaderTroubleshootingBinding? = null

    /**
     * ViewModelProvider scoped to this activity returns the same view model instance across
     * configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ReaderTroubleshootingViewModel::class.java]
    }

    /**
     * Required: a missing extra, or one of another type, makes the as? cast yield null and throws
     * IllegalArgumentException. The throw happens on first access, during onSafeCreate, not when
     * the activity is launched.
     */
    private val troubleshootingStep: TroubleshootingStep by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTING_STEP) as? TroubleshootingStep
            ?: throw IllegalArgumentException("Missing $EXTRA_TROUBLESHOOTING_STEP key")
    }

    private val troubleshootingCaller: TroubleshootingCaller by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTING_CALLER) as? TroubleshootingCaller
            ?: throw IllegalArgumentException("Missing $EXTRA_TROUBLESHOOTING_CALLER key")
    }

    /**
     * Optional: an absent or wrongly typed extra gives null, which is passed on to the view model
     * as is.
     */
    private val troubleshootedReader: TroubleshootedReader? by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTED_READER) as? TroubleshootedReader
    }

    /**
     * The content view is set and the observer attached before initTroubleshooting runs, so the
     * activity is already listening when the view model starts the flow.
     */
    override fun onSafeCreate(savedInstanceState: Bundle?) {
        binding = SumupActivityReaderTroubleshootingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        initObserver()
        viewModel.initTroubleshooting(
            troubleshootingStep,
            troubleshootingCaller,
            troubleshootedReader
        )
    }

    /**
     * Observed with this activity as lifecycle owner, so commands arrive only while it is at least
     * started, and the observer is removed when it is destroyed.
     */
    private fun initObserver() {
        // Each navigation command is a one-shot action run against this activity
        viewModel.navigationCommand.observe(this) { event ->
            event.getContentIfNotHandled()?.invoke(this)
        }
    }

    /**
     * Every step is shown through showFragment with false as the second argument; only the
     * fragment and its arguments differ among the four step methods.
     */
    override fun showBtConnectionFailureStep(troubleshootedReader: TroubleshootedReader) {
        showFragment(
            BtConnectionFailureFragment.newInstance(troubleshootedReader),
            false
        )
    }

    override fun showBtResetOptionStep(troubleshootedReader: TroubleshootedReader) {
        showFragment(
            BtResetOptionFragment.newInstance(troubleshootedReader),
            false
        )
    }

    /**
     * This step needs both the caller and the reader, while the selection step below takes only
     * the caller.
     */
    override fun showReaderNotFoundStep(
        caller: TroubleshootingCaller,
        troubleshootedReader: TroubleshootedReader
    ) {
        showFragment(
            ReaderNotFoundFragment.newInstance(caller, troubleshootedReader),
            false
        )
    }

    override fun showReaderSelectionStep(caller: TroubleshootingCaller) {
        showFragment(
            ReaderSelectionFragment.newInstance(caller),
            false
        )
    }

    companion object {

        private const val EXTRA_TROUBLESHOOTING_STEP = "troubleshooting_step"
        private const val EXTRA_TROUBLESHOOTING_CALLER = "troubleshooting_caller"
        private const val EXTRA_TROUBLESHOOTED_READER = "troubleshooted_reader"

        @JvmStatic
        fun getIntent(
            context: Context,
            step: TroubleshootingStep,
            caller: TroubleshootingCaller,
            reader: TroubleshootedReader?
        ): Intent {
            return Intent(context, ReaderTroubleshootingActivity::class.java).apply {
                putExtra(EXTRA_TROUBLESHOOTING_STEP, step)
                putExtra(EXTRA_TROUBLESHOOTING_CALLER, caller)
                putExtra(EXTRA_TROUBLESHOOTED_READER, reader)
            }
        }
    }
}
