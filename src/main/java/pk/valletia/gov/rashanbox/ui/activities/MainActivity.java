package pk.valletia.gov.rashanbox.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import api.ApiClient;

import app.binding.NavDrawerBinding;

import app.beneficiary.ui.DialogDismissListener;

import app.beneficiary.DeliveryDetailFragment;
import app.beneficiary.DeliveryFragment;
import app.beneficiary.HistoryFragment;
import app.beneficiary.HistoryFragment2;
import app.beneficiary.ProfileFragment;
import app.beneficiary.ScanFragment;
import app.beneficiary.StockFragment;
import app.beneficiary.UnlinkUserFragment;
import app.beneficiary.VideoTutorialFragment;

import listeners.ActivityClickListener;
import listeners.DialogListeners;
import listeners.IndexedClickListener;

import orm.BeneficiaryRepository;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.request.unsent.OfflineRequest;
import pk.valletia.gov.rashanbox.ui.activities.base.BaseLocationActivity;

import app.ui2.AppUtils;
import app.ui2.FragmentNavigator;
import app.ui2.NetworkUtils;

import app.ui.OfflineSyncCallback;
import app.ui.ProfileViewModel;
import app.ui.SyncViewModel;
import app.ui.ViewModelFactory;

public class MainActivity extends BaseLocationActivity {

    public static final int DEFAULT_ID = 0;

    public ViewModelFactory viewModelFactory = new ViewModelFactory(getApplication());

    public NavDrawerBinding binding;

    public User user;
    public int selectedNavId = 0;

    public ProfileViewModel viewModel;

    @Override
    public final LatLng getLatLng(){
        return super.getLatLng();
    }

    @Override
    public final void onBackPressed() {

        int backStackCount = q().J();
        Fragment fragment = q().H(R.id.fl_container);
        if (fragment instanceof DeliveryDetailFragment) {
            if(!((DeliveryDetailFragment)fragment).validateForm())
                return;
        }
        if (backStackCount == 1 || fragment instanceof ScanFragment) {
            AppUtils.showHtmlDialog(this, "Do you want to exit?", "", DialogListeners.LISTENER_EXIT, DialogDismissListener.DISMISS_5);
        } else {
            q().X();
            selectedNavId = 0;
            int backStackNewCount = q().M().size()-2;
            int index = backStackNewCount>=0 ? backStackNewCount : 0;
            String tag = q().M().get(index).J;
            FragmentNavigator.navigateToTag(this, tag);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProfileViewModel.class);
        viewModel.context = this;
        binding.header.backButton.setOnClickListener(this);
        binding.header.menuButton.setOnClickListener(new IndexedClickListener(this,0));
        binding.header.closeButton.setOnClickListener(DialogDismissListener.DISMISS_3);
        binding.menu.profileItem.setOnClickListener(new IndexedClickListener(this,1));
        binding.header.unsentLayout.setOnClickListener(new ActivityClickListener(this,0));
        binding.menu.scanItem.setOnClickListener(new IndexedClickListener(this,2));
        binding.menu.unlinkItem.setOnClickListener(new ActivityClickListener(this,1));
        binding.menu.historyItem.setOnClickListener(new IndexedClickListener(this,3));
        binding.menu.unsentItem.setOnClickListener(new ActivityClickListener(this,2));
        binding.menu.logoutItem.setOnClickListener(new IndexedClickListener(this,4));
        binding.menu.videoTutorialItem.setOnClickListener(new ActivityClickListener(this,3));
        FragmentNavigator.navigateToTag(this, "tag_fragment_scan");

        user = BeneficiaryRepository.first(User.class);
        if (user != null) {
            binding.menu.userNameText.setText(user.getName());
            binding.menu.districtText.setText(user.getDistrict());
        }
        refreshUnsentCount();
        checkLocationPermission();

        binding.menu.versionText.setText("Version: 2.4");

    }

