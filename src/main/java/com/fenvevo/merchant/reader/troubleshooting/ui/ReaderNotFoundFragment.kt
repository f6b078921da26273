/*
 * Shows the screen for a reader that was not found. Its title, description, image, header style
 * and help link come from a UI state that the view model builds from the reader and caller passed
 * in the arguments. onViewCreated starts the view model, then wires the click listeners, then
 * observes state and help events. The connect button hands the reader back to the calling activity
 * with RESULT_OK and finishes it. Help clicks go through the view model as a one-shot event, which
 * pushes a connection help fragment onto the hosting ReaderTroubleshootingActivity.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvevo.base.common.extensions.FragmentKt
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderNotFoundBinding
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import dagger.hilt.android.AndroidEntryPoint
import headerbar.HeaderBarStyle
import javax.inject.Inject

@AndroidEntryPoint
class ReaderNotFoundFragment :
    Hilt_ReaderNotFoundFragment(R.layout.sumup_fragment_reader_not_found) {

    /**
     * Built lazily with an explicit Factory, so the injected use cases are read only on first use
     * from onViewCreated, after Hilt has set the lateinit fields; reading them earlier would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel: ReaderNotFoundViewModel by lazy {
        ViewModelProvider(
            this,
            ReaderNotFoundViewModel.Factory(getReaderNotFoundUiModelUseCase, getReaderMarketingNameUseCase)
        ).get(ReaderNotFoundViewModel::class.java)
    }
    private val binding by FragmentKt.viewBinding(this, SumupFragmentReaderNotFoundBinding::bind)
    /**
     * Throws IllegalArgumentException if the argument is absent or of another type; newInstance
     * sets both arguments.
     */
    private val troubleshootingCaller by lazy {
        arguments?.get(CALLER_ARG) as? TroubleshootingCaller
            ?: throw IllegalArgumentException("Missing $CALLER_ARG key")
    }

    private val troubleshootedReader by lazy {
        arguments?.get(TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader
            ?: throw IllegalArgumentException("Missing $TROUBLESHOOTED_READER_ARG key")
    }

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var getReaderNotFoundUiModelUseCase: GetReaderNotFoundUiModelUseCase

    private fun handleUiState(uiModel: ReaderNotFoundUiState) {
        binding.run {
            // The title resource is formatted with the reader name, and the description resource
            // below with the name and then the serial number, so the format placeholders must
            // follow that order.
            tvTitle.text = requireContext().getString(
                uiModel.readerNotFound.title,
                uiModel.readerName
            )
            tvDescription.text = requireContext()
                .getString(
                    uiModel.readerNotFound.description,
                    uiModel.readerName,
                    uiModel.readerSerialNumber
                )
            btnConnect.text = requireContext().getString(uiModel.readerNotFound.primaryBtnText)
            ivIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), uiModel.readerNotFound.readerImg)
            )
            // A state that allows going back gets a navigational header; any other state gets a
            // closable one.
            headerBar.setStyle(if (uiModel.readerNotFound.canNavigateBack) {
                HeaderBarStyle.Navigational
            } else {
                HeaderBarStyle.Closable
            })
            // The current help text is rewrapped on every state update, so the underline and bold
            // spans always cover its full length.
            val underlinedHelpCta = SpannableString(tvHelp.text).apply {
                setSpan(UnderlineSpan(), 0, tvHelp.text.length, 0)
                setSpan(StyleSpan(Typeface.BOLD), 0, tvHelp.text.length, 0)
            }
            tvHelp.text = underlinedHelpCta
            // isInvisible keeps the help link's layout space when hidden, while isVisible removes
            // the new-setup button from the layout entirely.
            tvHelp.isInvisible = !uiModel.readerNotFound.isHelpCtaVisible
            btnNewSetup.isVisible = uiModel.readerNotFound.isNewSetupBtnVisible
        }
    }

    private fun initListeners() {
        binding.apply {
            // All three header icons trigger back dispatch, so whichever header style is shown,
            // tapping its icon behaves like the system back action.
            headerBar.binding.run {
                navigationIcon.setOnClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                chevronNavigationIcon.setOnClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                homeNavigationIcon.setOnClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            btnConnect.setOnClickListener {
                // The result intent carries the same reader under EXTRA_TROUBLESHOOTED_READER for
                // whoever started the activity.
                requireActivity().setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra(EXTRA_TROUBLESHOOTED_READER, troubleshootedReader)
                    }
                )
                requireActivity().finish()
            }
            tvHelp.setOnClickListener { viewModel.onHelpClicked(troubleshootedReader) }
        }
    }

    private fun initObservers() {
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        viewModel.uiState.observe(viewLifecycleOwner, this::handleUiState)
        viewModel.helpRequestEvent.observe(viewLifecycleOwner, this::forwardHelpRequestEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init(troubleshootedReader, troubleshootingCaller)
        initListeners()
        initObservers()
    }

    /**
     * Empty creation extras mean the explicit Factory receives no default arguments or saved-state
     * data.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private fun forwardHelpRequestEvent(event: Event<TroubleshootedReader>) {
        // Only an event not yet handled opens the help screen, so a value redelivered after
        // re-observing does not open it twice.
        if (event.getContentIfNotHandled() != null) {
            showConnectionHelpScreen(event.peekContent())
        }
    }

    /**
     * Assumes the host is ReaderTroubleshootingActivity; any other host makes the cast throw
     * ClassCastException.
     */
    private fun showConnectionHelpScreen(troubleshootedReader: TroubleshootedReader) {
        (requireActivity() as ReaderTroubleshootingActivity).showFragment(
            ReaderConnectionHelpFragment.newInstance(
                troubleshootedReader
            ),
            true
        )
    }

    companion object {
        private const val CALLER_ARG = "CALLER_ARG"
        private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"
        /**
         * Public key under which callers read the reader from the activity result.
         */
        const val EXTRA_TROUBLESHOOTED_READER = "EXTRA_TROUBLESHOOTED_READER"

        /**
         * Both values are stored as Serializable under the private keys that the lazy properties
         * read back.
         */
        fun newInstance(
            caller: TroubleshootingCaller,
            troubleshootedReader: TroubleshootedReader
        ) =
            ReaderNotFoundFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CALLER_ARG, caller)
                    putSerializable(TROUBLESHOOTED_READER_ARG, troubleshootedReader)
                }
            }
    }
}
