package pk.valletia.gov.rashanbox.ui.activities;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The scanner screen; the manifest lets it follow the device in any orientation.
 */
public class CaptureActivityAnyOrientation extends CaptureActivity {
}