    public void onNavItemClickListener(View v) {
        binding.drawerLayout.b();
        if (v.getId() == R.id.logOut) {
            AppUtils.showHtmlDialog(this, "Do you want to logout?", "",
                    new IndexedClickListener(this,5), DialogDismissListener.DISMISS_4);
        } else if (selectedNavId != v.getId()) {
            selectedNavId = v.getId();
            if (v.getId() == R.id.nav_profile) {
                FragmentNavigator.navigateToTag(this, "tag_fragment_profile");
            } else if (v.getId() == R.id.nav_scan) {
                FragmentNavigator.navigateToTag(this, "tag_fragment_scan");
            } else if (v.getId() == R.id.nav_unlink_user) {
                FragmentNavigator.navigateToTag(this, "tag_fragment_unlink_user");
            } else if (v.getId() == R.id.nav_activity_history) {
                FragmentNavigator.navigateToTag(this, "tag_fragment_history");
            } else if (v.getId() == R.id.nav_activity_unsent) {
                FragmentNavigator.navigateToTag(this, "tag_fragment_unsent");
            }
            binding.drawerLayout.d(false);
        }
    }

    public final void updateTitle() {
        Fragment fragment = q().H(R.id.fl_container);

        if (fragment instanceof DeliveryFragment) {
            binding.header.backButton.setVisibility(View.VISIBLE);
            binding.header.menuButton.setVisibility(View.GONE);
        } else {
            binding.header.backButton.setVisibility(View.GONE);
            binding.header.menuButton.setVisibility(View.VISIBLE);
        }

        if (fragment instanceof ScanFragment) {
            binding.header.titleText.setText("Scan CNIC");
        } else if (fragment instanceof DeliveryFragment) {
            binding.header.titleText.setText("Ata Bag Delivery");
        } else if (fragment instanceof UnlinkUserFragment) {
            binding.header.titleText.setText("Assigned Beneficiaries");
        } else if (fragment instanceof ProfileFragment) {
            binding.header.titleText.setText("Setting");
        } else if (fragment instanceof HistoryFragment) {
            binding.header.titleText.setText("Offline Activity");
        } else if (fragment instanceof StockFragment) {
            binding.header.titleText.setText("Stock Details");
        } else if (fragment instanceof VideoTutorialFragment) {
            binding.header.titleText.setText("Video Tutorial");
        } else if (fragment instanceof HistoryFragment2) {
            binding.header.titleText.setText("History");
        } else if (fragment instanceof DeliveryDetailFragment) {
            Bundle bundle = fragment.r_3;
            if (bundle != null) {
                binding.header.titleText.setText(bundle.getString("title"));
            }
        } else {
            binding.header.titleText.setText("Title to be set.");
        }
    }

    public final void refreshUnsentCount(){
        if (user != null) {
            List<Unsent> list = BeneficiaryRepository.find(Unsent.class, "ISONLINE = ? AND USERNAME = ?",
                    "0", user.getCnic());
            if (list!=null && list.size() > 0) {
                binding.header.unsentLayout.setVisibility(View.VISIBLE);
                binding.header.unsentCount.setText(String.valueOf(list.size()));
            } else {
                binding.header.unsentLayout.setVisibility(View.GONE);
                binding.header.unsentCount.setText("0");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    public static void uploadUnsent(MainActivity context) {
        if (Integer.parseInt(context.binding.header.unsentCount.getText().toString()) > 0){
            LatLng latLng = context.getLatLng();
            if (latLng != null) {
                List<Unsent> unsentList = BeneficiaryRepository.find(Unsent.class, "ISONLINE = ? AND USERNAME = ?",
                        "0", context.user.getCnic());
                if (NetworkUtils.isNetworkAvailable(context)) {
                    OfflineRequest request = new OfflineRequest();
                    request.setData(unsentList);
                    request.setUsername(context.user.getCnic().replaceAll("-", ""));
                    request.setLat(String.valueOf(latLng.m));
                    request.setLng(String.valueOf(latLng.n));
                    SyncViewModel syncViewModel = context.viewModel;
                    syncViewModel.progressDialog = AppUtils.showProgressDialog(syncViewModel.context, "Data uploading please wait...");
                    new ApiClient().apiService.submitOffline(AppUtils.getAuthToken(syncViewModel.context), request)
                            .enqueue(new OfflineSyncCallback(syncViewModel, request));
                }
                context.viewModel.syncLiveData.d(context, new com.example.easywaylocation.b_2(context, 4));
            }
        }
    }
}
