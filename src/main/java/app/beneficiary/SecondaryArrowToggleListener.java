/*
 * Opens or closes ProfileFragment's change-password section on each click of its arrow icon,
 * showing an up arrow while the section is visible and a down arrow while it is hidden. It works
 * the same way as PrimaryArrowToggleListener does for the info section.
 */
package app.beneficiary;

import android.view.View;

import pk.valletia.gov.ramzanatasubsidy.R;

public final class SecondaryArrowToggleListener implements View.OnClickListener {
    public final ProfileFragment profileFragment;

    public SecondaryArrowToggleListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only VISIBLE counts as open, so GONE and INVISIBLE both lead to showing the section.
        if (profileFragment.binding.changePasswordLayout.getVisibility() == View.VISIBLE) {
            profileFragment.binding.changePasswordLayout.setVisibility(View.GONE);
            profileFragment.binding.updatePasswordIcon.setImageResource(R.drawable.arrow_down);
        } else {
            profileFragment.binding.changePasswordLayout.setVisibility(View.VISIBLE);
            profileFragment.binding.updatePasswordIcon.setImageResource(R.drawable.arrow_up);
        }
    }
}
