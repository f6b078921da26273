package app.booking;

import android.view.WindowManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalrolin.g4kassemobil.R;

/**
 * Small helpers for action bar styling, version lookup, fullscreen mode and
 * vibration.
 */
public final class UiUtils {

    /**
     * Apply a title/subtitle to the support action bar and color it for the
     * error or the normal state. Empty texts leave the current ones unchanged.
     */
    public static void applyActionBar(AppCompatActivity host, String title, String subtitle, boolean isError) {
        // title and subtitle must not be null, since equals is called on them. Texts are trimmed
        // before they are shown. The background color is set every time, either the error color or
        // the normal one.
        ActionBar actionBar = host.getSupportActionBar();
        if (actionBar != null) {
            if (!title.equals("")) {
                actionBar.setTitle(title.trim());
            }
            if (!subtitle.equals("")) {
                actionBar.setSubtitle(subtitle.trim());
            }
            if (isError) {
                actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(host, R.color.colorError)));
            } else {
                actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(host, R.color.colorHeadBox)));
            }
        }
    }

    /**
     * Read {@code versionName} via PackageManager.
     */
    public static String getVersionName(AppCompatActivity host) {
        PackageManager pm = host.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 request only the basic package info.
            info = pm.getPackageInfo(host.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    /** Hide system bars to give the activity a fullscreen kiosk look. */
    public static void enableImmersiveMode(Activity host) {
        host.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setSystemUiVisibility replaces the whole value, so only the second call's flags stay in
        // effect.
        host.getWindow().getDecorView().setSystemUiVisibility(6);
        host.getWindow().getDecorView().setSystemUiVisibility(4866);
        View decorView = host.getWindow().getDecorView();
        // The listener is given the same decor view that it watches.
        decorView.setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(decorView));
    }

    /**
     * Pulse the device once (350 ms / amplitude 10).
     */
    @SuppressLint({"MissingPermission", "ObsoleteSdkInt"})
    public static void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect needs API 26 or later. Amplitude runs from 1 to 255, so 10 is a weak
        // pulse.
        vibrator.vibrate(VibrationEffect.createOneShot(350L, 10));
    }
}
