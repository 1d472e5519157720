/*
 * Static helpers for an Android app: formatting and checking cnic strings, splitting scanned data,
 * downscaling and rotating photos, building HTTP request headers, logging out through a Retrofit
 * call, and building several dialogs from one shared layout. logout sends the headers from
 * getRequestHeaders and, on most outcomes, ends in clearUserData, which deletes stored records,
 * nulls the saved preferences and opens LoginActivity. showErrorDialog and showStatusDialog both
 * keep their dialog in the static field dialog. Most UI helpers cast the given Context to
 * Activity, so callers must pass an Activity and call them on the UI thread.
 */
package app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.binding.DeliveryFormBaseBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;
import pk.valletia.gov.rashanbox.ui.activities.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.DialogButtonListener;
import app.ui.DismissDialogListener;
import app.logging.Logger;
import api.ApiClient;
import api.ApiResponse;
import app.actions.DialogActionListener;
import app.navigation.Navigator;
import com.orm.SugarRecord;
import androidx.core.content.ContextCompat;

public final class AppUtils {

    /**
     * Written by showErrorDialog and showStatusDialog; each dismiss listener sets it back to null
     * only if it still points at that same dialog, so a newer dialog's reference survives an older
     * one closing.
     */
    public static AlertDialog dialog;

    /**
     * @When formatting cnic
     */
    public static String formatCnic(String  cnic){


        // Copies the input one character at a time and adds a dash after the characters at index 4
        // and index 11. For example "1234567890123" becomes "12345-6789012-3". Shorter input gets
        // fewer dashes ("12345" gives "12345-"), input that already has dashes gets more, and null
        // throws a NullPointerException here.
        String result = "";
        for (int i = 0; i < cnic.length(); i++) {
            result += cnic.charAt(i);
            if(i == 4 || i == 11){
                result += "-";
            }
        }

       return result;
    }


    /**
     * @When Method check Rotation
     */
    public static Bitmap loadRotatedBitmap(String imagePath) {
        // Stays null when imagePath is null, when decoding fails, or when reading the EXIF data
        // throws, so callers must handle a null result.
        Bitmap rotatedBitmap = null;
        File imgFile = null;

        if (imagePath != null) {
             imgFile = new File(imagePath);
            Bitmap decodedBitmap = null;

            try {

                // First pass: inJustDecodeBounds fills in outWidth and outHeight without
                // allocating any pixels, which keeps large photos from using up memory just to be
                // measured.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (FileInputStream in = new FileInputStream(imgFile)) {
                    BitmapFactory.decodeStream(in, null, options);
                }


                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                int inSampleSize = 1;


                // Halves both sides while each halved side is still at least 400, doubling the
                // sample size each time. A 3000x4000 image goes to 1500x2000 (size 2), then
                // 750x1000 (size 4), then stops because 750/2 is below 400, so about 750x1000 is
                // decoded. If either side starts below 800, the size stays 1.
                while (imageWidth / 2 >= 400 &&  imageHeight / 2 >= 400) {
                    imageHeight /= 2;
                    imageWidth /= 2;
                    inSampleSize *= 2;
                }


                // A new Options object is used so that inJustDecodeBounds is false again; the
                // second pass decodes real pixels, downsampled by the power-of-two factor found
                // above.
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = inSampleSize;
                try (FileInputStream in = new FileInputStream(imgFile)) {
                    decodedBitmap = BitmapFactory.decodeStream(in, null, options2);
                }



            } catch (IOException e) {
                // On an IOException or OutOfMemoryError decodedBitmap stays null. The method still
                // reads EXIF below, but returns null because there is no bitmap to rotate.
                Logger.logException("AppUtils", e);
            }  catch (OutOfMemoryError e){


                Logger.logError("DebugHelper", "Error = " + e.toString());
                e.printStackTrace();
            }

            URI uri = imgFile.toURI();
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(uri.getPath());
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);


                Matrix matrix = new Matrix();
                // Only EXIF orientation 6, the standard value for a 90-degree clockwise rotation,
                // turns the image. Any other orientation leaves the matrix as identity, so the
                // bitmap is copied without rotation.
                if (orientation == 6) {
                    matrix.postRotate(90);
                }

