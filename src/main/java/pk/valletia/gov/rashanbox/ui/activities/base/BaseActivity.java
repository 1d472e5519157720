package pk.valletia.gov.rashanbox.ui.activities.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: an AppCompat activity that takes the clicks of its own views, so screens
 * pass themselves to setOnClickListener and branch on the view id in onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
}
