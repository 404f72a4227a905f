/*
 * Shows the picture fitted in the view and outlines a fixed crop window centred on it; unlike the
 * library, the user cannot drag or resize that window, and getCroppedImage cuts the same rectangle
 * the outline shows.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Small working replacement for the image cropper library, which is not served here. Written
 * from its caller CropImagePageActivity, not from the library: the image is shown fitted, and
 * the crop window is the largest centred rectangle of the aspect ratio set by setAspectRatio.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint outline = new Paint();
    private Bitmap bitmap;
    private int aspectX = 1, aspectY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
        outline.setStrokeWidth(4);
    }

    /**
     * Fixes the crop window's aspect ratio to x:y.
     */
    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        invalidate();
    }

    /**
     * Decodes the image at the Uri on the calling thread and shows it; an unreadable Uri shows nothing.
     */
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        setImageBitmap(bitmap);
    }

    /**
     * The pixels of the loaded bitmap inside the crop window.
     */
    public Bitmap getCroppedImage() {
        Rect r = cropRect();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private Rect cropRect() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = Math.min(w, h * aspectX / aspectY), ch = cw * aspectY / aspectX;
        int x = (w - cw) / 2, y = (h - ch) / 2;
        return new Rect(x, y, x + cw, y + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Bitmap pixels -> drawable units -> view coordinates, as the image itself is drawn.
        float s = (float) getDrawable().getIntrinsicWidth() / bitmap.getWidth();
        Rect r = cropRect();
        RectF window = new RectF(r.left * s, r.top * s, r.right * s, r.bottom * s);
        getImageMatrix().mapRect(window);
        window.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(window, outline);
    }
}
