/*
 * Hosts the signed-in user's screens: a container that shows one fragment at a time, a navigation
 * drawer and a header with back, menu and sync icons. onCreate wires the drawer and header to
 * numbered listener objects, opens the scan screen and loads the first stored User, whose CNIC
 * scopes the offline-record queries. refreshUnsentCount writes the number of pending offline
 * records into the header, and uploadUnsent later reads that same text, so the count must be
 * refreshed before an upload is tried. Back presses walk the fragment stack and re-navigate by
 * tag, and updateTitle matches the header to whichever fragment is on top.
 */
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

import app.beneficiary.BankDetailsFragment;
import app.beneficiary.DeliveryDetailFragment;
import app.beneficiary.DeliveryFragment;
import app.beneficiary.UnsentFragment;
import app.beneficiary.DeliveryHistoryFragment;
import app.beneficiary.ProfileFragment;
import app.beneficiary.ScanFragment;
import app.beneficiary.StockFragment;
import app.beneficiary.UnlinkUserFragment;
import app.beneficiary.VideoTutorialFragment;
import app.beneficiary.ui.ScreenListener;

import listeners.ActivityClickListener;
import app.dialogs.DialogListeners;
import listeners.IndexedClickListener;

import com.orm.SugarRecord;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.request.unsent.OfflineRequest;
import pk.valletia.gov.rashanbox.ui.activities.base.BaseLocationActivity;

import app.utils.AppUtils;
import app.utils.FragmentNavigator;
import app.utils.NetworkUtils;

import app.ui.OfflineSyncCallback;
import app.ui.ProfileViewModel;
import app.ui.SyncViewModel;
import app.ui.ViewModelFactory;

public class MainActivity extends BaseLocationActivity {

    public static final int DEFAULT_ID = 0;

    public ViewModelFactory viewModelFactory = new ViewModelFactory(getApplication());

    public NavDrawerBinding binding;

    public User user;
    /**
     * View id of the last drawer item opened; 0 means none, so the next drawer tap always
     * navigates, and a back press resets it to 0.
     */
    public int selectedNavId = 0;

    public ProfileViewModel viewModel;

    @Override
    public final LatLng getLatLng(){
        return super.getLatLng();
    }

