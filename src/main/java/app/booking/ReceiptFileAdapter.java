/*
 * Shows a list of files as rows of the lv_filelist layout. Each row has the last-modified date,
 * the time with milliseconds, the name without ".txt", and a status. The status is "PAY" in green
 * when the name contains PAY and "Fehler" in red otherwise. Row views are reused through a holder
 * kept in the view tag.
 */
package app.booking;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolin.g4kassemobil.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class ReceiptFileAdapter extends BaseAdapter {
    public Context context;
    public List<File> files;

    public ReceiptFileAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    public final int getCount() {
        return files.size();
    }

    /**
     * Returns the position, not the File.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return (long)position;
    }

    public final View getView(int indexRow, View imgView, ViewGroup viewGroup) {
        FileViewHolder holder;
        if (imgView == null) {
            imgView = LayoutInflater.from(context).inflate(R.layout.lv_filelist, null);
            holder = new FileViewHolder(imgView);
            imgView.setTag(holder);
        } else {
            holder = (FileViewHolder)imgView.getTag();
        }

        File file = files.get(indexRow);
        if (file !=null){
            // The date and the time below both use the device time zone.
            String date = new SimpleDateFormat( "dd.MM.yyyy").format(new Date(file.lastModified()));
            // A file that does not exist reports lastModified 0, which is shown as the epoch in
            // local time.
            Date dd = new Date(file.lastModified());
            DateFormat shortTime = new SimpleDateFormat("HH:mm:ss.SSS");
            shortTime.setTimeZone(TimeZone.getDefault());

            String time = shortTime.format(dd);
            // Only a lowercase ".txt" is removed, so "R1.TXT" is shown unchanged.
            String name =  file.getName().trim().replace(".txt","");
            holder.dateView.setText(date);
            holder.timeView.setText(time);
            holder.nameView.setText(name);
            // The match is case-sensitive. Status text and colour are set on every bind, so a
            // reused row never keeps the previous file's status.
            if (file.getName().contains("PAY")) {
                holder.statusView.setText("PAY");
                holder.statusView.setTextColor(Color.GREEN);
            } else {
                holder.statusView.setText("Fehler");
                holder.statusView.setTextColor(Color.RED);
            }
        }
        return imgView;
    }

    public final class FileViewHolder {
        public TextView dateView;
        public TextView timeView;
        public TextView nameView;
        public TextView statusView;

        public FileViewHolder(View rowImage) {
            this.dateView = (TextView)rowImage.findViewById(R.id.textViewFile01);
            this.timeView = (TextView)rowImage.findViewById(R.id.textViewFile02);
            this.nameView = (TextView)rowImage.findViewById(R.id.textViewFile03);
            this.statusView = (TextView)rowImage.findViewById(R.id.textViewFile04);

            // White is only the starting colour; the status colour is replaced on each bind.
            this.dateView.setTextColor(Color.WHITE);
            this.timeView.setTextColor(Color.WHITE);
            this.nameView.setTextColor(Color.WHITE);
            this.statusView.setTextColor(Color.WHITE);
        }
    }
}
