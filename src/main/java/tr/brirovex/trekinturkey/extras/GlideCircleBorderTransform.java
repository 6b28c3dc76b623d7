/*
 * Glide's circleCrop, drawing from the pool, makes the round bitmap, and a stroked circle is then
 * drawn onto that same bitmap. equals, hashCode and updateDiskCacheKey all depend on the dp width
 * and the colour. Glide therefore treats two instances with the same pair as one transformation in
 * its memory and disk caches.
 */
package tr.brirovex.trekinturkey.extras;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to a circle and draws a ring of the given colour around
 * it. The border width is in dp.
 */
public class GlideCircleBorderTransform extends BitmapTransformation {
    private static final String ID = "tr.brirovex.trekinturkey.extras.GlideCircleBorderTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Kept in dp for identity. The pixel width below is derived once from the system display
     * density.
     */
    private final float mBorderWidth;
    private final int mBorderColor;
    private final float mBorderWidthPx;

    public GlideCircleBorderTransform(float borderWidth, int borderColor) {
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
        mBorderWidthPx = borderWidth * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(mBorderColor);
        borderPaint.setStrokeWidth(mBorderWidthPx);

        // Example: a 100 px circle with a 2 dp border at density 2 gives a 4 px stroke and radius
        // 48. The stroke is centred on that radius, so it spans 46 to 50 px and ends exactly at
        // the edge.
        float size = Math.min(circle.getWidth(), circle.getHeight());
        // The ring lies inside the circle, so it is not cut off at the bitmap's edge.
        float radius = (size - mBorderWidthPx) / 2f;
        Canvas canvas = new Canvas(circle);
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius, borderPaint);
        // Detaches the canvas from the bitmap once drawing is done.
        canvas.setBitmap(null);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideCircleBorderTransform) {
            GlideCircleBorderTransform other = (GlideCircleBorderTransform) o;
            return mBorderWidth == other.mBorderWidth && mBorderColor == other.mBorderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The ID is mixed in so this hash differs from other transformations built on the same
        // numbers.
        return (ID.hashCode() * 31 + Float.floatToIntBits(mBorderWidth)) * 31 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes of float, then four of int, fill the 8-byte buffer exactly.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(mBorderWidth).putInt(mBorderColor).array());
    }
}
