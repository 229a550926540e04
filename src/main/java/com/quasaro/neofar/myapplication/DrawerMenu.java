package com.quasaro.neofar.myapplication;

import android.app.Activity;
import android.content.Intent;

/**
 * The navigation drawer's eight items, for the screens that share one handler.
 */
class DrawerMenu {

    /** Opens the screen of the drawer item, or sends the share text. */
    static boolean onItemSelected(Activity activity, int itemId) {
        Class<?> target = null;
        switch (itemId) {
            case R.id.main_menu:
                target = MainActivity.class;
                break;
            case R.id.calculator:
                target = SelectCalculator.class;
                break;
            case R.id.law:
                target = LaborLaw.class;
                break;
            case R.id.nav_cabinet:
                target = SettingsActivity.class;
                break;
            case R.id.nav_info:
                target = About.class;
                break;
            case R.id.website_ratings:
                target = WebsiteRatings.class;
                break;
            case R.id.nav_offers:
                target = Email.class;
                break;
            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_descr)
                        + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_descr));
                share.setType("text/plain");
                activity.startActivity(Intent.createChooser(share, activity.getResources().getText(R.string.app_name)));
                break;
            default:
                break;
        }
        if (target != null) {
            activity.startActivity(new Intent(activity, target));
        }
        return true;
    }
}
