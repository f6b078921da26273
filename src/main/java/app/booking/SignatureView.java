/*
 * Lets the user draw with a finger in red on a white off-screen bitmap. A touch-down marks a dot,
 * each move draws a line from the previous point, and lifting the finger ends the stroke. The
 * bitmap is copied to the screen on each draw.
 */
package app.booking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public final class SignatureView extends View {

  public final Paint paint = new Paint();
  public Bitmap bitmap;
  public Canvas canvas;
  public float lastX;
  public float lastY;
  public boolean drawing = false;


  public SignatureView(Context widgetContext) {
    super(widgetContext);
    setFocusable(true);

    paint.setColor(Color.RED);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(10);
    paint.setAntiAlias(true);
  }


  public final void drawAt(float x, float y) {
    // Before the view first gets a non-zero size there is no bitmap, and touches draw nothing.
    if (bitmap == null) {
      return;
    }

    // while moving connect to the previous point, otherwise start with a dot
    if (drawing) {
      canvas.drawLine(lastX, lastY, x, y, paint);
    } else {
      canvas.drawPoint(x, y, paint);
    }

    // Remembered as the start of the next line segment.
    lastX = x;
    lastY = y;
    invalidate();
  }


  @Override
  public final void onDraw(Canvas drawCanvas) {
    super.onDraw(drawCanvas);
    if (bitmap != null) {
      drawCanvas.drawBitmap(bitmap, 0, 0, null);
    }
  }


  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Each size change makes a new white bitmap, so anything drawn before is lost.
    if (w != 0 && h != 0) {
      bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      bitmap.setDensity(Bitmap.DENSITY_NONE);
      canvas = new Canvas(bitmap);

      if(bitmap != null) {
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
      }
      invalidate();
    }
  }


  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      float eventX = event.getX();
      float eventY = event.getY();
      event.getPressure();
      drawAt(eventX, eventY);
      return true;
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      // Clearing the flag makes the next touch-down start with a dot instead of a line from the
      // old stroke's end.
      drawing = false;
      return true;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      drawing = true;
      float eventX = event.getX();
      float eventY = event.getY();
      event.getPressure();
      drawAt(eventX, eventY);
      return true;
    }
    // Other actions are not consumed.
    return false;
  }

}
