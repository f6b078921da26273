/*
 * Downloads an image by name in the background and stores it as a PNG file under FileStore.dir.
 * doInBackground decodes the HTTP stream into a Bitmap and re-encodes it into the local file.
 */
package app.booking;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import storage.FileStore;

public final class ImageDownloadTask extends AsyncTask<String, Void, String> {
    public String fileName = "";

    /**
     * paramsArray[1] is appended to the base URL, and paramsArray[2] is the local file name, also
     * kept in fileName. Fewer than three arguments throw before the try. Every path returns null.
     * Any failure inside the try, including a stream that decodes to a null Bitmap, is caught and
     * printed.
     */
    @Override
    protected String doInBackground(String... paramsArray) {
        String subDir = paramsArray[0];
        String targetFileName = paramsArray[1];
        fileName = paramsArray[2];

        String downloadUrl = "https://images.example/m10001/" + targetFileName;
        try {
            URL url2 = new URL(downloadUrl);
            InputStream inputStream = url2.openStream();
            Bitmap image;
            try {
                image = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
            OutputStream outputStream;
            File destination = new File(FileStore.dir, fileName);
            outputStream = new FileOutputStream(destination);
            try {
                image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String response) {


        // Writes the string to fileName only if it starts with "{" and ends with "}".
        if (response != null) {
            if (response.startsWith("{") && response.endsWith("}")) {
                FileStore.writeFile(fileName, response);
            }
        }
    }
}
