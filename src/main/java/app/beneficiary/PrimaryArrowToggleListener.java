/*
 * Opens or closes ProfileFragment's info section on each click of its arrow icon, and keeps the
 * icon in step: a down arrow while the section is hidden, an up arrow while it is shown.
 */
package app.beneficiary;

import android.view.View;

import pk.valletia.gov.ramzanatasubsidy.R;

public final class PrimaryArrowToggleListener implements View.OnClickListener {
    public final ProfileFragment profileFragment;

    public PrimaryArrowToggleListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as closed and leads to showing
        // the section.
        if (profileFragment.binding.infoLayout.getVisibility() == View.VISIBLE) {
            profileFragment.binding.infoLayout.setVisibility(View.GONE);
            profileFragment.binding.profileInfoIcon.setImageResource(R.drawable.arrow_down);
        } else {
            profileFragment.binding.infoLayout.setVisibility(View.VISIBLE);
            profileFragment.binding.profileInfoIcon.setImageResource(R.drawable.arrow_up);
        }
    }
}
