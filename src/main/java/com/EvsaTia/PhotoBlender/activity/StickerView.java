/*
 * Draws one bitmap sticker through a single Matrix and lets the user drag, pinch-scale,
 * rotate-and-scale, mirror, select or delete it by touch. setBitmap or setImageResource must run
 * first: it resets the matrix, derives the allowed scale range and handle icons, and centres the
 * sticker. onDraw maps the bitmap's four corners through the matrix, places a square hit box on
 * each corner and, in edit mode, draws the outline and icons; onTouchEvent hit-tests those same
 * rectangles, so handles match the latest draw. Gesture state lives in the dragging, rotating and
 * scaling flags plus the last touch, angle, distance and spacing, and each consumed event is
 * reported to an optional listener.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;

import com.EvsaTia.PhotoBlender.R;

public class StickerView extends AppCompatImageView
{
    /**
     * Callbacks from this view: onDelete when the delete handle is tapped, onStickerSelected when
     * the top-left handle is tapped, and onStickerChanged after every touch event the view
     * consumes.
     */
    public interface StickerOperationListener
    {
        void onDelete();

        void onStickerChanged(StickerView stickerView);

        void onStickerSelected(StickerView stickerView);
    }

    public StickerView(Context context)
    {
        super(context);
        // Creates the handle rects, border paint and screen size before any bitmap is set, since
        // setBitmap and onDraw rely on them.
        initView();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // Nothing is drawn until a bitmap is set, and the ImageView implementation is never
        // called, so only sourceBitmap is painted.
        if (this.sourceBitmap != null)
        {
            // Matrix values are row-major, so x' = v0*x + v1*y + v2 and y' = v3*x + v4*y + v5,
            // applied below to the corners (0,0), (w,0), (0,h) and (w,h); e.g. scale 2 with
            // translation (10,20) on a 100x50 bitmap puts top-right at (210,20) and bottom-right
            // at (210,120).
            float[] values = new float[9];
            this.transformMatrix.getValues(values);
            float topLeftX = (values[2] + (values[0] * 0.0F)) + (values[1] * 0.0F);
            float topLeftY = ((values[3] * 0.0F) + (values[4] * 0.0F)) + values[5];
            float topRightX = (values[2] + (values[0] * ((float) this.sourceBitmap.getWidth()))) + (values[1] * 0.0F);
            float topRightY = ((values[3] * ((float) this.sourceBitmap.getWidth())) + (values[4] * 0.0F)) + values[5];
            float bottomLeftX = (values[2] + (values[0] * 0.0F)) + (values[1] * ((float) this.sourceBitmap.getHeight()));
            float bottomLeftY = ((values[3] * 0.0F) + (values[4] * ((float) this.sourceBitmap.getHeight()))) + values[5];
            float bottomRightX = (values[2] + (values[0] * ((float) this.sourceBitmap.getWidth()))) + (values[1] * ((float) this.sourceBitmap.getHeight()));
            float bottomRightY = ((values[3] * ((float) this.sourceBitmap.getWidth())) + (values[4] * ((float) this.sourceBitmap.getHeight()))) + values[5];
            canvas.save();
            canvas.drawBitmap(this.sourceBitmap, this.transformMatrix, null);
            // Each handle rect is centred on its corner and sized like its icon, with halves taken
            // by integer division: delete at top-right, resize at bottom-right, select at
            // top-left, flip at bottom-left. They are recomputed on every draw and are what
            // onTouchEvent tests.
            this.deleteRect.left = (int) (topRightX - ((float) (this.cancelWidth / 2)));
            this.deleteRect.right = (int) (((float) (this.cancelWidth / 2)) + topRightX);
            this.deleteRect.top = (int) (topRightY - ((float) (this.cancelHeight / 2)));
            this.deleteRect.bottom = (int) (((float) (this.cancelHeight / 2)) + topRightY);
            this.resizeRect.left = (int) (bottomRightX - ((float) (this.resizeWidth / 2)));
            this.resizeRect.right = (int) (((float) (this.resizeWidth / 2)) + bottomRightX);
            this.resizeRect.top = (int) (bottomRightY - ((float) (this.resizeHeight / 2)));
            this.resizeRect.bottom = (int) (((float) (this.resizeHeight / 2)) + bottomRightY);
            this.moveRect.left = (int) (topLeftX - ((float) (this.fillWidth / 2)));
            this.moveRect.right = (int) (((float) (this.fillWidth / 2)) + topLeftX);
            this.moveRect.top = (int) (topLeftY - ((float) (this.fillHeight / 2)));
            this.moveRect.bottom = (int) (((float) (this.fillHeight / 2)) + topLeftY);
            this.flipRect.left = (int) (bottomLeftX - ((float) (this.overlapWidth / 2)));
            this.flipRect.right = (int) (((float) (this.overlapWidth / 2)) + bottomLeftX);
            this.flipRect.top = (int) (bottomLeftY - ((float) (this.overlapHeight / 2)));
            this.flipRect.bottom = (int) (((float) (this.overlapHeight / 2)) + bottomLeftY);
            // Outside edit mode the rects are still updated but nothing marks them, and
            // onTouchEvent ignores them.
            if (this.inEdit)
            {
                canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, this.borderPaint);
                canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, this.borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, this.borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, topLeftX, topLeftY, this.borderPaint);
                canvas.drawBitmap(this.cancelBitmap, null, this.deleteRect, null);
                canvas.drawBitmap(this.resizeBitmap, null, this.resizeRect, null);
                canvas.drawBitmap(this.fillBitmap, null, this.flipRect, null);
                canvas.drawBitmap(this.overlapBitmap, null, this.moveRect, null);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float scale;
        boolean valid = false;
        switch (MotionEventCompat.getActionMasked(event))
        {
            case MotionEvent.ACTION_DOWN:
                // The order sets priority: handles, live only in edit mode, are tested before the
                // image body, so tapping a handle that overlaps the sticker never starts a drag.
                if (this.inEdit && isTouchInRect(event, this.deleteRect))
                {
                    valid = true;
                    if (this.operationListener != null)
                    {
                        // Removal is left to the listener; with none set the tap is consumed and
                        // nothing changes.
                        this.operationListener.onDelete();
                    }
                }
                else if (this.inEdit && isTouchNearResize(event))
                {
                    valid = true;
                    // The resize handle starts a combined rotate-and-scale gesture: the start
                    // angle is measured from the top-left corner to the finger, the pivot is
                    // halfway between them, and lastDistance is the finger's distance from that
                    // pivot.
                    this.rotating = true;
                    this.lastAngle = computeRotationAngle(event);
                    updateMidPoint(event);
                    this.lastDistance = spacing(event);
                }
                else if (this.inEdit && isTouchInRect(event, this.flipRect))
                {
                    valid = true;
                    PointF center = new PointF();
                    computeCenter(center);
                    // Mirrors along screen x about the sticker's centre so it stays in place;
                    // flipping twice restores the original matrix.
                    this.transformMatrix.postScale(-1.0F, 1.0F, center.x, center.y);
                    this.flipped = !this.flipped;
                    invalidate();
                }
                else if (this.inEdit && isTouchInRect(event, this.moveRect))
                {
                    valid = true;
                    // Moves this view to the top of its siblings so it draws above other stickers.
                    bringToFront();
                    if (this.operationListener != null)
                    {
                        this.operationListener.onStickerSelected(this);
                    }
                }
                else if (isInsideImage(event))
                {
                    // Dragging is not gated on inEdit, so a sticker can still be moved with its
                    // handles hidden.
                    valid = true;
                    this.dragging = true;
                    this.lastTouchX = event.getX(0);
                    this.lastTouchY = event.getY(0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the last finger ends every gesture mode, so the next touch starts fresh.
                valid = true;
                this.dragging = false;
                this.scaling = false;
                this.rotating = false;
                break;
            case MotionEvent.ACTION_MOVE:
                valid = true;
                if (this.scaling)
                {
                    // Pinch scaling damps the spacing ratio to 9%, e.g. spacing going from 200 to
                    // 220 px gives 1 + 0.09*0.1 = 1.009 for this event; anything other than two
                    // pointers, or fingers closer than 20 px, leaves the scale at 1.
                    float moveSpacing = pointerSpacing(event);
                    scale = 1.0F;
                    if (moveSpacing != 0.0F && moveSpacing >= MIN_SPACING_TO_SCALE)
                    {
                        scale = 1.0F + ((SCALE_SLOWDOWN_FACTOR * ((moveSpacing / this.lastSpacing) - 1.0F)));
                    }
                    // Approximates the current zoom as the horizontal gap between the bottom-left
                    // and bottom-right handle rects, times the pending factor, divided by the
                    // bitmap's width at load. Growth is refused at or beyond maxScale and
                    // shrinking at or below minScale; a refused step keeps the old lastSpacing, so
                    // further outward motion stays refused until the fingers move back.
                    float orgWidth = ((float) Math.abs(this.flipRect.left - this.resizeRect.left))* scale / this.initialWidth;
                    if ((orgWidth > this.minScale || scale >= 1.0F) && (orgWidth < this.maxScale || scale <= 1.0F))
                    {
                        this.lastSpacing = moveSpacing;
                    }
                    else
                    {
                        scale = 1.0F;
                    }
                    this.transformMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    invalidate();
                    break;
                }
                else if (this.rotating)
                {
                    // The rotation is twice the finger's angular change around the top-left
                    // corner; when atan2 wraps past ±180° the difference jumps by 360°, which
                    // doubled is two full turns, so the visible result still equals twice the true
                    // small change.
                    this.transformMatrix.postRotate((computeRotationAngle(event) - this.lastAngle) * 2.0F, this.midPoint.x, this.midPoint.y);
                    this.lastAngle = computeRotationAngle(event);
                    // Scale is the ratio of the finger's current distance to its previous distance
                    // from the pivot fixed at touch-down.
                    scale = spacing(event) / this.lastDistance;
                    // Stop scaling beyond the limits; leaving the resize handle there ends the gesture
                    if ((!(spacing(event) / this.halfDiagonal > this.minScale) && !(scale >= 1.0F)) || (!(spacing(event) / this.halfDiagonal < this.maxScale) && !(scale <= 1.0F)))
                    {
                        // The finger-to-pivot distance is compared with half the bitmap's unscaled
                        // diagonal; a step is dropped only when that ratio is already past a limit
                        // and the step would push further past it.
                        scale = 1.0F;
                        if (!isTouchNearResize(event))
                        {
                            this.rotating = false;
                        }
                    }
                    else
                    {
                        // Only accepted steps advance lastDistance, so a later step is measured
                        // from the last accepted distance.
                        this.lastDistance = spacing(event);
                    }
                    this.transformMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    invalidate();
                    break;
                }
                else if (this.dragging)
                {
                    // Dragging follows only the first pointer and translates by its movement since
                    // the previous event.
                    float mx = event.getX(0);
                    float my = event.getY(0);
                    this.transformMatrix.postTranslate(mx - this.lastTouchX, my - this.lastTouchY);
                    this.lastTouchX = mx;
                    this.lastTouchY = my;
                    invalidate();
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture resets the same flags as ACTION_UP, so no mode survives an
                // interrupted touch.
                valid = true;
                this.dragging = false;
                this.scaling = false;
                this.rotating = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                valid = true;
                // A second finger switches to pinch only when the two are more than 20 px apart,
                // and either way drag and rotate stop so modes never mix; the pinch pivot from
                // updateMidPoint lies halfway between the top-left corner and the first finger,
                // not between the fingers.
                if (pointerSpacing(event) > MIN_SPACING_TO_SCALE)
                {
                    this.lastSpacing = pointerSpacing(event);
                    this.scaling = true;
                    updateMidPoint(event);
                }
                else
                {
                    this.scaling = false;
                }
                this.dragging = false;
                this.rotating = false;
                break;
            default:
                valid = true;
                break;
        }
        // Every event except an ACTION_DOWN that hits no handle and misses the image is consumed;
        // returning false there lets the touch fall through, and under Android's dispatch rules
        // this view then receives no further events from that gesture.
        if (valid && this.operationListener != null)
        {
            this.operationListener.onStickerChanged(this);
        }
        return valid;
    }

    private float spacing(MotionEvent event)
    {
        // Distance from the first pointer to midPoint, the pivot set by updateMidPoint.
        return (float) Math.hypot((double) (event.getX(0) - this.midPoint.x), (double) (event.getY(0) - this.midPoint.y));
    }

    public void setOperationListener(StickerOperationListener operationListener)
    {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit)
    {
        this.inEdit = inEdit;
        // Redraws so the outline and icons appear or vanish at once; the flag also turns handle
        // hit-testing on or off in onTouchEvent.
        invalidate();
    }

    @Override
    public void setImageResource(int resId)
    {
        // Decodes the resource and goes through setBitmap, so the matrix, scale limits and handles
        // are set up exactly as for a bitmap.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap)
    {
        // Expects a non-null bitmap. The sticker starts at the middle of the allowed scale range,
        // scaled about its own centre and then shifted so that centre lands at (screenWidth/2,
        // screenWidth/2); e.g. on a 1080 px wide screen a 400x300 bitmap gets minScale 0.3375,
        // maxScale 2.7, a start scale near 1.52 and a shift of (340, 390).
        this.transformMatrix.reset();
        this.sourceBitmap = bitmap;
        computeHalfDiagonal();
        loadIcons();
        int bitmapWidth = this.sourceBitmap.getWidth();
        int bitmapHeight = this.sourceBitmap.getHeight();
        // The unscaled width against which the pinch code measures the current zoom.
        this.initialWidth = (float) bitmapWidth;
        float scale = (this.minScale + this.maxScale) / 2.0F;
        int transX = bitmapWidth / 2;
        int transY = bitmapHeight / 2;
        this.transformMatrix.postScale(scale, scale, (float) transX, (float) transY);
        this.transformMatrix.postTranslate((float) ((this.screenWidth / 2) - transX), (float) ((this.screenWidth / 2) - transY));
        invalidate();
    }

    private void updateMidPoint(MotionEvent event)
    {
        float[] values = new float[9];
        this.transformMatrix.getValues(values);
        // Sets the pivot halfway between the sticker's transformed top-left corner and the first
        // pointer; e.g. a corner at (100,100) and a finger at (300,200) give (200,150).
        this.midPoint.set(((values[2] + (values[0] * 0.0F)) + (values[1] * 0.0F) + event.getX(0)) / 2.0F, ((values[5] + ((values[3] * 0.0F) + (values[4] * 0.0F))) + event.getY(0)) / 2.0F);
    }

    // The point lies inside when the four triangles it forms with the edges (Heron's formula) add up to the quad's area
    private boolean isPointInQuad(float[] x, float[] y, float tx, float ty)
    {
        // abDis*bcDis equals the quad's area only because the corners come from a rectangle under
        // uniform scales, a horizontal mirror, rotations and translations, all of which keep right
        // angles. Corners run top-left, top-right, bottom-right, bottom-left; for a point outside,
        // the triangles overlap and their areas sum to more, and the tolerance is 0.5 square
        // pixels.
        double abDis = Math.hypot((double) (x[0] - x[1]), (double) (y[0] - y[1]));
        double bcDis = Math.hypot((double) (x[1] - x[2]), (double) (y[1] - y[2]));
        double cdDis = Math.hypot((double) (x[3] - x[2]), (double) (y[3] - y[2]));
        double daDis = Math.hypot((double) (x[0] - x[3]), (double) (y[0] - y[3]));
        double aDis = Math.hypot((double) (tx - x[0]), (double) (ty - y[0]));
        double bDis = Math.hypot((double) (tx - x[1]), (double) (ty - y[1]));
        double cDis = Math.hypot((double) (tx - x[2]), (double) (ty - y[2]));
        double dDis = Math.hypot((double) (tx - x[3]), (double) (ty - y[3]));
        double s = (abDis + aDis + bDis) / 2.0d;
        double s2x = (bcDis + bDis + cDis) / 2.0d;
        double s3x = (cdDis + cDis + dDis) / 2.0d;
        double s4x = (daDis + dDis + aDis) / 2.0d;
        if (Math.abs((abDis * bcDis) - ((((Math.sqrt((s - bDis) * ((s - abDis) * s * (s - aDis))) + Math.sqrt((s2x - bcDis) * s2x * (s2x - bDis) * (s2x - cDis))) + Math.sqrt((s3x - cdDis) * s3x * (s3x - cDis) * (s3x - dDis))) + Math.sqrt((s4x - daDis) * s4x * (s4x - dDis) * (s4x - aDis))))) < 0.5d)
        {
            return true;
        }
        return false;
    }

    private boolean isTouchNearResize(MotionEvent event)
    {
        // The hit box is the resize rect grown by 20 px on every side, so the rotate gesture keeps
        // going while the finger stays roughly on the handle.
        int top = this.resizeRect.top - 20;
        int right = this.resizeRect.right + 20;
        int bottom = this.resizeRect.bottom + 20;
        return (event.getX(0) >= ((float) (this.resizeRect.left - 20)) && event.getX(0) <= ((float) right) && event.getY(0) >= ((float) top) && event.getY(0) <= ((float) bottom));
    }

    /**
     * The midpoint of the top-left and bottom-right corners is where a rectangle's diagonals
     * cross, so this is the sticker's centre at any rotation.
     */
    private void computeCenter(PointF point)
    {
        float[] values = new float[9];
        this.transformMatrix.getValues(values);
        float topLeftX = values[2] + (values[0] * 0.0F) + (values[1] * 0.0F);
        float topLeftY = (values[3] * 0.0F) + (values[4] * 0.0F) + values[5];
        float bottomRightX = (values[2] + (values[0] * ((float) this.sourceBitmap.getWidth()))) + (values[1] * ((float) this.sourceBitmap.getHeight()));
        float bottomRightY = ((values[3] * ((float) this.sourceBitmap.getWidth())) + (values[4] * ((float) this.sourceBitmap.getHeight()))) + values[5];
        point.set((topLeftX + bottomRightX) / 2.0F, (topLeftY + bottomRightY) / 2.0F);
    }

    private boolean isTouchInRect(MotionEvent event, Rect rect)
    {
        // Edges are inclusive, and only the first pointer is tested.
        int l = rect.left;
        int r = rect.right;
        int t = rect.top;
        int b = rect.bottom;
        if (event.getX(0) < ((float) l) || event.getX(0) > ((float) r) || event.getY(0) < ((float) t) || event.getY(0) > ((float) b))
        {
            return false;
        }
        return true;
    }

    /**
     * Reads sourceBitmap, so a bitmap must be set before any touch reaches the view; the corners
     * are handed to isPointInQuad in perimeter order.
     */
    private boolean isInsideImage(MotionEvent event)
    {
        float[] values = new float[9];
        this.transformMatrix.getValues(values);
        float topLeftX = (values[2] + (values[0] * 0.0F)) + (values[1] * 0.0F);
        float topLeftY = ((values[3] * 0.0F) + (values[4] * 0.0F)) + values[5];
        float topRightX = (values[2] + (values[0] * ((float) this.sourceBitmap.getWidth()))) + (values[1] * 0.0F);
        float topRightY = ((values[3] * ((float) this.sourceBitmap.getWidth())) + (values[4] * 0.0F)) + values[5];
        float bottomLeftX = (values[2] + (values[0] * 0.0F)) + (values[1] * ((float) this.sourceBitmap.getHeight()));
        float bottomLeftY = ((values[3] * 0.0F) + (values[4] * ((float) this.sourceBitmap.getHeight()))) + values[5];
        float bottomRightX = (values[2] + (values[0] * ((float) this.sourceBitmap.getWidth()))) + (values[1] * ((float) this.sourceBitmap.getHeight()));
        return isPointInQuad(new float[]{topLeftX, topRightX, bottomRightX, bottomLeftX}, new float[]{topLeftY, topRightY, ((values[3] * ((float) this.sourceBitmap.getWidth())) + (values[4] * ((float) this.sourceBitmap.getHeight()))) + values[5], bottomLeftY}, event.getX(0), event.getY(0));
    }

    private float computeRotationAngle(MotionEvent event)
    {
        float[] values = new float[9];
        this.transformMatrix.getValues(values);
        // Returns degrees in (-180, 180] for the first pointer as seen from the top-left corner,
        // with y growing downward as on screen.
        return (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - (values[5] + ((values[3] * 0.0F) + (values[4] * 0.0F)))), (double) (event.getX(0) - (values[2] + (values[0] * 0.0F) + (values[1] * 0.0F)))));
    }

    private void computeHalfDiagonal()
    {
        // Half the bitmap's unscaled diagonal, the reference length for the rotate gesture's scale
        // limits; a 400x300 bitmap gives 250.
        this.halfDiagonal = Math.hypot((double) this.sourceBitmap.getWidth(), (double) this.sourceBitmap.getHeight()) / 2.0d;
    }

    private void loadIcons()
    {
        // The scale range comes from the longer side: minScale brings it down to no less than an
        // eighth of the screen width, and maxScale brings it up to at most the screen width, with
        // 1 used when the side is already below or above those bounds. E.g. a screen 1080 px wide
        // and a 900x1200 bitmap give minScale 135/1200 = 0.1125 and maxScale 1.
        if (this.sourceBitmap.getWidth() >= this.sourceBitmap.getHeight())
        {
            if (((float) this.sourceBitmap.getWidth()) < (float) (this.screenWidth / 8))
            {
                this.minScale = 1.0f;
            }
            else
            {
                this.minScale = (1.0f * (float) (this.screenWidth / 8)) / ((float) this.sourceBitmap.getWidth());
            }
            if (this.sourceBitmap.getWidth() <= this.screenWidth)
            {
                this.maxScale = (((float) this.screenWidth) * 1.0f) / ((float) this.sourceBitmap.getWidth());
            }
            else
            {
                this.maxScale = 1.0f;
            }
        }
        else
        {
            if (((float) this.sourceBitmap.getHeight()) < (float) (this.screenWidth / 8))
            {
                this.minScale = 1.0f;
            }
            else
            {
                this.minScale = (1.0f * (float) (this.screenWidth / 8)) / ((float) this.sourceBitmap.getHeight());
            }
            if (this.sourceBitmap.getHeight() <= this.screenWidth)
            {
                this.maxScale = (((float) this.screenWidth) * 1.0f) / ((float) this.sourceBitmap.getHeight());
            }
            else
            {
                this.maxScale = 1.0f;
            }
        }
        // The icons are decoded again on every setBitmap call, and each handle's drawn size and
        // hit box are 70% of its icon's natural size.
        this.overlapBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.overlap_unpress);
        this.cancelBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.cancel_unpress);
        this.fillBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.fill);
        this.resizeBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.resize_unpress);
        this.cancelWidth =(int) (0.7f*(float) this.cancelBitmap.getWidth());
        this.cancelHeight =(int) (0.7f*(float) this.cancelBitmap.getHeight());
        this.resizeWidth =(int) (0.7f*(float) this.resizeBitmap.getWidth());
        this.resizeHeight =(int) (0.7f*(float) this.resizeBitmap.getHeight());
        this.fillWidth =(int) (0.7f*(float) this.fillBitmap.getWidth());
        this.fillHeight =(int) (0.7f*(float) this.fillBitmap.getHeight());
        this.overlapWidth =(int) (0.7f*(float) this.overlapBitmap.getWidth());
        this.overlapHeight =(int) (0.7f*(float) this.overlapBitmap.getHeight());
    }

    private void initView()
    {
        this.deleteRect = new Rect();
        this.resizeRect = new Rect();
        this.flipRect = new Rect();
        this.moveRect = new Rect();
        this.borderPaint = new Paint();
        this.borderPaint.setColor(this.getResources().getColor(R.color.white));
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(8.0f);
        this.displayMetrics = getResources().getDisplayMetrics();
        // Screen size is read once here; screenWidth later sets the start position and scale
        // limits.
        this.screenWidth = this.displayMetrics.widthPixels;
        this.screenHeight = this.displayMetrics.heightPixels;
    }

    private float pointerSpacing(MotionEvent event)
    {
        // Returns the distance between the first two fingers, or 0 unless exactly two are down,
        // which callers treat as no pinch; fingers at (0,0) and (30,40) give 50.
        if (event.getPointerCount() != 2)
        {
            return 0.0F;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(((x * x) + (y * y)));
    }

    private Rect deleteRect;
    private Rect resizeRect;
    private Rect flipRect;
    private Rect moveRect;
    private Bitmap sourceBitmap;
    private Bitmap fillBitmap;
    private Bitmap overlapBitmap;
    private Bitmap resizeBitmap;
    private Bitmap cancelBitmap;
    /**
     * These defaults apply only until loadIcons replaces both from the bitmap and the screen
     * width.
     */
    private float maxScale=1.2f;
    private float minScale=0.5f;
    private int fillHeight;
    private int fillWidth;
    private int overlapHeight;
    private int overlapWidth;
    private int resizeWidth;
    private int resizeHeight;
    private int cancelWidth;
    private int cancelHeight;
    private Paint borderPaint;
    private StickerOperationListener operationListener;
    private DisplayMetrics displayMetrics;
    private int screenWidth;
    private int screenHeight;
    private boolean flipped=false;
    /**
     * Starts true, so a new sticker shows its handles until setInEdit(false) is called.
     */
    private boolean inEdit=true;
    private boolean rotating=false;
    private boolean dragging;
    /**
     * These hold the previous event's values, so each move applies only the change since then.
     */
    private float lastTouchX,lastTouchY;
    private float lastAngle,lastDistance;
    private boolean scaling=false;
    private float lastSpacing;
    /**
     * Drawing, hit-testing and every gesture read this one matrix or post-multiply onto it;
     * setBitmap is the only place it is reset.
     */
    private Matrix transformMatrix=new Matrix();
    /**
     * The pivot is set when the resize handle is pressed or a pinch starts; scaling, rotation and
     * spacing all read it.
     */
    private PointF midPoint = new PointF();
    private double halfDiagonal;
    private float initialWidth=0.0F;
    /**
     * The same 20 px threshold both starts a pinch and gates each scale step during one.
     */
    private final float MIN_SPACING_TO_SCALE = 20.0F;
    private final float SCALE_SLOWDOWN_FACTOR = 0.09f;
    private final long lastTapTime = 0L;
}
