/*
 * Draws a table plan into an offscreen bitmap and reports which table the user taps. render paints
 * white, then an optional background image, then one shape per Department2 entry. Each shape is
 * placed and sized from the entry's pendingCount, servedCount, openCount and printedCount as
 * percentages of the drawable area, and stateCode picks its form. The shape helpers draw through
 * the shared canvas field that render creates, and colour each seat through applyFillColor and
 * applyTextColor. onDraw copies the bitmap to the screen unscaled at the origin, so the touch
 * coordinates in onTouchEvent are plan coordinates; a tap inside a table's box selects it and
 * notifies the callback.
 */
package app.booking;

import android.graphics.Color;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

import storage.FileStore;

public final class SeatMapView extends View {

    /**
     * Drawing target for the current bitmap, replaced on every render call; the shape helpers draw
     * through it, so they can only run after render has created it.
     */
    public Canvas canvas;
    public final Paint paint = new Paint();
    /**
     * Tables to draw and hit-test; the constructor stores the caller's list reference, so render
     * and onTouchEvent both read its current contents.
     */
    public List<Department2> departments;
    /**
     * Compared with each entry's deptNr in render; a receipt on a table whose deptNr differs
     * counts as another waiter's.
     */
    public int selectedDept;

    /**
     * Rebuilt from ticketNumber in the constructor and in render, so this initial value is
     * replaced before any use.
     */
    public String imageName = "ABT_01.png";
    /**
     * Bitmap size in pixels; width also scales x positions, and height minus bottomReserve scales
     * y positions.
     */
    public int width = 720;
    public int height = 1060;

    /**
     * Read only by drawDiamondSeat, which lowers the label baseline by half this value below the
     * centre.
     */
    public int textOffset = 20;
    public int ticketNumber;

    public int sectionNr;
    /**
     * Offscreen image that onDraw copies to the screen; it stays null until render runs with
     * non-zero arguments.
     */
    public Bitmap bitmap;
    /**
     * Height that onSizeChanged resets the bitmap to, without topMargin added.
     */
    public int baseHeight = 1060;
    /**
     * Vertical offset added to every seat's y position; a caller value of 0 becomes 100.
     */
    public int topMargin;

    /**
     * Number of the last tapped table, 0 when none; tapping the same table again resets it to 0.
     */
    public int selectedTableNr = 0;
    /**
     * Receipt of the selected table, set together with selectedTableNr but left as it was when the
     * selection is cleared.
     */
    public String selectedReceipt = "";

    public ItemCallback callback;
    public AppConfig config = new AppConfig();
    /**
     * Pixels subtracted from height when scaling y positions; the constructor sets it to topMargin
     * plus 100.
     */
    public int bottomReserve = 0;


    /**
     * Stores the layout inputs and draws at once. height adds the caller's topMargin as given,
     * while the topMargin field becomes 100 when that is 0: with baseHeight 1060 and topMargin 0,
     * height is 1060, topMargin 100 and bottomReserve 200, so one percent of the drawable height
     * is (1060 - 200) / 100 = 8.6 pixels.
     */
    @SuppressLint({"DefaultLocale"})
    public SeatMapView(Context context, List departments, int ticketNumber, int sectionNr,
                       int selectedDept, int width, int baseHeight, int topMargin,
                       ItemCallback callback) {
        super(context);
        this.departments = departments;
        this.selectedDept = selectedDept;
        this.ticketNumber = ticketNumber;
        this.sectionNr = sectionNr;
        this.baseHeight = baseHeight;
        this.callback = callback;
        this.width = width;
        this.height = baseHeight + topMargin;
        this.topMargin = 1 * topMargin;
        if (topMargin == 0) this.topMargin = 100;

        this.bottomReserve = this.topMargin + 100;
        setFocusable(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Style.FILL);
        // Zero-padded to at least two digits: ticketNumber 7 gives "ABT_07.png", 123 gives
        // "ABT_123.png".
        this.imageName = "ABT_" + String.format("%02d", Integer.valueOf(this.ticketNumber)).trim() + ".png";
        // render draws only when both arguments are non-zero, which these are.
        render(700, 700);
    }

    /**
     * Resets the paint to stroke width 1, the configured text size, a normal Arial face and black
     * before measuring, so callers apply the text colour after measuring, and any stroke drawn
     * later with the same paint is 1 pixel wide.
     */
    public final int measureTextWidth(Paint textPaint, String text) {
        textPaint.setStrokeWidth(1.0f);
        textPaint.setTextSize(config.maxLength);
        textPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
        textPaint.setColor(Color.BLACK);
        return (int) textPaint.measureText(text);
    }

