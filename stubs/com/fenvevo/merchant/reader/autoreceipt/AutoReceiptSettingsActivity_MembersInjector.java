package com.fenvevo.merchant.reader.autoreceipt;

/** Stand-in for the generated members injector of AutoReceiptSettingsActivity (not in the repo): only the injection methods the graph calls. */
public final class AutoReceiptSettingsActivity_MembersInjector {
    public static void injectViewModelFactory(AutoReceiptSettingsActivity instance, AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
