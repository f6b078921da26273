/*
 * Runs the SDK's screens in Robolectric: a Modal subclass of NotificationModalFragment is shown in
 * a plain FragmentActivity for every NotificationModalType, and ReaderTroubleshootingActivity is
 * opened at each TroubleshootingStep. open signs in through SumUpAPI when needed and builds the
 * screen from its getIntent, step reads the current fragment's class name and visible text into
 * one string, and tap clicks a view of that fragment, so the tests assert on prefixes of what step
 * returns. The sign-in is static state shared by the tests: open skips it when already signed in,
 * and signOut after each test drops it. The last test checks that SumUpState.init builds the
 * reader dependency graph once.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.fenvevo.merchant.reader.api.ResultActivity;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.api.SumUpLogin;
import com.fenvevo.merchant.reader.api.SumUpState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.ui.CardIconUpdater;
import com.fenvevo.base.common.di.BaseCommonInjectionManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.NotificationModalFragment;
import modal.ModalAction;
import modal.NotificationModalType;
import modal.SingleActionButton;

/** The SDK's screens: reader troubleshooting at each step, and the notification modal in each of its types. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

    /** A modal as the SDK's screens subclass it: texts, image and two actions that log their taps. */
    public static class Modal extends NotificationModalFragment {
        /**
         * Chooses the layout variant under test; show also uses its name as the fragment tag.
         */
        final NotificationModalType type;
        /**
         * May be null, which hides the description view.
         */
        final String description;
        /**
         * Shared with the test, so each button action's record can be compared after a click.
         */
        final List<String> taps;

        /**
         * A public no-argument constructor lets FragmentManager recreate the fragment; it gives
         * type ACTION, no description and a fresh log.
         */
        public Modal() {
            this(NotificationModalType.ACTION, null, new ArrayList<>());
        }

        Modal(NotificationModalType type, String description, List<String> taps) {
            this.type = type;
            this.description = description;
            this.taps = taps;
        }

        /**
         * Each action returns a new lambda that appends its own name, so the log shows which
         * listener ran and how many times.
         */
        @Override public ModalAction getPrimaryButtonAction() { return () -> taps.add("primary"); }
        @Override public ModalAction getSecondaryButtonAction() { return () -> taps.add("secondary"); }
        @Override public NotificationModalType getNotificationModalType() { return type; }
        @Override public String getDescriptionText() { return description; }
        /**
         * A plain color drawable is enough for the image view to hold a non-null drawable.
         */
        @Override public Drawable getImageDrawable() { return new ColorDrawable(0xFF2E7D32); }
        @Override public String getTitleText() { return "Reader not connected"; }
        @Override public String getPrimaryButtonText() { return "Retry"; }
        @Override public String getSecondaryButtonText() { return "Cancel"; }
    }

    private static View show(FragmentActivity host, Modal modal) {
        modal.show(host.getSupportFragmentManager(), modal.type.name());
        // show only schedules the transaction; idling the main looper runs it, so requireView
        // finds the view instead of throwing.
        shadowOf(Looper.getMainLooper()).idle();
        return modal.requireView();
    }

    @Test
    public void notificationModalShowsEachTypeAndItsButtonsReachTheirListeners() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // All types are shown in the same host, one after another, each dismissed before the next
        // is shown.
        for (NotificationModalType type : NotificationModalType.values()) {
            List<String> taps = new ArrayList<>();
            Modal modal = new Modal(type, "Switch it on and try again.", taps);
            View view = show(host, modal);
            String screen = TestTill.screen(view);
            assertTrue(type + ": " + screen, screen.contains("Reader not connected") && screen.contains("Switch it on and try again.")
                    && screen.contains("Retry") && screen.contains("Cancel"));
            assertNotNull(((ImageView) view.findViewById(R.id.notification_modal_image)).getDrawable());
            // The negative button maps to getSecondaryButtonAction; idling lets the dismissal
            // finish so isAdded is false.
            view.findViewById(R.id.sumup_notification_modal_negative_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("secondary"), taps);
            assertFalse(modal.isAdded());
        }
        // No description: the text is hidden; one action: only that button shows, and it acts.
        List<String> taps = new ArrayList<>();
        Modal single = new Modal(NotificationModalType.ACTION_VERTICAL, null, taps);
        // Set before show so the view is laid out as a single-action modal from the start.
        single.setSingleActionModal(SingleActionButton.PRIMARY);
        View view = show(host, single);
        assertEquals(View.GONE, view.findViewById(R.id.notification_modal_description).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.sumup_notification_modal_negative_button).getVisibility());
        view.findViewById(R.id.sumup_notification_modal_positive_button).performClick();
        assertEquals(List.of("primary"), taps);
    }

    /**
     * The serial "1234" comes back formatted as " #1234" when the reader is returned from the
     * not-found step.
     */
    static final TroubleshootedReader AIR = new TroubleshootedReader(Reader.Type.AIR, "1234");

    @After
    public void signOut() {
        // The sign-in lives in static SDK state, so it is dropped after each test;
        // troubleshootingOpensAtEachStepAndMovesOn also calls this in the middle of the test.
        SumUpAPI.logout();
    }

    /** Signs in through SumUpAPI as the payment screen does, then opens troubleshooting at the step. */
    private static ReaderTroubleshootingActivity open(TroubleshootingStep step, TroubleshootingCaller caller, TroubleshootedReader reader) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Signs in only when needed, so after the first open in a test the existing sign-in is
        // reused.
        if (!SumUpAPI.isLoggedIn()) {
            SumUpAPI.openLoginActivity(host, SumUpLogin.builder("affiliate").build(), 1);
            // The login intent is taken from the host and built as ResultActivity; building it is
            // all the sign-in takes here, as SdkServicesTest checks isLoggedIn after the same
            // steps.
            Robolectric.buildActivity(ResultActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        }
        Intent intent = ReaderTroubleshootingActivity.getIntent(host, step, caller, reader);
        ReaderTroubleshootingActivity screen = Robolectric.buildActivity(ReaderTroubleshootingActivity.class, intent).setup().get();
        // Idled so the first step's fragment is attached before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The step shown: its fragment's name and texts. */
    private static String step(ReaderTroubleshootingActivity screen) {
        // Pending fragment transactions from a click run first, so the string reflects the step
        // after the click.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getCurrentFragment().getClass().getSimpleName() + ": " + TestTill.screen(screen.getCurrentFragment().requireView());
    }

    private static void tap(ReaderTroubleshootingActivity screen, int id) {
        // requireView throws if the current fragment has no view yet, so this is only used after
        // open or step has idled the looper.
        screen.getCurrentFragment().requireView().findViewById(id).performClick();
    }

    @Test
    public void troubleshootingOpensAtEachStepAndMovesOn() {
        // Indexed by ordinal, so the entries follow the order of TroubleshootingStep.values();
        // four entries cover four steps, and a fifth step would fail with an index error.
        String[] shown = {"ReaderSelectionFragment: Which card reader", "ReaderNotFoundFragment: Air not found",
                "BtResetOptionFragment: Reset Bluetooth", "BtConnectionFailureFragment: Bluetooth connection failed"};
        for (TroubleshootingStep s : TroubleshootingStep.values()) {
            // With a reader given, each step opens directly at itself.
            String text = step(open(s, TroubleshootingCaller.PAYMENT_SETTINGS, AIR));
            assertTrue(text, text.startsWith(shown[s.ordinal()]));
        }
        // Without a reader every step starts at the reader selection; picking a reader moves on.
        ReaderTroubleshootingActivity screen = open(TroubleshootingStep.BT_RESET_OPTION, TroubleshootingCaller.PAYMENT_SETTINGS, null);
        ViewGroup list = screen.findViewById(R.id.rvReaderList);
        // The rows come in the order Solo, Air, Three G, Pin Plus, so child 1 is Air.
        assertTrue(step(screen), step(screen).contains("Solo\nAir\nThree G\nPin Plus"));
        list.getChildAt(1).performClick();
        assertTrue(step(screen), step(screen).startsWith("ReaderNotFoundFragment: Air not found\nSwitch on your Air, keep it"));
        // Logged out, the screen shows no step and answers "not logged in".
        signOut();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Built straight from the intent, without open, so no sign-in happens first.
        ReaderTroubleshootingActivity out = Robolectric.buildActivity(ReaderTroubleshootingActivity.class,
                ReaderTroubleshootingActivity.getIntent(caller, TroubleshootingStep.READER_SELECTION, TroubleshootingCaller.PAYMENT_SETTINGS, AIR)).setup().get();
        assertTrue(out.isFinishing());
        assertEquals(null, out.getCurrentFragment());
        // The logged-out answer carries 4 in smp-result-code.
        assertEquals(4, shadowOf(out).getResultIntent().getIntExtra("smp-result-code", 0));
    }

    @Test
    public void headerBarGoesBackAndCloses() {
        ReaderTroubleshootingActivity screen = open(TroubleshootingStep.READER_SELECTION, TroubleshootingCaller.PAYMENT_SETTINGS, null);
        ((ViewGroup) screen.findViewById(R.id.rvReaderList)).getChildAt(0).performClick();
        // Child 0 is Solo, which leads to the Solo not-found step.
        assertTrue(step(screen).startsWith("ReaderNotFoundFragment: Solo not found"));
        // The first tap goes back one step; the second, at the first step, finishes the screen.
        tap(screen, R.id.navigationIcon);
        assertTrue(step(screen).startsWith("ReaderSelectionFragment"));
        tap(screen, R.id.navigationIcon);
        assertTrue(screen.isFinishing());
        // From a checkout the page can only be closed: close icon, no new setup.
        screen = open(TroubleshootingStep.READER_NOT_FOUND, TroubleshootingCaller.CHECKOUT, AIR);
        // The CHECKOUT caller hides btnNewSetup and shows the platform's close icon, and one tap
        // closes the screen.
        assertEquals(View.GONE, screen.findViewById(R.id.btnNewSetup).getVisibility());
        assertEquals(android.R.drawable.ic_menu_close_clear_cancel, shadowOf(((ImageView) screen.findViewById(R.id.navigationIcon)).getDrawable()).getCreatedFromResId());
        tap(screen, R.id.navigationIcon);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void readerNotFoundConnectReturnsTheReader() {
        ReaderTroubleshootingActivity screen = open(TroubleshootingStep.READER_NOT_FOUND, TroubleshootingCaller.CHECKOUT, AIR);
        // Connect finishes with RESULT_OK and puts the reader in the result as a serializable
        // extra.
        tap(screen, R.id.btnConnect);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        TroubleshootedReader chosen = (TroubleshootedReader) shadowOf(screen).getResultIntent().getSerializableExtra(ReaderNotFoundFragment.EXTRA_TROUBLESHOOTED_READER);
        assertEquals(Reader.Type.AIR, chosen.getReaderType());
        // Formatted with a leading space and a hash before the serial.
        assertEquals(" #1234", chosen.getFormattedSerialNumber());
    }

    @Test
    public void connectionHelpOpens() {
        ReaderTroubleshootingActivity screen = open(TroubleshootingStep.READER_NOT_FOUND, TroubleshootingCaller.PAYMENT_SETTINGS, AIR);
        tap(screen, R.id.tvHelp);
        assertTrue(step(screen), step(screen).startsWith("ReaderConnectionHelpFragment: Connection help\nTurn Bluetooth on"));
        // Back goes to the previous fragment instead of closing the activity.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(step(screen).startsWith("ReaderNotFoundFragment: Air not found"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sdkGraphIsBuiltOnceAndInjects() {
        SumUpState.init(RuntimeEnvironment.getApplication());
        ReaderComponent graph = DaggerHandler.INSTANCE.getReaderComponent();
        // The second init keeps the ReaderComponent from the first.
        SumUpState.init(RuntimeEnvironment.getApplication());
        assertSame(graph, DaggerHandler.INSTANCE.getReaderComponent());
        // The same object also serves as the base common component.
        assertSame(graph, BaseCommonInjectionManager.baseCommonComponent);
        // The manager is the same instance on every call.
        assertSame(graph.getReaderCoreManager(), graph.getReaderCoreManager());
        // No sign-in happens in this test, so the graph reports logged out.
        assertFalse(graph.loginStateProvider().isLoggedIn());
        CardIconUpdater updater = new CardIconUpdater();
        // Injection fills mImageLoader with the global ImageLoader, already initialised.
        graph.inject(updater);
        assertSame(ImageLoader.getInstance(), updater.mImageLoader);
        assertTrue(updater.mImageLoader.isInited());
    }
}
