/*
 * Encodes the text with zxing into a module matrix, then copies it pixel by pixel into an ARGB
 * bitmap, black where a module is set and white elsewhere.
 */
package qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** A text as a square QR code bitmap of the given side, drawn with zxing. */
public final class QrCodeWriter {
    private final String content;
    private final int size;

    public QrCodeWriter(String content, int size) {
        this.content = content;
        this.size = size;
    }

    public Bitmap createBitmap() throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        // The bitmap takes the matrix's own width and height, not size.
        int w = matrix.getWidth(), h = matrix.getHeight();
        // Row-major layout as createBitmap reads it with stride w: with w = 200, pixel (3, 1) sits
        // at index 203.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
