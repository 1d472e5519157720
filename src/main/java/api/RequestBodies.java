/*
 * Static helpers that wrap strings and files as OkHttp bodies for multipart form uploads.
 */
package api;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart pieces for the upload calls: a text part per form field and the image file part.
 */
public final class RequestBodies {

    /**
     * A null value is sent as an empty text, since OkHttp does not take null content.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    public static MultipartBody.Part toImagePart(File file) {
        // The form field name is always "image" and the filename is the file's own name. The file
        // is read when the request is written, so it must still exist then.
        return MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
    }
}