    @Override
    public final void onBackPressed() {

        // Read before popping, so a value of 1 means the current screen is the only stack entry.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A DeliveryDetailFragment can veto leaving: when validateForm returns false the back
        // press is ignored.
        if (fragment instanceof DeliveryDetailFragment) {
            if(!((DeliveryDetailFragment)fragment).validateForm())
                return;
        }
        // Leaving the root entry or the scan screen asks about exiting instead of popping.
        if (backStackCount == 1 || fragment instanceof ScanFragment) {
            AppUtils.showHtmlDialog(this, "Do you want to exit?", "", DialogListeners.LISTENER_EXIT, DialogDismissListener.DISMISS_5);
        } else {
            getSupportFragmentManager().popBackStack();
            selectedNavId = 0;
            // popBackStack is queued rather than run at once, so getFragments still lists the
            // screen being left and size minus 2 points at the one beneath it; for example [scan,
            // profile] gives index 0, the scan tag, and fewer than two fragments clamp to 0.
            int backStackNewCount = getSupportFragmentManager().getFragments().size()-2;
            int index = backStackNewCount>=0 ? backStackNewCount : 0;
            String tag = getSupportFragmentManager().getFragments().get(index).getTag();
            // Navigating by that tag brings the revealed screen back through the same path as a
            // drawer tap.
            FragmentNavigator.navigateToTag(this, tag);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The context stored on the view model is the one uploadUnsent later uses to show the
        // progress dialog and build request headers.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProfileViewModel.class);
        viewModel.context = this;
        binding.header.ivBack.setOnClickListener(this);
        // Each header and drawer item hands this activity and a fixed number to a shared listener
        // class; the number is the only thing that tells those listeners which item was tapped.
        binding.header.ivMenu.setOnClickListener(new IndexedClickListener(this,0));
        binding.header.btnRefresh.setOnClickListener(DialogDismissListener.DISMISS_3);
        binding.menu.profileItem.setOnClickListener(new IndexedClickListener(this,1));
        binding.header.ivSync.setOnClickListener(new ActivityClickListener(this,0));
        binding.menu.scanItem.setOnClickListener(new IndexedClickListener(this,2));
        binding.menu.unlinkItem.setOnClickListener(new ActivityClickListener(this,1));
        binding.menu.historyItem.setOnClickListener(new IndexedClickListener(this,3));
        binding.menu.unsentItem.setOnClickListener(new ActivityClickListener(this,2));
        binding.menu.logoutItem.setOnClickListener(new IndexedClickListener(this,4));
        binding.menu.videoTutorialItem.setOnClickListener(new ActivityClickListener(this,3));
        binding.menu.stockItem.setOnClickListener(new IndexedClickListener(this,6));
        binding.menu.bankItem.setOnClickListener(new IndexedClickListener(this,7));
        // The scan screen is the start screen, so it opens before the user is loaded.
        FragmentNavigator.navigateToTag(this, "tag_fragment_scan");

        // The first stored User row is treated as the signed-in user; when it is null the drawer
        // header stays blank and refreshUnsentCount changes nothing.
        user = SugarRecord.first(User.class);
        if (user != null) {
            binding.menu.userNameText.setText(user.getName());
            binding.menu.districtText.setText(user.getDistrict());
        }
        // Runs after user is loaded because the count query filters on the user's CNIC.
        refreshUnsentCount();
        checkLocationPermission();

        binding.menu.versionText.setText("Version: 2.4");

    }

    /**
     * Closes the drawer, then prompts before logging out; any other item navigates only when its
     * id differs from selectedNavId, so tapping the current item does nothing.
     */
    public void onNavItemClickListener(View v) {
        binding.drawerLayout.closeDrawers();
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
            } else if (v.getId() == R.id.nav_stock) {
                FragmentNavigator.navigateToTag(this, "tag_fragment_stock_details");
            } else if (v.getId() == R.id.nav_bank) {
                FragmentNavigator.navigateToTag(this, "tag_fragment_bank");
            }
            binding.drawerLayout.closeDrawers();
        }
    }

    /**
     * The back arrow replaces the menu icon only on DeliveryFragment; a DeliveryDetailFragment
     * takes its title from its "title" argument and keeps the old title when it has no arguments.
     */
    public final void updateTitle() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);

        if (fragment instanceof DeliveryFragment) {
            binding.header.ivBack.setVisibility(View.VISIBLE);
            binding.header.ivMenu.setVisibility(View.GONE);
        } else {
            binding.header.ivBack.setVisibility(View.GONE);
            binding.header.ivMenu.setVisibility(View.VISIBLE);
        }

        if (fragment instanceof ScanFragment) {
            binding.header.tvHeader.setText("Scan CNIC");
        } else if (fragment instanceof DeliveryFragment) {
            binding.header.tvHeader.setText("Ata Bag Delivery");
        } else if (fragment instanceof UnlinkUserFragment) {
            binding.header.tvHeader.setText("Assigned Beneficiaries");
        } else if (fragment instanceof ProfileFragment) {
            binding.header.tvHeader.setText("Setting");
        } else if (fragment instanceof UnsentFragment) {
            binding.header.tvHeader.setText("Offline Activity");
        } else if (fragment instanceof StockFragment) {
            binding.header.tvHeader.setText("Stock Details");
        } else if (fragment instanceof BankDetailsFragment) {
            binding.header.tvHeader.setText("Bank Details");
        } else if (fragment instanceof VideoTutorialFragment) {
            binding.header.tvHeader.setText("Video Tutorial");
        } else if (fragment instanceof DeliveryHistoryFragment) {
            binding.header.tvHeader.setText("History");
        } else if (fragment instanceof DeliveryDetailFragment) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                binding.header.tvHeader.setText(bundle.getString("title"));
            }
        } else {
            binding.header.tvHeader.setText("Title to be set.");
        }
    }

    /**
     * Counts offline records stored with ISONLINE "0" for the user's CNIC and shows the sync icon
     * only when there is at least one; with no user, the header is left as it was.
     */
    public final void refreshUnsentCount(){
        if (user != null) {
            List<Unsent> list = SugarRecord.find(Unsent.class, "ISONLINE = ? AND USERNAME = ?",
                    "0", user.getCnic());
            if (list!=null && list.size() > 0) {
                binding.header.ivSync.setVisibility(View.VISIBLE);
                binding.header.tvCount.setText(String.valueOf(list.size()));
            } else {
                binding.header.ivSync.setVisibility(View.GONE);
                binding.header.tvCount.setText("0");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is routed here, and it behaves exactly like the system back button.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * Uploads every pending offline record in one request. The pending count is parsed from the
     * header text that refreshUnsentCount wrote, where "0" skips everything.
     */
    public static void uploadUnsent(MainActivity context) {
        if (Integer.parseInt(context.binding.header.tvCount.getText().toString()) > 0){
            LatLng latLng = context.getLatLng();
            // Without a location fix nothing is sent and no observer is attached.
            if (latLng != null) {
                List<Unsent> unsentList = SugarRecord.find(Unsent.class, "ISONLINE = ? AND USERNAME = ?",
                        "0", context.user.getCnic());
                // When the network is down no request goes out, but the observer below is still
                // attached.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    OfflineRequest request = new OfflineRequest();
                    request.setData(unsentList);
                    // Dashes are stripped from the CNIC, so "12-34" is sent as "1234".
                    request.setUsername(context.user.getCnic().replaceAll("-", ""));
                    request.setLat(String.valueOf(latLng.latitude));
                    request.setLng(String.valueOf(latLng.longitude));
                    SyncViewModel syncViewModel = context.viewModel;
                    // The progress dialog is stored on the view model, which is also handed to
                    // OfflineSyncCallback together with the request.
                    syncViewModel.progressDialog = AppUtils.showProgressDialog(syncViewModel.context, "Data uploading please wait...");
                    new ApiClient().apiService.submitOffline(AppUtils.getRequestHeaders(syncViewModel.context), request)
                            .enqueue(new OfflineSyncCallback(syncViewModel, request));
                }
                // Attaching only when there are no observers keeps repeated uploads from stacking
                // ScreenListener instances on the same LiveData.
                if (!context.viewModel.syncLiveData.hasObservers()) {
                    context.viewModel.syncLiveData.observe(context, new ScreenListener(context, 4));
                }
            }
        }
    }
}
