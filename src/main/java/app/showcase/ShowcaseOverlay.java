/*
 * Draws a showcase overlay: the bitmap is filled with a resource background colour, a rectangle
 * the size of the root view is cut out to full transparency around the target centre, and the
 * result is copied onto the screen canvas. Sizes are read once from the root view when the drawer
 * is built, so a view not yet laid out gives a zero-sized hole.
 */
package app.showcase;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseDrawer;

import app.priveria.splash.ColorRes;

public final class ShowcaseOverlay implements ShowcaseDrawer {
    public final float height;
    public final float width;
    public final Paint clearPaint;
    public final int backgroundColor;
    public final Paint bitmapPaint;
    public final RectF rect;

    public ShowcaseOverlay(Resources resources, View rootView) {
        this.width = (float) rootView.getWidth();
        this.height = (float) rootView.getHeight();

        // The CLEAR mode turns every pixel the paint covers fully transparent, whatever its
        // colour, so the drawn shape punches a hole in the background.
        PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        clearPaint = new Paint();
        clearPaint.setColor(0xffffff);
        clearPaint.setAlpha(0);
        clearPaint.setXfermode(clear);
        clearPaint.setAntiAlias(true);

        // The background comes from this resource, not from setBackgroundColour.
        this.backgroundColor = resources.getColor(ColorRes.custom_showcase_bg);
        this.bitmapPaint = new Paint();
        this.rect = new RectF();
    }

    @Override
    public float getBlockedRadius() {
        return width;
    }

    @Override
    public int getShowcaseWidth() {
        return (int) width;
    }

    @Override
    public int getShowcaseHeight() {
        return (int) height;
    }

    @Override
    public void setShowcaseColour(int color) {
        this.clearPaint.setColor(color);
    }

    @Override
    public void erase(Bitmap bitmap) {
        bitmap.eraseColor(backgroundColor);
    }

    @Override
    public void setBackgroundColour(int colour) {
        // Do nothing
    }

    @Override
    public void drawShowcase(Bitmap bitmap, float centerX, float centerY, float scale) {
        Canvas cleanUpCanvas = new Canvas(bitmap);
        // For a 1080 by 1920 root view centred at (540, 960), the rectangle spans 0..1080 by
        // 0..1920 and clears the whole bitmap; the scale argument is not used.
        final float halfWidth = width / 2.0f;
        rect.left = centerX - halfWidth;
        rect.right = centerX + halfWidth;
        final float halfHeight = height / 2.0f;
        rect.top = centerY - halfHeight;
        rect.bottom = centerY + halfHeight;
        cleanUpCanvas.drawRect(rect, clearPaint);
    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
