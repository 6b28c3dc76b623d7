// Stand-in for ImagePicker 1.x, com.github.dhaval2404.imagepicker.ImagePicker (library not served here).
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picks an image with the device's camera or gallery app. start() opens that app with
 * startActivityForResult(intent, REQUEST_CODE); its answer comes back to the calling activity's
 * onActivityResult. The picked image is the result intent's data, a file: Uri, and
 * getFilePath(Intent) gives that file's path.
 * Crop, size and compression are asked of the picking app through the pick intent's extras
 * ("crop", "aspectX"/"aspectY", "outputX"/"outputY", EXTRA_MAX_SIZE_KB); this stand-in does not
 * re-encode the returned file.
 */
public class ImagePicker {

    /** Request code of the pick started by Builder.start(). */
    public static final int REQUEST_CODE = 1100;

    /** Extra of the pick intent: the largest file size asked for, in KB. */
    public static final String EXTRA_MAX_SIZE_KB = "extra.max_size_kb";

    /** Kotlin-style companion, as the callers reach the library: ImagePicker.Companion.with(...). */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity);
        }

        /**
         * The path of the picked file: the result intent's data Uri when it is a file: Uri,
         * otherwise null.
         */
        public String getFilePath(Intent data) {
            if (data == null || data.getData() == null) {
                return null;
            }
            Uri uri = data.getData();
            // Camera apps started without EXTRA_OUTPUT and gallery apps answering
            // ACTION_GET_CONTENT seldom return file: Uris, so this stub usually gives null, while
            // the library returns the path of a file it wrote itself.
            return "file".equals(uri.getScheme()) ? uri.getPath() : null;
        }
    }

    public static class Builder {

        private final Activity mActivity;
        private boolean mCamera;
        private boolean mCrop;
        private int mMaxSizeKb;
        private int mMaxWidth;
        private int mMaxHeight;

        Builder(Activity activity) {
            mActivity = activity;
        }

        /** Takes a new photo with the camera app. */
        public Builder cameraOnly() {
            mCamera = true;
            return this;
        }

        /** Picks an existing image with the gallery app (the default). */
        public Builder galleryOnly() {
            mCamera = false;
            return this;
        }

        /** Asks for a square crop. */
        public Builder crop() {
            mCrop = true;
            return this;
        }

        /** Asks for a file of at most maxSizeKb KB. */
        public Builder compress(int maxSizeKb) {
            mMaxSizeKb = maxSizeKb;
            return this;
        }

        /** Asks for an image of at most width x height pixels. */
        public Builder maxResultSize(int width, int height) {
            mMaxWidth = width;
            mMaxHeight = height;
            return this;
        }

        public void start() {
            Intent intent;
            if (mCamera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            if (mCrop) {
                // The library's crop() lets the user choose any aspect ratio, and cropSquare() is
                // its square crop; this stub always asks for 1:1.
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            }
            if (mMaxWidth > 0 && mMaxHeight > 0) {
                intent.putExtra("outputX", mMaxWidth);
                intent.putExtra("outputY", mMaxHeight);
            }
            if (mMaxSizeKb > 0) {
                intent.putExtra(EXTRA_MAX_SIZE_KB, mMaxSizeKb);
            }
            mActivity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
