/*
 * Plays the bundled tutorial video as soon as the view is created, with playback controls attached
 * to the video view.
 */
package app.beneficiary;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.VideoBindingBase;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

public class VideoTutorialFragment extends Fragment {
    public VideoBindingBase binding;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_tutorial, container, false);
        rootView = binding.getRoot();
        ((MainActivity) getActivity()).updateTitle();

        MediaController mcontroller = new MediaController(getContext());
        mcontroller.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(mcontroller);
        binding.videoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.cbt));
        binding.videoView.start();
        return rootView;
    }
}
