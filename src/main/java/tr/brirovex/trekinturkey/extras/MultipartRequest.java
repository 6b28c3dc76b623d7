/*
 * Collects form parts into one MultipartBody.Builder through addString and addFile. execute then
 * builds the body, posts it with a new OkHttpClient and reads the whole reply as a string. All
 * parts must be added before execute, and the call blocks until a reply, a timeout or an error.
 */
package tr.brirovex.trekinturkey.extras;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking multipart/form-data POST of text fields and files, for an AsyncTask's background
 * thread. execute returns the reply body, or "fail" when the request cannot be sent or read.
 */
public class MultipartRequest {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Context mContext;
    private final MultipartBody.Builder mBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public MultipartRequest(Context context) {
        // The application context is used only for the content resolver.
        mContext = context.getApplicationContext();
    }

    public void addString(String name, String value) {
        mBuilder.addFormDataPart(name, value);
    }

    /**
     * Adds the file at path under the form field. name is the picked item's address (a file or
     * content URI) or a plain file name; the part's file name is its last segment.
     */
    public void addFile(String field, String path, String name) {
        File file = new File(path);
        String fileName = file.getName();
        MediaType type = null;
        if (!TextUtils.isEmpty(name)) {
            Uri uri = Uri.parse(name);
            if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                fileName = uri.getLastPathSegment();
            }
            if ("content".equals(uri.getScheme())) {
                String resolved = mContext.getContentResolver().getType(uri);
                type = resolved == null ? null : MediaType.parse(resolved);
            }
        }
        if (type == null) {
            // The guess uses the path's own file name, not the part name: "photo.jpg" gives
            // image/jpeg, and an unrecognised extension falls back to application/octet-stream.
            String guessed = URLConnection.guessContentTypeFromName(file.getName());
            type = guessed == null ? OCTET_STREAM : MediaType.parse(guessed);
        }
        // The file is read when the request body is written, so it must still exist when execute
        // runs.
        mBuilder.addFormDataPart(field, fileName, RequestBody.create(type, file));
    }

    public String execute(String url) {
        try {
            // build() throws IllegalStateException when no part was added, and so does an invalid
            // URL with IllegalArgumentException. Both are caught below and yield "fail".
            Request request = new Request.Builder()
                    .url(url)
                    .post(mBuilder.build())
                    .build();
            // The same long timeouts as App.post1, for large photos on slow networks.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();
            // Try-with-resources closes the response after its body is read. The status code is
            // not checked, so an error status's body is returned like any other reply.
            try (Response response = client.newCall(request).execute()) {
                return response.body().string();
            }
        } catch (IOException | RuntimeException e) {
            // Also reached when the reply has no body, since the null dereference is a
            // RuntimeException.
            return "fail";
        }
    }
}
