/*
 * Checks that pending delivery photos are uploaded after the app's upload loops run. The app is
 * driven step by step from a script in a resource file, against the server that the StandIn rule
 * starts. Right after sign-in, the test queues one ImagesUploadModel row and one Unsent row whose
 * file does not exist. It then checks the local upload flags and the photo URLs the server stored
 * for the agent's deliveries.
 */
package pk.valletia.gov.rashanbox;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;

import app.utils.AppPreferences;
import pk.valletia.gov.rashanbox.models.ImagesUploadModel;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.loginresponse.User;

/** The application's two one-minute loops upload the photos that are still pending. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void onePassOfEachLoopUploadsThePendingPhotos() throws Exception {
        AppLauncher phone = new AppLauncher();
        phone.start();
        // Ends online with an online delivery's photo and a synced offline delivery's photo pending,
        // then waits 61 s.
        for (String step : Files.readAllLines(Paths.get("src/test/resources/steps/upload-loops.txt"))) {
            phone.step(step);
            // The rows are added at this step because the signed-in agent's User row is read for
            // their CNIC, and they go in ahead of the photos the later steps create.
            if (step.equals("tap btn_sign_in")) {
                // A pending photo of each kind whose file is gone, queued first, doesn't hold the others up.
                String agent = SugarRecord.first(User.class).getCnic();
                ImagesUploadModel image = new ImagesUploadModel();
                // "0" marks the row as not yet uploaded, and the checks below count "1" as
                // uploaded.
                image.setUploaded("0");
                image.setUserName(agent);
                image.setFilePath("/gone.jpg");
                SugarRecord.save(image);
                Unsent unsent = new Unsent();
                unsent.setIs_online(1);
                unsent.setUsername(agent);
                unsent.setFilePath("/gone.jpg");
                SugarRecord.save(unsent);
            }
        }

        // Exactly one row in each table is flagged uploaded: the real photo. The /gone.jpg rows
        // stay at "0", so a count of 2 would mean a missing file was treated as sent.
        assertEquals(1, SugarRecord.count(ImagesUploadModel.class, "UPLOADED = ?", new String[]{"1"}));
        assertEquals(1, SugarRecord.count(Unsent.class, "IMAGEUPLOADED = ?", new String[]{"1"}));
        Map<String, String> images = storedImages();
        // Two entries means the server holds a photo for both deliveries and for no third one.
        assertEquals(2, images.size());
        assertEquals(true, images.get("3520122222222").contains("/photos/"));
        assertEquals(true, images.get("3520111111111").contains("/photos/"));
    }

    /** The stand-in's history of this agent's deliveries: CNIC to photo URL, for those with a photo. */
    private Map<String, String> storedImages() throws Exception {
        // Uses the token the app saved under user_access_token at sign-in, so the history is read
        // as the same agent, first page only.
        String history = standIn.post("beneficiary-history",
                AppPreferences.getString(RuntimeEnvironment.getApplication(), "user_access_token"),
                "{\"page\":1,\"username\":\"3520112345671\"}");
        JsonObject body = new JsonParser().parse(history).getAsJsonObject();
        Map<String, String> images = new HashMap<>();
        // The reply nests the list at data.data, and each item carries a cnic and an optional
        // image.
        for (JsonElement item : body.getAsJsonObject("data").getAsJsonArray("data")) {
            JsonElement image = item.getAsJsonObject().get("image");
            // Items with no image or a JSON null image are skipped, so the map holds only
            // deliveries that have a photo.
            if (image != null && !image.isJsonNull()) {
                images.put(item.getAsJsonObject().get("cnic").getAsString(), image.getAsString());
            }
        }
        return images;
    }
}
