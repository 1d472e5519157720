/*
 * Exercises the delivery detail screen reached after scanning a beneficiary's CNIC and bag QR.
 * toDetail logs in and scans, and pickFromGallery answers the gallery intent the screen opened
 * with a file written under the app's files folder. The StandIn rule's beneficiary-history
 * endpoint is then read to see what was uploaded. One test covers the back prompt, a typed
 * receiver, the photo upload and the bag count after submit; the other covers a missing name, a
 * .gif file and a file of 1 MiB.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;
import pk.valletia.gov.rashanbox.network.loginresponse.User;

@RunWith(RobolectricTestRunner.class)
public class DeliveryDetailFragmentTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /** Agent 1 receives Ayesha Bibi's bag ATA-100001 and reaches the delivery detail. */
    private void toDetail() throws Exception {
        phone.start();
        for (String step : new String[]{"tap Accept", "allow", "type et_username 35201-1234567-1", "type et_password agent123",
                "tap btn_sign_in", "tap rl_scan", "scan 0000000000003520111111111X", "tap btnAtaScan", "scan ATA-100001", "tap Ok"}) {
            phone.step(step);
        }
    }

    /** Answers the gallery with a picture file of that name and size under the app's images folder. */
    private void pickFromGallery(String name, int bytes) throws Exception {
        phone.step("tap btnImage");
        phone.step("tap Gallery");
        Application app = RuntimeEnvironment.getApplication();
        // The file goes under files/images, and the folder is created first because a fresh
        // install may not have it.
        File file = new File(app.getFilesDir(), "images/" + name);
        file.getParentFile().mkdirs();
        // The content is zero bytes of the given length; the tests vary only the extension and the
        // size.
        Files.write(file.toPath(), new byte[bytes]);
        // Takes the gallery request off the opened list, so the result is matched to it and later
        // lookups of the last opened intent don't see it.
        Intent request = phone.opened().remove(phone.opened().size() - 1);
        // A file Uri: the resolver's streams of content Uris fail to close under Robolectric on JDK 17.
        shadowOf(phone.screen()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Lets the screen handle the result before the next step.
        phone.step("wait 0");
    }

    @Test
    public void aTypedReceiverAndTheGalleryPhotoAreUploadedAndScanCnicShowsTheServersTotal() throws Exception {
        toDetail();
        // Pressing back before a receiver is chosen shows the prompt and keeps the detail screen.
        phone.step("back");
        assertTrue(phone.texts().contains("Please select Hamper given to"));
        assertTrue(((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof DeliveryDetailFragment);

        for (String step : new String[]{"tap Cancel", "tap other", "type etOtherInfo Bilal"}) {
            phone.step(step);
        }
        pickFromGallery("handover.jpg", 2048);
        // Reads page 1 of the history with the stored user's token; its first row must be this
        // delivery.
        String history = standIn.post("beneficiary-history", SugarRecord.first(User.class).getToken(), "{\"page\":1}");
        JsonObject row = new JsonParser().parse(history).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Bilal", row.get("received_by").getAsString());
        // The uploaded photo is stored under a name that ends in the beneficiary's CNIC.
        assertTrue(row.get("image").getAsString().endsWith("-3520111111111.jpg"));

        phone.step("tap btn_submit");
        // After submit, the bag count on the Scan CNIC screen reads 2.
        assertEquals("2", ((TextView) phone.screen().findViewById(R.id.tvBagCount)).getText().toString());
    }

    @Test
    public void noReceiverNameAWrongTypeAndABigFileAreRefused() throws Exception {
        toDetail();
        phone.step("tap other");
        // With other chosen and no name typed, asking for a photo shows the prompt instead.
        phone.step("tap btnImage");
        assertTrue(phone.texts().contains("Please add relevant info"));

        phone.step("tap Cancel");
        phone.step("type etOtherInfo Bilal");
        // A .gif pick is not taken as the photo, so submit still asks for one.
        pickFromGallery("handover.gif", 2048);
        phone.step("tap btn_submit");
        assertTrue(phone.texts().contains("Please take the picture."));

        phone.step("tap Cancel");
        // Exactly 1024 × 1024 bytes is refused, so the limit lies strictly below that size.
        pickFromGallery("handover.jpg", 1024 * 1024);
        assertEquals("File size must be less than 1mb", ShadowToast.getTextOfLatestToast());
    }
}
