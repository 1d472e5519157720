/*
 * Plays the video-tutorial steps, then uses Robolectric's VideoView shadow to check that the
 * tutorial fragment set the raw cbt resource on its player and started playback.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;

@RunWith(RobolectricTestRunner.class)
public class VideoTutorialFragmentTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theDrawersVideoIconPlaysTheTutorial() throws Exception {
        AppLauncher phone = new AppLauncher();
        phone.start();
        for (String step : Files.readAllLines(Paths.get("src/test/resources/steps/video-tutorial.txt"))) {
            phone.step(step);
        }
        VideoTutorialFragment video = (VideoTutorialFragment) ((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentByTag("tag_fragment_cbt");
        ShadowVideoView player = shadowOf(video.binding.videoView);
        // The expected URI is the android.resource scheme, the app's package name and the numeric
        // id of R.raw.cbt.
        assertEquals("android.resource://" + phone.screen().getPackageName() + "/" + R.raw.cbt, player.getVideoURIString());
        // START is the state the shadow records after start() is called on the player.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }
}
