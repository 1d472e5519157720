/*
 * Handles clicks for a DeliveryDetailFragment, and the type given at construction picks the
 * behaviour. Type 0 expands or collapses the options panel, and any other type runs the fragment's
 * validateForm.
 */
package app.beneficiary;

import android.view.View;
import android.widget.ImageView;

import pk.valletia.gov.ramzanatasubsidy.R;

public final class ActionClickListener implements View.OnClickListener {

    public final DeliveryDetailFragment baseFragment;
    public final int type;

    public ActionClickListener(DeliveryDetailFragment baseFragment, int type) {
        this.baseFragment = baseFragment;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ImageView arrowIcon;
                int iconRes;
                // The arrow follows the panel: collapsing shows arrow_down and expanding shows
                // arrow_up, so icon and state stay matched as long as they start matched.
                if (baseFragment.binding.llOptions.getVisibility() == View.VISIBLE) {
                    baseFragment.binding.llOptions.setVisibility(View.GONE);
                    arrowIcon = baseFragment.binding.ivOptionThree;
                    iconRes = R.drawable.arrow_down;
                } else {
                    baseFragment.binding.llOptions.setVisibility(View.VISIBLE);
                    arrowIcon = baseFragment.binding.ivOptionThree;
                    iconRes = R.drawable.arrow_up;
                }
                arrowIcon.setImageResource(iconRes);
                break;
            default:
                baseFragment.validateForm();
        }
    }
}
