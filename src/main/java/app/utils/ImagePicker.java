/*
 * Lets a fragment get a picture from the camera or the gallery and turns either one into a file in
 * the app's "images" folder under getFilesDir. The flow runs in order: methodRequiresPermission
 * checks the camera permission, the dialog's onClick starts the matching activity, and the
 * fragment then passes the result to handleActivityResult. The camera path relies on photoFile,
 * which onClick sets before the camera starts. The gallery path copies the chosen content into a
 * new file, so the callback always gets a path the app owns.
 */
package app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Gets a picture for a fragment, from the camera (request code 1) or the gallery (request code 2)
 * as the user chooses. The fragment hands the results of those codes to handleActivityResult,
 * which gives the callback a file path and the picture's Uri. Either way the picture ends up as a
 * file in the app's own "images" folder, so it is still there for a later upload. The camera
 * writes through the FileProvider "<package>.fileprovider".
 */
public final class ImagePicker implements DialogInterface.OnClickListener {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_PERMISSION = 3;

    public final FragmentActivity activity;
    public final Fragment fragment;
    public final ImagePickerCallback callback;
    /**
     * The file the camera writes into; set when the camera is opened.
     */
    public File photoFile;

    public interface ImagePickerCallback {
        void onImagePicked(String filePath, Uri uri);
    }

    public ImagePicker(FragmentActivity activity, Fragment fragment, ImagePickerCallback callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * Offers camera or gallery once the camera permission is granted; otherwise asks for it.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION)
    public void methodRequiresPermission() {
        // The camera permission is required before either choice is offered, even though the
        // gallery choice does not use the camera.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(activity)
                    .setTitle("Add Picture")
                    .setItems(new String[]{"Camera", "Gallery"}, this)
                    .show();
        } else {
            EasyPermissions.requestPermissions(fragment, "The camera is needed to take the picture.",
                    REQUEST_PERMISSION, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // which 0 is the first item, "Camera". The target file is created up front and kept in
            // photoFile, because the camera result carries no path of its own.
            photoFile = newImageFile(activity, "jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile));
            // Grants the camera app write access to the FileProvider Uri, so it can save the
            // picture into the private folder.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fragment.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            // Any other item, here "Gallery" at index 1, opens a picker over external images.
            fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        }
    }

    /**
     * For a completed pick: the camera's file with its file Uri, or a copy of the gallery picture
     * with the gallery's content Uri.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // The camera branch only needs photoFile set by an earlier onClick on this same instance;
        // if that field is null, nothing is reported.
        if (requestCode == REQUEST_CAMERA && photoFile != null) {
            callback.onImagePicked(photoFile.getAbsolutePath(), Uri.fromFile(photoFile));
        } else if (requestCode == REQUEST_GALLERY && intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            // Looks up the extension from the content's MIME type, for example "image/png" gives
            // "png". An unknown type gives null, which String.valueOf turns into "null".
            String extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(activity.getContentResolver().getType(uri));
            File copy = newImageFile(activity, String.valueOf(extension));
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                // Copies the content in chunks of up to 8192 bytes until read returns -1.
                // try-with-resources closes both streams, even when the copy fails.
                byte[] buffer = new byte[8192];
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Log.e("image_picker", String.valueOf(e.getMessage()));
                // When the copy fails, the callback is never called; the partly written file stays
                // in the folder.
                return;
            }
            callback.onImagePicked(copy.getAbsolutePath(), uri);
        }
    }

    public static File newImageFile(Context context, String extension) {
        File folder = new File(context.getFilesDir(), "images");
        // mkdirs creates the folder when it is missing; its result is ignored because the folder
        // may already exist.
        folder.mkdirs();
        // The name comes from the current millisecond, for example "IMG_<millis>.jpg", so two
        // calls within the same millisecond give the same name.
        return new File(folder, "IMG_" + System.currentTimeMillis() + "." + extension);
    }
}