                if (decodedBitmap != null) {
                    rotatedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true); // rotating bitmap
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return rotatedBitmap;
    }


    /**
     * @ When Method for getting Request Headers
     */
    public static HashMap<String, String> getRequestHeaders(Context context) {
        // Every request built from this map carries the JSON Accept header, the app key, the fixed
        // API and device keys, the version and the platform. The Authorization and USER_TYPE
        // headers are added only when they are stored.
        HashMap<String, String> header = new HashMap<>();

        header.put("Accept", "application/json");

        String key = null;

        String packageName = context.getPackageName();

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager
                    .GET_SIGNATURES);
            // The key is a SHA digest of the app's first signing certificate, encoded as Base64.
            // If the lookup or the digest fails, key stays null and X-APP-KEY is still put with a
            // null value.
            int numberSignatures = packageInfo.signatures.length;

            if (numberSignatures > 0) {
                Signature signature = packageInfo.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which ends its output with a line break; the next line
                // removes it so the header value is a single line.
                key = new String(Base64.encode(md.digest(), 0));
                key = key.replaceAll("\n", "");
                System.out.println("Encrypted: " + key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        header.put("X-APP-KEY", key);
        header.put("X-API-KEY", AppConstants.apiKeyHeaderKey);
        header.put("X-DEVICE-INFO", AppConstants.deviceInfoKey);
        // This fixed version number is the same 14 that logout compares against the server's
        // app_version_code.
        header.put("APP-VERSION", String.valueOf(14));
        header.put("APP-PLATFORM","android");
        // Each preference is read twice, once for the null check and once for the value. After
        // clearUserData saves null, these headers are left out.
        if (AppPreferences.getString(context, "user_access_token") != null) {
            header.put("Authorization", "Bearer " + AppPreferences.getString(context, "user_access_token"));
        }
        if (AppPreferences.getString(context, "user_type") != null) {
            header.put("USER_TYPE", AppPreferences.getString(context, "user_type"));
        }


        return header;
    }



    public static void logout(Context context) {


        // Uses the first stored User row. With no user, nothing happens at all: no request is
        // sent, no data is cleared and there is no navigation.
        User user = SugarRecord.first(User.class);

       if(user != null) {

           // The spinner cannot be cancelled by the user, so both callbacks below must dismiss it.
           final ProgressDialog progressDialog = AppUtils.showProgressDialog(context, "Logging out...");


           ApiService apiService = new ApiClient().apiService;
           HashMap<String, String> payload = new HashMap<>();
           payload.put("username", user.getCnic());


           // The call runs asynchronously and Retrofit on Android delivers these callbacks on the
           // main thread, so the dialogs and toasts below can touch views. The context is cast to
           // Activity in them, so it must be one.
           apiService.logout(AppUtils.getRequestHeaders(context), payload).enqueue(new Callback<ApiResponse>() {
               @Override
               public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                   AppUtils.dismissDialog(progressDialog);

                   if (response.isSuccessful()) {

                       // If the server reports a version code above the built-in 14, an update
                       // prompt is shown and the method returns early, so the local login data is
                       // kept.
                       if (response.body().getSettings().getApp_version_code() > 14) {
                           DialogHelper.showUpdateDialog((Activity) context, response.body().getMessage(), response.body().getSettings().getApp_link());
                           return;
                       }

                       // When the server answers success=false, its message is shown and the
                       // method returns before clearUserData; when it answers true, a toast shows
                       // and the flow falls through to clear the data.
                       if (!response.body().getSuccess()) {
                           showHtmlDialog(context, response.body().getMessage(), "", null, DialogButtonListener.EIGHTH);

                           return;
                       }else
                       Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                   } else {
                       // A non-2xx response shows the HTTP reason phrase. A 401 also pops the back
                       // stack. Both then fall through, so local data is cleared even when the
                       // server rejects the logout.
                       showHtmlDialog(context, response.raw().message(), "", null, DismissDialogListener.ELEVENTH);

                       if (response.code() == 401) {
                           FragmentNavigator.popBackStack(context);
                       }
                   }

                   clearUserData(context);
               }

               @Override
               public void onFailure(Call<ApiResponse> call, Throwable t) {
                   AppUtils.dismissDialog(progressDialog);
                   // On a network failure only an error dialog is shown; the user stays logged in
                   // locally.
                   AppUtils.showErrorDialog((Activity) context, context.getString(R.string.api_failure));
               }
           });
       }
    }

    public static void clearUserData(Context context) {
        // Deletes every User and AssignBeneficiary row. Exceptions are ignored so that the
        // preferences are still nulled and the login screen still opens if the database step
        // fails.
        try {
            SugarRecord.deleteAll(User.class);
            SugarRecord.deleteAll(AssignBeneficiary.class);
        } catch (Exception ignored) {
        }
        AppPreferences.saveString(context, null, "user_login");
        AppPreferences.saveString(context, null, "user_access_token");
        AppPreferences.saveString(context, null, "user_type");
        AppPreferences.saveString(context, null, "sync_mills_list");

        // Runs last, after the stored token is nulled, so the login screen starts with no saved
        // session.
        Navigator.openActivity(context, LoginActivity.class);
    }



    /**
     * Parses inputDate with inputPattern and formats it with outputPattern, both in Locale.US,
     * then upper-cases the result so month names like "Mar" come out as "MAR". A parse failure, a
     * bad pattern or a null date falls through to return inputDate unchanged (null stays null).
     */
    public static String reformatDate(String inputDate, String inputPattern, String outputPattern) {

        try {
            DateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
            DateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);

            Date date = null;
            try {
                date = inputFormat.parse(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date != null)
                return outputFormat.format(date).toUpperCase(Locale.ROOT);

        } catch (Exception ignored) {
        }
        return inputDate;

    }

    /**
     * Unlike reformatDate, this uses the device's default locale, so month names and digits follow
     * the user's language settings.
     */
    public static String formatCurrentDate(String outputPattern) {
        DateFormat outputFormat = new SimpleDateFormat(outputPattern);
        return outputFormat.format(new Date());
    }




    /**
     * @when getting the extension of a file uri
     */
    public static String getFileExtension(Context context, Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }

        return extension;
    }


    /**
     * @When Method for hiding keyboard
     */
    public static void hideKeyboard(Context context) {
        // The context must be an Activity, because the focused view's window token is what the
        // input manager needs to hide the keyboard.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = ((Activity) context).getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Accepts null, so callers can pass a dialog that was never created; cancel also dismisses the
     * dialog.
     */
    public static void dismissDialog(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }


    public static void togglePasswordVisibility(EditText etPassword, ImageView ivEyeIcon) {
        // A null transformation method means the text is shown plainly, so this branch masks it
        // and shows the hide icon; the else branch unmasks it.
        if (etPassword.getTransformationMethod() == null) {
            etPassword.setTransformationMethod(new PasswordTransformationMethod());
            ivEyeIcon.setImageResource(R.drawable.ic_eye_hide);
        } else {
            etPassword.setTransformationMethod(null);
            ivEyeIcon.setImageResource(R.drawable.ic_eye);
        }

        // Puts the cursor back at the end of the text after the mask changes.
        etPassword.setSelection(etPassword.getText().length());

    }

    /**
     * Trims the string, strips every dash and requires exactly 13 characters remaining, so
     * "12345-6789012-3" passes and "12345" fails. Only the character count is checked. Null throws
     * a NullPointerException.
     */
    public static Boolean isValidCnic(String cnic) {
        if (cnic.isEmpty() || cnic.trim().replaceAll("-", "").length() != 13)
            return false;
        return true;
    }

    /**
     * @param context: context of class from where this method is being call
     * @param address: address in lat-lng OR it can be a address as well
     */
    public static void showLocationOnMap(Context context, String address) {
        // The geo URI has a 0,0 centre and the text as a search query; Uri.encode leaves commas
        // unescaped, so a "lat,lng" pair keeps its comma.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address, ","));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // The intent is limited to one maps package. If that package is not installed,
        // resolveActivity returns null and nothing happens, with no fallback and no message.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(mapIntent);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns "" when any index goes past the end of the data. For example, input that has no ';',
     * is not 26 characters long and is shorter than 57 characters throws inside the try and comes
     * back empty.
     */
    public static String parseCnicFromData(String param) {
        String data = param;
        String r = "";

        Log.e("data-cnic",data);

        try {

            // With a ';' only the text before the first one is kept, with its dashes removed.
            if (data.contains(";")) {
                String[] array = data.split(";");
                r = array[0];
                r = r.replace("-", "");
            }
            else {
                // A 26-character input gives the first 12 characters, "@", then characters 12 to
                // 24; the final character is dropped.
                if (data.length() == 26) {

                    r = data.substring(0, 12) + "@" + data.substring(12, 25);
                }
                else {
                    // Any other length takes characters 0 to 11 and 44 to 56, joined by "@", so
                    // the input needs at least 57 characters.
                    r = data.substring(0, 12) + "@" + data.substring(44, 57);
                }
            }

        } catch (Exception e) {
            Log.e("Utile", " parseData error in parsing data =" + data);

            Log.e("Utile", " parseData error in parsing r =" + r);

        }

        return r;


    }



    /**
     * @When using for eligiblity dialog
     */
    public static void showEligibilityDialog(Context context, String eligiblityMsg, String status, String detail, View.OnClickListener listener, View.OnClickListener cancelListener) {

        // Context must be an Activity. The dialog is shown before its views are filled in; the
        // later setText and visibility changes still appear because they act on the live view.
        Activity activity = (Activity) context;
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        // The content view is passed as the parent only so the layout params resolve; attachToRoot
        // is false, so the dialog owns the view.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_eligibility, viewGroup, false);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        ImageView ivStatus = dialogView.findViewById(R.id.iv_status);
        TextView dialogHeader = dialogView.findViewById(R.id.dialog_header_status);
        TextView statusText = dialogView.findViewById(R.id.tv_eligibility_status);
        TextView tvElgibilityMsg = dialogView.findViewById(R.id.tv_eligibility_msg);
        TextView cancelDialog = dialogView.findViewById(R.id.btn_continue);
        TextView closeDialog = dialogView.findViewById(R.id.btn_close);

        Drawable headerBg;

        headerBg = ContextCompat.getDrawable(activity, R.drawable.bg_login);


        tvElgibilityMsg.setText(eligiblityMsg);


        // An empty status hides the status line; a null status would throw here.
        if (status.isEmpty()) {
            statusText.setVisibility(View.GONE);
        } else
            statusText.setText(status);

        // Without a cancel listener the close button is hidden. With one, it reads "Cancel" and
        // carries the dialog in its tag, so the listener can get the dialog from the view and
        // dismiss it.
        if (cancelListener == null) {

            closeDialog.setVisibility(View.GONE);

        } else {
            ivStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cross));
            headerBg.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.correct_ne), PorterDuff.Mode.SRC_IN));
            dialogHeader.setBackground(headerBg);
            closeDialog.setVisibility(View.VISIBLE);
            closeDialog.setText("Cancel");
            closeDialog.setTag(alertDialog);
            closeDialog.setOnClickListener(cancelListener);
        }
        // Runs on every call after the branch above, so the icon always ends up as the grey
        // exclaim and the header always ends up grey.
        Drawable dr = activity.getResources().getDrawable(R.drawable.ic_exclaim);
        dr.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.grey), PorterDuff.Mode.SRC_IN));
        ivStatus.setImageDrawable(dr);
        headerBg.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.grey), PorterDuff.Mode.SRC_IN));
        dialogHeader.setBackground(headerBg);
        Drawable buttonBg = ContextCompat.getDrawable(activity, R.drawable.bg_round_with_border);
        buttonBg.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.grey), PorterDuff.Mode.SRC_IN));
        cancelDialog.setBackground(buttonBg);
        cancelDialog.setVisibility(View.VISIBLE);
        // With a cancel listener the continue button shows detail; without one it reads "Cancel".
        // In both cases it carries the dialog in its tag and runs listener.
        if (cancelListener != null) {
            cancelDialog.setText(detail);
        } else {
            cancelDialog.setText("Cancel");
        }
        cancelDialog.setTag(alertDialog);
        cancelDialog.setOnClickListener(listener);

    }

    /**
     * @When show error dialog using a single method
     */
    public static void showErrorDialog(Activity activity, String error) {
        // Uses the same layout as the other dialogs, but sets the status line to "Error", hides
        // the continue button and leaves only the close button, coloured grey.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_eligibility, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        TextView dialogHeader = dialogView.findViewById(R.id.dialog_header_status);
        TextView closeDailog = dialogView.findViewById(R.id.btn_close);
        TextView cancelDailog = dialogView.findViewById(R.id.btn_continue);
        TextView tvStatus = dialogView.findViewById(R.id.tv_eligibility_status);
        TextView tvErrorMsg = dialogView.findViewById(R.id.tv_eligibility_msg);
        ImageView ivStatus = dialogView.findViewById(R.id.iv_status);

        Drawable buttonBG = ContextCompat.getDrawable(activity, R.drawable.bg_round_with_border);
        Drawable headerBg = ContextCompat.getDrawable(activity, R.drawable.bg_login);


        tvStatus.setText("Error");
        closeDailog.setVisibility(View.VISIBLE);
        cancelDailog.setVisibility(View.GONE);

        Drawable dr = activity.getResources().getDrawable(R.drawable.ic_exclaim);
        dr.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.grey), PorterDuff.Mode.SRC_IN));
        ivStatus.setImageDrawable(dr);
        headerBg.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.grey), PorterDuff.Mode.SRC_IN));
        dialogHeader.setBackground(headerBg);

        buttonBG.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.grey), PorterDuff.Mode.SRC_IN));

        closeDailog.setBackground(buttonBG);
        tvErrorMsg.setText(error);
        closeDailog.setOnClickListener(DialogButtonListener.SEVENTH);
        // Keeps this dialog in the static field, replacing whatever was stored there, until it closes.
        dialog = builder.create();
        dialog.setOnDismissListener(shown -> { if (dialog == shown) dialog = null; });
        dialog.setCancelable(true);

        // The transparent window background removes the default dialog frame, so only the inflated
        // layout's own backgrounds are seen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


    }



    /**
     * @When show html dialog
     */
    public static void showHtmlDialog(Context context, String eligiblityMsg, String status, View.OnClickListener listener, View.OnClickListener cancelListener) {
        // Same layout and cast as showEligibilityDialog, but the message and status are parsed as
        // HTML. Each button appears only when its listener is non-null and gets the dialog as its
        // tag.
        Activity activity = (Activity) context;
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_eligibility, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        ImageView ivStatus = dialogView.findViewById(R.id.iv_status);
        TextView dialogHeader = dialogView.findViewById(R.id.dialog_header_status);
        TextView statusText = dialogView.findViewById(R.id.tv_eligibility_status);
        TextView tvElgibilityMsg = dialogView.findViewById(R.id.tv_eligibility_msg);
        TextView cancelDialog = dialogView.findViewById(R.id.btn_continue);
        TextView closeDialog = dialogView.findViewById(R.id.btn_close);

        Drawable headerBg;

        headerBg = ContextCompat.getDrawable(activity, R.drawable.bg_login);


        tvElgibilityMsg.setText(Html.fromHtml(eligiblityMsg));



        if (status.isEmpty()) {
            statusText.setVisibility(View.GONE);
        } else
            statusText.setText(Html.fromHtml(status));

        // When both listeners are given, the OK branch below runs second, so its tick icon and
        // correct_e header colour win. logout passes only a cancel listener, which gives the cross
        // icon and an only-"Cancel" button.
        if (cancelListener == null) {
            closeDialog.setVisibility(View.GONE);
        } else {
            ivStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cross));
            headerBg.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.correct_ne), PorterDuff.Mode.SRC_IN));
            dialogHeader.setBackground(headerBg);
            closeDialog.setVisibility(View.VISIBLE);
            closeDialog.setText("Cancel");
            closeDialog.setTag(alertDialog);
            closeDialog.setOnClickListener(cancelListener);
        }
        // With neither listener, both buttons are hidden and the dialog can be closed only by back
        // or an outside touch, since it is cancelable.
        if (listener == null) {
            cancelDialog.setVisibility(View.GONE);
        } else {
            ivStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_tick));
            headerBg.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.correct_e), PorterDuff.Mode.SRC_IN));
            dialogHeader.setBackground(headerBg);
            cancelDialog.setVisibility(View.VISIBLE);
            cancelDialog.setText("OK");
            cancelDialog.setTag(alertDialog);
            cancelDialog.setOnClickListener(listener);
        }
    }

    /**
     * @When shows progress dialog just by calling this method
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        // Shown right away with a spinner and cannot be cancelled, so the caller keeps the
        // returned dialog and must close it, as logout does with dismissDialog.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        return progressDialog;
    }



    /**
     * @When show dialog for scanning
     */
    public static void showStatusDialog(Activity activity, String title, String message, int status, String cnic, String name, String alternameName, DeliveryFormBaseBinding binding) {

        // The status argument chooses the buttons, colours and click handlers: 0 shows Retry and
        // Go to Scan, 1 shows only OK, and 2 shows only the close button. Any other value matches
        // no case, so the message stays empty and the buttons keep the layout's defaults.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_eligibility, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        TextView dialogHeader = dialogView.findViewById(R.id.dialog_header_status);
        TextView closeDailog = dialogView.findViewById(R.id.btn_close);
        TextView cancelDailog = dialogView.findViewById(R.id.btn_continue);
        TextView tvStatus = dialogView.findViewById(R.id.tv_eligibility_status);
        TextView tvErrorMsg = dialogView.findViewById(R.id.tv_eligibility_msg);
        ImageView ivStatus = dialogView.findViewById(R.id.iv_status);

        Drawable buttonBG = ContextCompat.getDrawable(activity, R.drawable.bg_round_with_border);
        Drawable headerBg = ContextCompat.getDrawable(activity, R.drawable.bg_login);


        switch (status) {
            case 0:
                //status failed

                cancelDailog.setVisibility(View.VISIBLE);
                closeDailog.setVisibility(View.VISIBLE);
                cancelDailog.setText("Retry");
                closeDailog.setText("Go to Scan");

                headerBg.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.correct_ne), PorterDuff.Mode.SRC_IN));
                buttonBG.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.correct_ne), PorterDuff.Mode.SRC_IN));

                closeDailog.setBackground(buttonBG);
                dialogHeader.setBackground(headerBg);

                ivStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cross));
                // The message is the formatted cnic, then the name or, failing that, the alternate
                // name if either is non-empty, then the message text. A null cnic throws inside
                // formatCnic.
                if (name != null && !name.isEmpty()) {
                    tvErrorMsg.setText(formatCnic(cnic) + "\n" + name + "\n" + message);
                } else if (alternameName != null && !alternameName.isEmpty()) {
                    tvErrorMsg.setText(formatCnic(cnic) + "\n" + alternameName + "\n" + message);
                } else {
                    tvErrorMsg.setText(formatCnic(cnic) + "\n" + message);
                }
                cancelDailog.setOnClickListener(new DialogActionListener(binding, 2));
                closeDailog.setOnClickListener(new ScanNavigationListener(activity, 0));
                break;

            case 1:
                //status success
                cancelDailog.setText("OK");
                cancelDailog.setVisibility(View.VISIBLE);
                closeDailog.setVisibility(View.GONE);
                if (name != null && !name.isEmpty()) {
                    tvErrorMsg.setText(formatCnic(cnic) + "\n" + name + "\n" + message);
                } else if (alternameName != null && !alternameName.isEmpty()) {
                    tvErrorMsg.setText(formatCnic(cnic) + "\n" + alternameName + "\n" + message);
                } else {
                    tvErrorMsg.setText(formatCnic(cnic) + "\n" + message);
                }
                cancelDailog.setOnClickListener(new DialogActionListener(activity, 3));
                break;
            case 2:
                //status blocked
                cancelDailog.setVisibility(View.GONE);
                closeDailog.setVisibility(View.VISIBLE);

                headerBg.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.correct_a), PorterDuff.Mode.SRC_IN));

                buttonBG.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.correct_a), PorterDuff.Mode.SRC_IN));

                closeDailog.setBackground(buttonBG);
                dialogHeader.setBackground(headerBg);
                ivStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_exclaim));
                if (name != null && !name.isEmpty()) {
                    tvErrorMsg.setText(formatCnic(cnic) + "\n" + name + "\n" + message);
                } else if (alternameName != null && !alternameName.isEmpty()) {
                    tvErrorMsg.setText(formatCnic(cnic) + "\n" + alternameName + "\n" + message);
                } else {
                    tvErrorMsg.setText(formatCnic(cnic) + "\n" + message);
                }
                closeDailog.setOnClickListener(new ScanNavigationListener(activity, 1));

                break;
        }


        // A null title clears the status line instead of leaving the layout's default text.
        if (title != null) {
            tvStatus.setText(title);
        } else {
            tvStatus.setText("");
        }

        // The message is right-aligned in the dialog.
        tvErrorMsg.setGravity(Gravity.RIGHT);
        // Stored in the shared static field, replacing the reference kept by showErrorDialog or an
        // earlier call, until it closes.
        dialog = builder.create();
        dialog.setOnDismissListener(shown -> { if (dialog == shown) dialog = null; });

        // The dialog can be closed by back or an outside touch, and the dismiss listener set above
        // then clears the shared field.
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

}
