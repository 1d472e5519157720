/*
 * Builds the settings screen for the signed-in user. It inflates the data-bound layout, gives the
 * section toggles, the password eye icons and the submit button their own listener objects, and
 * fills in the user's name, district and tehsil. onAttach must run first, because onCreateView
 * reads the user from the MainActivity captured there. onResume sets the shared header title each
 * time the screen returns.
 */
package app.beneficiary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.AbstractAccountFormBinding;
import listeners.DelayedDialogAction;
import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

public class ProfileFragment extends Fragment implements View.OnClickListener{
    public static final int DEFAULT_INDEX = 0;
    public AbstractAccountFormBinding binding;
    public MainActivity mainActivity;
    public View rootView;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        rootView = binding.getRoot();

        // Attach the click listeners
        binding.profileInfoIcon.setOnClickListener(new PrimaryArrowToggleListener(this));
        binding.updatePasswordIcon.setOnClickListener(new SecondaryArrowToggleListener(this));
        binding.confirmEyeIcon.setOnClickListener(new PasswordChangeClickListener(this, 0));
        binding.newEyeIcon.setOnClickListener(new DelayedDialogAction(this, 2));
        binding.submitButton.setOnClickListener(new PasswordChangeClickListener(this, 1));



        // mainActivity.user must already be loaded, since a null user throws here.
        binding.tehsilView.setText(mainActivity.user.getTehsil());
        binding.districtView.setText(mainActivity.user.getDistrict());
        binding.userNameView.setText(mainActivity.user.getName());

        return rootView;
    }



    /**
     * This method is empty; every view above has its own listener object instead.
     */
    @Override
    public final void onClick(View view){

    }

    @Override
    public final void onResume() {
        super.onResume();
        mainActivity.binding.header.tvHeader.setText("Setting");

    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws a ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mainActivity = (MainActivity) context;
    }



}
