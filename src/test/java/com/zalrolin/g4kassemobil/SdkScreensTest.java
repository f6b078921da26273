package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.NotificationModalFragment;
import modal.ModalAction;
import modal.NotificationModalType;
import modal.SingleActionButton;

/** The SDK's screens: the notification modal in each of its types. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

    /** A modal as the SDK's screens subclass it: texts, image and two actions that log their taps. */
    public static class Modal extends NotificationModalFragment {
        final NotificationModalType type;
        final String description;
        final List<String> taps;

        public Modal() {
            this(NotificationModalType.ACTION, null, new ArrayList<>());
        }

        Modal(NotificationModalType type, String description, List<String> taps) {
            this.type = type;
            this.description = description;
            this.taps = taps;
        }

        @Override public ModalAction getPrimaryButtonAction() { return () -> taps.add("primary"); }
        @Override public ModalAction getSecondaryButtonAction() { return () -> taps.add("secondary"); }
        @Override public NotificationModalType getNotificationModalType() { return type; }
        @Override public String getDescriptionText() { return description; }
        @Override public Drawable getImageDrawable() { return new ColorDrawable(0xFF2E7D32); }
        @Override public String getTitleText() { return "Reader not connected"; }
        @Override public String getPrimaryButtonText() { return "Retry"; }
        @Override public String getSecondaryButtonText() { return "Cancel"; }
    }

    private static View show(FragmentActivity host, Modal modal) {
        modal.show(host.getSupportFragmentManager(), modal.type.name());
        shadowOf(Looper.getMainLooper()).idle();
        return modal.requireView();
    }

    @Test
    public void notificationModalShowsEachTypeAndItsButtonsReachTheirListeners() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (NotificationModalType type : NotificationModalType.values()) {
            List<String> taps = new ArrayList<>();
            Modal modal = new Modal(type, "Switch it on and try again.", taps);
            View view = show(host, modal);
            String screen = TestTill.screen(view);
            assertTrue(type + ": " + screen, screen.contains("Reader not connected") && screen.contains("Switch it on and try again.")
                    && screen.contains("Retry") && screen.contains("Cancel"));
            assertNotNull(((ImageView) view.findViewById(R.id.notification_modal_image)).getDrawable());
            view.findViewById(R.id.sumup_notification_modal_negative_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("secondary"), taps);
            assertFalse(modal.isAdded());
        }
        // No description: the text is hidden; one action: only that button shows, and it acts.
        List<String> taps = new ArrayList<>();
        Modal single = new Modal(NotificationModalType.ACTION_VERTICAL, null, taps);
        single.setSingleActionModal(SingleActionButton.PRIMARY);
        View view = show(host, single);
        assertEquals(View.GONE, view.findViewById(R.id.notification_modal_description).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.sumup_notification_modal_negative_button).getVisibility());
        view.findViewById(R.id.sumup_notification_modal_positive_button).performClick();
        assertEquals(List.of("primary"), taps);
    }
}
