/*
 * Shows a list of reader types for troubleshooting and, once the user picks one, opens the next
 * troubleshooting step for that reader. The injected use cases feed both the view model factory
 * and the list adapter. The view model supplies the list and publishes the chosen reader as a
 * one-shot event. onViewCreated builds the list, wires the header back buttons, then observes that
 * event, which opens ReaderNotFoundFragment through the host activity together with the caller
 * taken from the arguments bundle.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.FragmentKt
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderSelectionBinding
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReaderSelectionFragment :
    Hilt_ReaderSelectionFragment(R.layout.sumup_fragment_reader_selection) {

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var getReaderSelectionIconUseCase: GetReaderSelectionIconUseCase

    @Inject
    lateinit var getTroubleshootedReaderArrayByCountryUseCase: GetTroubleshootedReaderArrayByCountryUseCase

    /**
     * Created on first use, which happens in onViewCreated, after Hilt has injected the use case
     * the factory needs. ViewModelProvider hands back the same instance while this fragment's
     * scope lives, including across configuration changes.
     */
    private val viewModel: ReaderSelectionViewModel by lazy {
        val factory = ReaderSelectionViewModel.Factory(getTroubleshootedReaderArrayByCountryUseCase)
        val vm = ViewModelProvider(this, factory)[ReaderSelectionViewModel::class.java]
        vm
    }

    private val binding: SumupFragmentReaderSelectionBinding by FragmentKt.viewBinding(this, SumupFragmentReaderSelectionBinding::bind)

    /**
     * Read lazily and only when a reader is chosen, so a missing argument or one of another type
     * throws at that point, not when the fragment is created.
     */
    private val troubleshootingCaller: TroubleshootingCaller by lazy {
        val caller = arguments?.get(CALLER_ARG) as? TroubleshootingCaller
        caller
            ?: throw IllegalArgumentException("Missing $CALLER_ARG key")
    }

    /**
     * All three header icons trigger the same back navigation, so they behave alike whichever one
     * the header bar shows.
     */
    private fun initListeners() {
        val headerBar = binding.headerBar
        headerBar.binding.navigationIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }
        headerBar.binding.chevronNavigationIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }
        headerBar.binding.homeNavigationIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun initView() {
        val adapter = ReaderSelectionAdapter(
            getReaderSelectionIconUseCase,
            getReaderMarketingNameUseCase,
            { readerType: Reader.Type ->
                viewModel.onReaderSelected(
                    readerType
                )
            }
        )
        adapter.submitList(viewModel.getReaderList(resources))
        binding.rvReaderList.apply {
            this.adapter = adapter
            setHasFixedSize(true)
        }
    }

    /**
     * Casts the host, so this fragment must sit inside ReaderTroubleshootingActivity or this
     * throws ClassCastException.
     */
    private fun showNextTroubleshootingStep(reader: TroubleshootedReader) {
        (requireActivity() as ReaderTroubleshootingActivity).showFragment(
            ReaderNotFoundFragment.newInstance(troubleshootingCaller, reader),
            true
        )
    }

    companion object {
        private const val CALLER_ARG = "CALLER_ARG"

        fun newInstance(caller: TroubleshootingCaller): ReaderSelectionFragment {
            val args = Bundle()
            // Stored in the arguments so the caller survives the fragment being recreated by the
            // system.
            args.putSerializable(CALLER_ARG, caller)
            val fragment = ReaderSelectionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        initObservers()
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so each new view subscribes again and stale views stop
        // receiving selections.
        viewModel.getTroubleshootedReader().observe(viewLifecycleOwner) { event: Event<TroubleshootedReader> ->
            // Only react once per event, then use the already consumed content
            if (event.getContentIfNotHandled() != null) {
                showNextTroubleshootingStep(event.peekContent())
            }
        }
    }
}