    /**
     * Text is white only on a seat that has a receipt, no new order and is not a placeholder;
     * every other case is black. isOtherWaiter does not change the result, as both branches after
     * it set white.
     */
    public final Paint applyTextColor(Paint textPaint, boolean hasReceipt, boolean isOtherWaiter, boolean hasNewOrder, boolean isPlaceholder) {
        if (hasReceipt) {
            if (hasNewOrder || isPlaceholder) {
                textPaint.setColor(Color.BLACK);
            } else if (isOtherWaiter) {
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.WHITE);
            }
        } else {
            textPaint.setColor(Color.BLACK);
        }
        return textPaint;
    }

    /**
     * Branch order sets the priority: a new order shows magenta even on another waiter's table, then
     * blue for another waiter's table, black for a placeholder and red otherwise. No receipt gives
     * light grey.
     */
    public final Paint applyFillColor(Paint fillPaint, boolean hasReceipt, boolean isOtherWaiter, boolean hasNewOrder, boolean isPlaceholder) {
        if (hasReceipt) {
            if (hasNewOrder) {
                fillPaint.setColor(Color.MAGENTA);
            } else if (isOtherWaiter) {
                fillPaint.setColor(Color.BLUE);
            } else if (isPlaceholder) {
                fillPaint.setColor(Color.BLACK);
            } else {
                fillPaint.setColor(Color.RED);
            }
        } else {
            fillPaint.setColor(Color.LTGRAY);
        }
        return fillPaint;
    }

    @SuppressLint({"DefaultLocale"})
    public final void render(int orderCount, int length) {
        // Rebuilt here as well, so a ticketNumber changed after construction selects its own
        // background image.
        this.imageName = "ABT_" + String.format("%02d", Integer.valueOf(this.ticketNumber)).trim() + ".png";
        if (orderCount != 0 && length != 0) {
            // A new bitmap at the current width and height on every call, so nothing from the
            // previous render remains; the canvas is rebound to it.
            this.bitmap = Bitmap.createBitmap(this.width, this.height, Config.ARGB_8888);
            this.bitmap.setDensity(10);
            this.canvas = new Canvas(this.bitmap);
            if (this.bitmap != null) {
                // White first, so any area the background image and the seats leave uncovered
                // shows white.
                this.canvas.drawColor(Color.WHITE);

                String fileName = this.imageName;
                int imageWidth = this.width;
                int imageHeight = this.height;

                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File file = new File(directory, "ABT_01.png");
                // The background is drawn only when FileStore reports the file and it decodes from
                // the app's files directory; otherwise the seats are drawn on plain white.
                if (FileStore.exists(fileName)) {
                    Bitmap backgroundImage = BitmapFactory.decodeFile(getContext().getFilesDir() + "/" + fileName);

                    if (backgroundImage != null) {
                        if (this.canvas != null) {
                            // The source region is fixed at 600 by 800 pixels of the image and is
                            // stretched across the full width, from topMargin down to 100 pixels
                            // above the bottom.
                            this.canvas.drawBitmap(backgroundImage, new Rect(0, 0, 600, 800), new RectF(0.0f, (float) this.topMargin, (float) imageWidth, (float) (imageHeight - 100)), this.paint);
                        }
                        invalidate();
                    }
                }

                // Entries are painted in list order, so a later table covers an earlier one where
                // they overlap.
                for (int i = 0; i < this.departments.size(); i++) {
                    Department2 department = this.departments.get(i);
                    // Entries whose openCount and printedCount are both 4 or less are not drawn.
                    if (department.openCount > 4 || department.printedCount > 4) {
                        boolean hasReceipt;
                        boolean isOtherWaiter;
                        // receiptNr and stateCode must be non-null. An empty receiptNr means no
                        // receipt and never another waiter's.
                        if (department.receiptNr.equals("")) {
                            hasReceipt = false;
                            isOtherWaiter = false;
                        } else {
                            hasReceipt = true;
                            isOtherWaiter = department.deptNr != this.selectedDept;
                        }

                        // A new order takes the top fill priority in applyFillColor and makes the
                        // text black.
                        boolean hasNewOrder = department.updated;

                        boolean isPlaceholder = false;
                        // Only the exact receipt string "-123456789" marks a placeholder seat.
                        if ("-123456789".equals(department.receiptNr)) isPlaceholder = true;


                        // Circle: with width 1000, height 1200 and bottomReserve 200 one percent
                        // is 10 pixels each way; pendingCount 10, servedCount 20, printedCount 10
                        // and openCount 10 give posX 100, posY 50 + 200 + 100 = 350 and d = 100 /
                        // 2 = 50, so the circle is centred at (150, 350) with radius 50.
                        // printedCount moves the centre down by half its height and openCount sets
                        // the diameter.
                        if (department.stateCode.equals("RU")) {

                            double x = (double) this.width / 100;
                            int posX = (int) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            int posY = (int) ((y * department.printedCount) / 2) + (int) (y * department.servedCount) + this.topMargin;  // Served=oben Printed=unten
                            double w = (double) this.width / 100;

                            int d = (int) (w * department.openCount) / 2;

                            drawCircleSeat(posX + d, posY, d, department.tableCode, hasReceipt, isOtherWaiter, hasNewOrder, department.stateText, isPlaceholder);

                        }

                        // Diamond: the box is a square of openCount percent of the width on both
                        // axes, with the same top-left corner as the rectangle; printedCount does
                        // not affect its size.
                        if (department.stateCode.equals("RA")) {

                            double x = (double) this.width / 100;
                            int posX = (int) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            int posY = (int) ((y * department.servedCount)) + this.topMargin;  // Served=oben

                            this.drawDiamondSeat(posX, posY, (int) ((x * department.openCount)), department.tableCode, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);

                        }


                        // Rectangle: top-left from pendingCount and servedCount, width openCount
                        // percent of the width, height printedCount percent of the drawable
                        // height.
                        if (department.stateCode.equals("RE")) {

                            double x = (double) this.width / 100;
                            float posX = (float) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            float posY = ((float) ((y * department.servedCount))) + this.topMargin;  // Served=oben
                            double w = (double) this.width / 100;
                            this.drawRectSeat(posX, posY, (float) ((w * department.openCount)), (float) (y * department.printedCount), department.tableCode, hasReceipt, isOtherWaiter, hasNewOrder, department.stateText, isPlaceholder);
                        }

                        // Half-circle codes pass the seat's box; drawHalfCircleSeat picks which
                        // half to draw from the code string passed with it.
                        if (department.stateCode.equals("HU")) {
                            double x = (double) this.width / 100;
                            float posX = (float) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            float posY = ((float) ((y * department.servedCount))) + this.topMargin;  // Served=oben
                            double w = (double) this.width / 100;
                            double h = (double) (this.height - this.bottomReserve) / 100;
                            this.drawHalfCircleSeat(posX, posY, (float) ((w * department.openCount)), 0 + (float) ((h * department.printedCount)), department.tableCode, hasReceipt, isOtherWaiter, "HU", hasNewOrder, isPlaceholder);
                        }
                        if (department.stateCode.equals("HO")) {
                            double x = (double) this.width / 100;
                            float posX = (float) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            float posY = ((float) ((y * department.servedCount))) + this.topMargin;  // Served=oben
                            double w = (double) this.width / 100;
                            double h = (double) (this.height - this.bottomReserve) / 100;
                            this.drawHalfCircleSeat(posX, posY, (float) ((w * department.openCount)), 0 + (float) ((h * department.printedCount)), department.tableCode, hasReceipt, isOtherWaiter, "HO", hasNewOrder, isPlaceholder);
                        }
                        if (department.stateCode.equals("HL")) {
                            double x = (double) this.width / 100;
                            float posX = (float) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            float posY = ((float) ((y * department.servedCount))) + topMargin;  // Served=oben
                            double w = (double) this.width / 100;
                            this.drawHalfCircleSeat(posX, posY, (float) ((w * department.openCount)), (float) ((y * department.printedCount)), department.tableCode, hasReceipt, isOtherWaiter, "HL", hasNewOrder, isPlaceholder);
                        }
                        if (department.stateCode.equals("HR")) {
                            double x = (double) this.width / 100;
                            float posX = (float) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            float posY = ((float) y * department.servedCount) + topMargin;  // Served=oben
                            double w = (double) this.width / 100;
                            this.drawHalfCircleSeat(posX, posY, (float) ((w * department.openCount)), (float) ((y * department.printedCount)), department.tableCode, hasReceipt, isOtherWaiter, "HR", hasNewOrder, isPlaceholder);
                        }
                        // Corner codes pass the same box; drawCornerSeat picks the quarter from
                        // the code string.
                        if (department.stateCode.equals("VLO")) {

                            double x = (double) this.width / 100;
                            float posX = (float) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            float posY = ((float) ((y * department.servedCount))) + topMargin;  // Served=oben
                            double w = (double) this.width / 100;

                            this.drawCornerSeat(posX, posY, (float) ((w * department.openCount)), (float) ((y * department.printedCount)), department.tableCode, hasReceipt, isOtherWaiter, "VLO", hasNewOrder, isPlaceholder);
                        }
                        if (department.stateCode.equals("VRO")) {
                            double x = (double) this.width / 100;
                            float posX = (float) ((x * department.pendingCount));  // Pending=Links
                            float y = (float) ((this.height - this.bottomReserve) / 100.0);
                            float posY = (department.servedCount * y) + topMargin;  // Served=oben
                            double w = (double) this.width / 100;

                            this.drawCornerSeat(posX, posY, (float) ((w * department.openCount)), y * department.printedCount, department.tableCode, hasReceipt, isOtherWaiter, "VRO", hasNewOrder, isPlaceholder);
                        }
                        if (department.stateCode.equals("VLU")) {
                            double x = (double) this.width / 100;
                            float posX = (float) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            float posY = ((float) ((y * department.servedCount))) + topMargin;  // Served=oben
                            double w = (double) this.width / 100;

                            this.drawCornerSeat(posX, posY, (float) ((w * department.openCount)), (float) ((y * department.printedCount)), department.tableCode, hasReceipt, isOtherWaiter, "VLU", hasNewOrder, isPlaceholder);
                        }
                        if (department.stateCode.equals("VRU")) {
                            double x = (double) this.width / 100;
                            float posX = (float) ((x * department.pendingCount));  // Pending=Links
                            double y = (double) (this.height - this.bottomReserve) / 100;
                            float posY = ((float) ((y * department.servedCount))) + topMargin;  // Served=oben
                            double w = (double) this.width / 100;

                            this.drawCornerSeat(posX, posY, (float) ((w * department.openCount)), (float) ((y * department.printedCount)), department.tableCode, hasReceipt, isOtherWaiter, "VRU", hasNewOrder, isPlaceholder);
                        }
                    }
                }
                // Schedules onDraw, which copies the finished bitmap to the screen.
                invalidate();
            }
        }
    }

    /**
     * Draws a rhombus centred in the sizeI square at (posXiI, posYiI), with each corner sizeI / 2
     * from the centre by integer division: sizeI 72 at (100, 200) gives centre (136, 236) and
     * corners 36 pixels out. It uses canvas without a bitmap check, so render must have created it
     * first.
     */
    public final void drawDiamondSeat(int posXiI, int posYiI, int sizeI, String labelS, boolean hasReceipt, boolean isOtherWaiter, boolean hasNewOrder, boolean isPlaceholder) {
        int posX = posXiI + (sizeI / 2);
        int posY = posYiI + (sizeI / 2);
        // Half the size, the distance from the centre to each corner.
        int tableNr = sizeI / 2;
        Paint painting = new Paint();
        painting.setTextSize((float) this.config.maxLength);
        painting.setStyle(Style.FILL_AND_STROKE);
        painting.setStrokeWidth(3.0f);
        applyFillColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);
        Path path = new Path();
        path.moveTo((float) posX, (float) (posY + tableNr));
        path.lineTo((float) (posX - tableNr), (float) posY);
        path.lineTo((float) posX, (float) (posY - tableNr));
        path.lineTo((float) (posX + tableNr), (float) posY);
        path.lineTo((float) posX, (float) (posY + tableNr));
        path.close();
        this.canvas.drawPath(path, painting);
        painting.setColor(Color.BLACK);
        // measure before the text colour is applied, measuring resets it
        float textX = (float) (posX - (measureTextWidth(painting, labelS) / 2));
        float textY = (float) (posY + (this.textOffset / 2));
        applyTextColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);
        this.canvas.drawText(labelS, textX, textY, painting);
        // The outline is stroked with the paint as the label left it: in the text colour and at
        // the width 1 that measuring set.
        painting.setStyle(Style.STROKE);
        this.canvas.drawPath(path, painting);
    }

    /**
     * Fills the seat box, centres the label with its baseline 9 pixels below the middle, adds
     * stateText at 85% of the box height when it is not empty, then outlines the box in black.
     * Nothing is drawn before render has created the bitmap.
     */
    public final void drawRectSeat(float posXiI, float posYiI, float widthI, float height, String labelS, boolean hasReceipt, boolean isOtherWaiter, boolean hasNewOrder, String stateText, boolean isPlaceholder) {
        if (this.bitmap != null) {
            RectF r = new RectF(posXiI, posYiI, posXiI + widthI, posYiI + height);
            Paint painting = new Paint();
            painting.setTextSize((float) this.config.maxLength);
            painting.setStyle(Style.FILL_AND_STROKE);
            painting.setStrokeWidth(3.0f);
            applyFillColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);
            this.canvas.drawRect(r, painting);
            int labelWidth = measureTextWidth(painting, labelS);
            applyTextColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);
            this.canvas.drawText(labelS, (posXiI + (widthI / 2.0f)) - ((float) (labelWidth / 2)), (posYiI + (height / 2.0f)) + 9.0f, painting);
            if (stateText.length() != 0) {
                // Argument order matters here: measureTextWidth runs first and turns the paint
                // black, and applyTextColor, evaluated last, restores the text colour before
                // drawText uses the paint.
                this.canvas.drawText(stateText, (posXiI + (widthI / 2.0f)) - ((float) (measureTextWidth(painting, stateText) / 2)), posYiI + ((float) (((double) height) * 0.85d)), applyTextColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder));
            }
            // measureTextWidth left the stroke width at 1, so this black outline is thinner than
            // the 3-pixel stroke of the fill.
            painting.setColor(Color.BLACK);
            painting.setStyle(Style.STROKE);
            this.canvas.drawRect(r, painting);
        }
    }

    /**
     * Draws a filled circle around (posXiI, posYiI), the label with its baseline 5 pixels below
     * the centre and, when stateText is not empty, stateText one text size above the bottom edge,
     * then a black outline.
     */
    public final void drawCircleSeat(float posXiI, float posYiI, float radius, String labelS, boolean hasReceipt, boolean isOtherWaiter, boolean hasNewOrder, String stateText, boolean isPlaceholder) {
        if (this.bitmap != null) {
            Paint painting = new Paint();
            painting.setTextSize((float) this.config.maxLength);
            painting.setStyle(Style.FILL_AND_STROKE);
            painting.setStrokeWidth(3.0f);
            applyFillColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);
            this.canvas.drawCircle(posXiI, posYiI, radius, painting);
            int labelHalfWidth = (int) (((double) measureTextWidth(painting, labelS)) * 0.5d);
            applyTextColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);


            this.canvas.drawText(labelS, posXiI - ((float) labelHalfWidth), 5.0f + posYiI, painting);

            if (stateText.length() != 0) {
                int stateHalfWidth = (int) (((double) measureTextWidth(painting, stateText)) * 0.5d);
                // Needed again because measuring stateText on the line above turned the paint
                // black.
                applyTextColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);

                this.canvas.drawText(stateText, posXiI - ((float) stateHalfWidth), (posYiI + radius) - ((float) this.config.maxLength), painting);
            }
            painting.setColor(Color.BLACK);
            painting.setStyle(Style.STROKE);
            this.canvas.drawCircle(posXiI, posYiI, radius, painting);
        }
    }

    /**
     * Draws a filled half disc whose radius is the smaller box side divided by 1.5, for example 48
     * for a 72 by 96 box. Android arc angles run clockwise from three o'clock, so HL bulges left
     * from the box's right edge, HR right from its left edge, HO up from its bottom edge and HU
     * down from its top edge. No outline is drawn, and for any other state only the label is
     * drawn, at (0, 0).
     */
    public final void drawHalfCircleSeat(float posXiI, float posYiI, float widthI, float height, String labelS, boolean hasReceipt, boolean isOtherWaiter, String state, boolean hasNewOrder, boolean isPlaceholder) {
        if (this.bitmap != null) {
            Paint painting = new Paint();
            painting.setTextSize((float) this.config.maxLength);
            painting.setStyle(Style.FILL_AND_STROKE);
            painting.setStrokeWidth(3.0f);
            applyFillColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);
            float drawHeight = (float) (((double) Math.min(widthI, height)) / 1.5d);
            RectF rec = new RectF();
            if (state.equals("HL")) {
                rec.set((posXiI + widthI) - drawHeight, (posYiI + drawHeight) - drawHeight, (posXiI + widthI) + drawHeight, (posYiI + drawHeight) + drawHeight);
                // With useCenter false the filled arc is closed by its chord, which here runs
                // through the centre and yields a half disc.
                this.canvas.drawArc(rec, 90.0f, 180.0f, false, painting);
            }
            if (state.equals("HR")) {
                rec.set((posXiI + 0.0f) - drawHeight, (posYiI + drawHeight) - drawHeight, (posXiI + 0.0f) + drawHeight, (posYiI + drawHeight) + drawHeight);
                this.canvas.drawArc(rec, 270.0f, 180.0f, false, painting);
            }
            if (state.equals("HO")) {
                rec.set((posXiI + drawHeight) - drawHeight, (posYiI + height) - drawHeight, (posXiI + drawHeight) + drawHeight, (posYiI + height) + drawHeight);
                this.canvas.drawArc(rec, 180.0f, 180.0f, false, painting);
            }
            if (state.equals("HU")) {
                rec.set((posXiI + drawHeight) - drawHeight, (posYiI + 0.0f) - drawHeight, (posXiI + drawHeight) + drawHeight, (posYiI + 0.0f) + drawHeight);
                this.canvas.drawArc(rec, 0.0f, 180.0f, false, painting);
            }
            float x = 0.0f;
            float y = 0.0f;
            int len = measureTextWidth(painting, labelS);
            if (state.equals("HL")) {
                x = (posXiI + drawHeight) - ((float) (len / 2));
                y = (posYiI + drawHeight) + (drawHeight / 2.0f);
            }
            if (state.equals("HR")) {
                x = posXiI + ((float) (len / 2));
                y = (posYiI + drawHeight) + 9.0f;
            }
            if (state.equals("HO")) {
                x = (drawHeight - ((float) (len / 2))) + posXiI;
                y = (drawHeight + (drawHeight / 2.0f)) + posYiI;
            }
            if (state.equals("HU")) {
                x = (drawHeight - ((float) (len / 2))) + posXiI;
                y = (drawHeight - (drawHeight / 2.0f)) + posYiI;
            }
            applyTextColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);
            this.canvas.drawText(labelS, x, y, painting);
        }
    }

    /**
     * Draws a filled quarter disc of radius 0.9 times the smaller box side; a 72 by 96 box gives
     * radius 64.8 and plusCorr2 32.4. VRO and VLO centre it 1.5 radii below posYiI, VRU and VLU
     * half a radius below; the right-hand codes centre it on posXiI, the left-hand ones one radius
     * to the right. The quarter drawn is upper-right, upper-left, lower-right or lower-left to
     * match the code, and no outline is drawn.
     */
    public final void drawCornerSeat(float posXiI, float posYiI, float widthI, float height, String labelS, boolean hasReceipt, boolean isOtherWaiter, String state, boolean hasNewOrder, boolean isPlaceholder) {
        if (this.bitmap != null) {
            float plusCorr = 0.9f;
            Paint painting = new Paint();
            painting.setTextSize((float) this.config.maxLength);
            painting.setStyle(Style.FILL_AND_STROKE);
            painting.setStrokeWidth(3.0f);
            applyFillColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);
            RectF rec = new RectF();
            // Equal sides take the else branch, which gives the same value.
            if (widthI > height) {
                plusCorr *= height;
            } else {
                plusCorr *= widthI;
            }
            float plusCorr2 = (float) (((double) plusCorr) / 2.0d);
            float drawHeightCorner = plusCorr;
            // Defaults used by the label code below; the right-hand codes move x to posXiI and the
            // left-hand codes to the arc centre.
            float x = posXiI + widthI;
            float y = posYiI;
            if (state.equals("VRO")) {
                y = (posYiI + plusCorr) + plusCorr2;
                rec.set(posXiI - drawHeightCorner, y - drawHeightCorner, posXiI + drawHeightCorner, y + drawHeightCorner);
                // useCenter true closes the arc through its centre, so the fill is a pie-shaped
                // quarter.
                this.canvas.drawArc(rec, 270.0f, 90.0f, true, painting);
                x = posXiI;
            }
            if (state.equals("VLO")) {
                x = posXiI + drawHeightCorner;
                y = (posYiI + drawHeightCorner) + plusCorr2;
                rec.set(x - drawHeightCorner, y - drawHeightCorner, x + drawHeightCorner, y + drawHeightCorner);
                this.canvas.drawArc(rec, 180.0f, 90.0f, true, painting);
            }
            if (state.equals("VRU")) {
                y = plusCorr2 + posYiI;
                rec.set(posXiI - drawHeightCorner, y - drawHeightCorner, posXiI + drawHeightCorner, y + drawHeightCorner);
                this.canvas.drawArc(rec, 0.0f, 90.0f, true, painting);
                x = posXiI;
            }
            if (state.equals("VLU")) {
                x = posXiI + drawHeightCorner;
                y = plusCorr2 + posYiI;
                rec.set(x - drawHeightCorner, y - drawHeightCorner, x + drawHeightCorner, y + drawHeightCorner);
                this.canvas.drawArc(rec, 90.0f, 90.0f, true, painting);
            }
            // label position, relative to the arc centre or the seat origin
            float textX = 0.0f;
            float textY = 0.0f;
            if (state.equals("VRO")) {
                textX = x + (drawHeightCorner / 3.0f);
                textY = y - (drawHeightCorner / 3.0f);
            }
            if (state.equals("VLO")) {
                textX = plusCorr2 + posXiI;
                textY = y - (drawHeightCorner / 3.0f);
            }
            if (state.equals("VRU")) {
                textX = (drawHeightCorner / 3.0f) + x;
                textY = posYiI + drawHeightCorner;
            }
            if (state.equals("VLU")) {
                textX = plusCorr2 + posXiI;
                textY = posYiI + drawHeightCorner;
            }
            applyTextColor(painting, hasReceipt, isOtherWaiter, hasNewOrder, isPlaceholder);
            this.canvas.drawText(labelS, textX, textY, painting);
        }
    }

    /**
     * Copies the bitmap unscaled at the origin with no paint, so screen pixels match plan pixels;
     * nothing is drawn until render has produced a bitmap.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        }
    }

    /**
     * The new size is not used: width stays and height is reset to baseHeight, dropping the
     * topMargin the constructor added. With baseHeight 1060 and topMargin 50, height goes from
     * 1110 to 1060 and one percent of the drawable height from (1110 - 150) / 100 = 9.6 to (1060 -
     * 150) / 100 = 9.1 pixels.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        this.height = this.baseHeight;
        render(700, 700);
    }

    @Override
    @SuppressLint({"DefaultLocale", "ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN, value 0, selects; returning true for every event keeps the rest of the
        // gesture coming to this view.
        if (event.getAction() != 0) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        boolean foundedTable = false;
        Department2 department = null;
        // hit test against each table's bounding box
        for (int i = 0; i < this.departments.size(); i++) {
            department = this.departments.get(i);
            // Same percentage scaling as render, so a box matches the drawn rectangle; with width
            // 1000 and pendingCount 10 it starts at x 100.
            int startX = (int) (((double) this.width) / 100.0d * ((double) department.pendingCount));
            int startY = ((int) (((double) (this.height - this.bottomReserve)) / 100.0d * ((double) department.servedCount))) + this.topMargin;
            int endX = (((int) (((double) this.width) / 100.0d * ((double) department.openCount))) + startX) + 0;
            int endY = ((int) (((double) (this.height - this.bottomReserve)) / 100.0d * ((double) department.printedCount))) + startY;
            // RU boxes grow 5 pixels to the right and downward.
            if (department.stateCode.equals("RU")) {
                endX += 5;
                endY += 5;
            }
            // Bounds are inclusive, and the first matching entry in list order wins.
            if (x >= ((float) startX) && x <= ((float) endX) && y >= ((float) startY) && y <= ((float) endY)) {
                foundedTable = true;
                break;
            }
        }
        // Without a callback nothing changes. A tap on a different table stores its number and
        // receipt before onItemSelected("TABLE") is called, so the listener sees the new
        // selection; tapping the selected table again clears selectedTableNr to 0 without
        // notifying.
        if (foundedTable && this.callback != null && department != null) {
            if (this.selectedTableNr != department.tableNr) {
                this.selectedTableNr = department.tableNr;
                this.selectedReceipt = department.receiptNr;
                this.callback.onItemSelected("TABLE");
            } else {
                this.selectedTableNr = 0;
                return true;
            }
        }
        return true;
    }
}
