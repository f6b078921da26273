/*
 * Serves two callers with the same three constructor values, stored as Object and cast when used.
 * As a popup menu listener they are a SumUpLogKontroll activity, the log File and its list
 * position. As a permission dialog listener they are a PermissionManager, an Activity and an int,
 * all passed on to PermissionManager.c.
 */
package app.booking;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.zalrolin.g4kassemobil.SumUpLogKontroll;
import com.fenvevo.base.common.permission.PermissionExplanationDialogListener;
import com.fenvevo.base.common.permission.PermissionManager;

import java.io.File;
import java.util.Objects;

import storage.FileStore;

public final class LogMenuListener implements PopupMenu.OnMenuItemClickListener, PermissionExplanationDialogListener {
    public final Object sumUpLog;
    public final Object logFile;
    public final int position;

    @Override
    public final void onPermissionContinueButtonClicked() {
        PermissionManager.c((PermissionManager) this.sumUpLog, (Activity) this.logFile, this.position);
    }

    public LogMenuListener(Object sumUpLogKontroll, Object logFile, int position) {
        this.sumUpLog = sumUpLogKontroll;
        this.logFile = logFile;
        this.position = position;
    }

    /**
     * Matches on the trimmed item title. "Löschen" deletes the file by its trimmed name, removes
     * the entry at position from files and refreshes the adapter; the list must change before
     * notifyDataSetChanged. "Senden" only shows a toast. Returning true marks the click as
     * handled. Constructor values of other types make the casts throw ClassCastException.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SumUpLogKontroll sumUpLogKontroll = (SumUpLogKontroll) this.sumUpLog;
        File file = (File) this.logFile;
        int position = this.position;
        int defaultDialogTypeId = SumUpLogKontroll.defaultCode;
        Objects.requireNonNull(sumUpLogKontroll);

        if (menuItem.getTitle().toString().trim().contains("Löschen")) {
            Toast.makeText(sumUpLogKontroll, "File : " + file.getName() + " " + menuItem.getTitle(), Toast.LENGTH_SHORT).show();
            FileStore.deleteFile(file.getName().trim());
            sumUpLogKontroll.files.remove(position);
            sumUpLogKontroll.adapter.notifyDataSetChanged();
        }
        if (menuItem.getTitle().toString().trim().contains("Senden")) {
            Toast.makeText(sumUpLogKontroll, "File : " + file.getName() + " " + menuItem.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
