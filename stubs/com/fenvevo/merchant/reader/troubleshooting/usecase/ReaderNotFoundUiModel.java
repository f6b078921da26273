package com.fenvevo.merchant.reader.troubleshooting.usecase;

/**
 * Stand-in for the SDK's reader-not-found page model (not in the repo): string and drawable
 * resources and what the page shows.
 */
public class ReaderNotFoundUiModel {
    private final int title;
    private final int description;
    private final int primaryBtnText;
    private final int readerImg;
    private final boolean canNavigateBack;
    private final boolean helpCtaVisible;
    private final boolean newSetupBtnVisible;

    public ReaderNotFoundUiModel(int title, int description, int primaryBtnText, int readerImg,
            boolean canNavigateBack, boolean helpCtaVisible, boolean newSetupBtnVisible) {
        this.title = title;
        this.description = description;
        this.primaryBtnText = primaryBtnText;
        this.readerImg = readerImg;
        this.canNavigateBack = canNavigateBack;
        this.helpCtaVisible = helpCtaVisible;
        this.newSetupBtnVisible = newSetupBtnVisible;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getPrimaryBtnText() {
        return primaryBtnText;
    }

    public int getReaderImg() {
        return readerImg;
    }

    public boolean getCanNavigateBack() {
        return canNavigateBack;
    }

    public boolean isHelpCtaVisible() {
        return helpCtaVisible;
    }

    public boolean isNewSetupBtnVisible() {
        return newSetupBtnVisible;
    }
}
