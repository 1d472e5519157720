/*
 * Moves between screens by adding fragments into fl_container, each as a back-stack entry named by
 * its tag. navigateToTag maps a tag to a new fragment instance. replaceFragment first removes any
 * earlier fragment filed under that tag and then adds the new one. popBackStack clears the back
 * stack. Every method casts the Context to FragmentActivity, so any other Context throws
 * ClassCastException.
 */
package app.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import pk.valletia.gov.ramzanatasubsidy.R;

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

public final class FragmentNavigator {

    public static void popBackStack(Context context) {

        // Popping inclusively from the first entry's id clears the whole stack; with 3 entries all
        // 3 go, and with 0 the check skips the call. The pop itself is asynchronous.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

    }

    /**
     * The bundle becomes the detail fragment's arguments. Because this goes through
     * replaceFragment under one fixed tag, opening a second detail screen removes the first.
     */
    public static void showHistoryDetail(Context context, Bundle bundle) {

        DeliveryDetailFragment fragment = new DeliveryDetailFragment();
        fragment.setArguments(bundle);
        String tag = "tag_fragment_history_detail";
        replaceFragment(context, fragment, tag);

    }

    public static void replaceFragment(Context context, Fragment fragment, String tag) {
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();

        // Entry names are compared against tag, so tag must be non-null. A matching name triggers
        // removal of the fragment currently found under that tag, in its own transaction.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {

            if (tag.equals(fm.getBackStackEntryAt(i).getName())) {

                Fragment oldFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
                if (oldFragment != null) {

                    FragmentManager fm2 = fragmentActivity.getSupportFragmentManager();
                    FragmentTransaction ft = fm2.beginTransaction();
                    ft.remove(oldFragment);
                    ft.commit();
                }

            }
        }

        fm = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // add keeps any fragments already in the container beneath the new one. The earlier
        // back-stack entry under the same name is not removed, only its fragment.
        ft.add(R.id.fl_container, fragment, tag);
        // put the transaction on the back stack under the tag
        ft.addToBackStack(tag);
        // Transactions run in commit order, so the removal committed above happens before this add
        // even though both are asynchronous.
        ft.commit();
    }

    /**
     * Unknown tags do nothing.
     */
    public static void navigateToTag(Context context, String tag) {
        // Each known tag gets a fresh fragment, and the tag doubles as the fragment tag and
        // back-stack name, which is how replaceFragment finds the previous copy. A null tag throws
        // NullPointerException here.
        if (tag.equals("tag_fragment_scan")) {
            replaceFragment(context, new ScanFragment(), tag);
        } else if (tag.equals("tag_fragment_add_record")) {
            replaceFragment(context, new DeliveryFragment(), tag);
        } else if (tag.equals("tag_fragment_profile")) {
            replaceFragment(context, new ProfileFragment(), tag);
        } else if (tag.equals("tag_fragment_bank")) {
            replaceFragment(context, new BankDetailsFragment(), tag);
        } else if (tag.equals("tag_fragment_stock_details")) {
            replaceFragment(context, new StockFragment(), tag);
        } else if (tag.equals("tag_fragment_unsent")) {
            replaceFragment(context, new UnsentFragment(), tag);
        } else if (tag.equals("tag_fragment_cbt")) {
            replaceFragment(context, new VideoTutorialFragment(), tag);
        } else if (tag.equals("tag_fragment_history")) {
            replaceFragment(context, new DeliveryHistoryFragment(), tag);
        } else if (tag.equals("tag_fragment_unlink_user")) {
            replaceFragment(context, new UnlinkUserFragment(), tag);
        }

    }

}
