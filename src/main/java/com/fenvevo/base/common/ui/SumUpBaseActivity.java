/*
 * Gets shared collaborators from the injection component, guards screens that need a logged-in
 * user, and gives subclasses helpers for fragments, transitions and labels. onCreate chooses the
 * path. Without a login on a screen that requires a token, it cancels the affiliate call in SDK
 * mode, or otherwise redirects to login and finishes. On that path onSafeCreate is never called.
 * When the check passes, onCreate sets the orientation and action bar and then calls onSafeCreate.
 * Every showFragment overload ends in the eight-argument version.
 */
package com.fenvevo.base.common.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvevo.base.common.R;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.di.BaseCommonInjectionManager;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.DeeplinkHelper;
import com.fenvevo.base.common.util.ViewUtils;

import timber.log.Timber;

public abstract class SumUpBaseActivity extends AppCompatActivity {
    private LoginStateProvider mLoginStateProvider;
    private AccessTokenChecker mAccessTokenChecker;
    public ConfigProvider mConfigProvider;

    /**
     * Subclass setup hook, called only after the login check passes and after orientation and
     * action bar are set.
     */
    public abstract void onSafeCreate(@Nullable Bundle savedInstanceState);
    /**
     * Return false to leave orientation unset so it follows the activity below; this is ignored on
     * tablets, which always get SCREEN_ORIENTATION_USER.
     */
    public boolean withOrientation() {
        return true;
    }

    /**
     * Return false for screens that may open without a login; onCreate then skips the redirect.
     */
    public boolean requiresAccessToken() {
        return true;
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed() " + this.getClass().getName());
        super.onBackPressed();
        // Called after super.onBackPressed() so the slide-out transition applies to the finish it
        // triggers.
        animateDown();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mConfigProvider = BaseCommonInjectionManager.baseCommonComponent.configProvider();
        mLoginStateProvider = BaseCommonInjectionManager.baseCommonComponent.loginStateProvider();
        mAccessTokenChecker = BaseCommonInjectionManager.baseCommonComponent.accessTokenChecker();
        final ExpiredTokenHandler expiredTokenHandler = BaseCommonInjectionManager.baseCommonComponent.expiredTokenHandler();
        final AffiliateHelper affiliateHelper = BaseCommonInjectionManager.baseCommonComponent.affiliateHelper();
        if (!mLoginStateProvider.isLoggedIn() && requiresAccessToken()) {
            // super.onCreate must still run before returning. Passing null instead of the saved
            // state keeps fragments from being restored for a screen that will not be shown.
            super.onCreate(null);

            if (mConfigProvider.isSdk()) {
                // Unlike the app branch, the SDK branch does not call finish() itself.
                affiliateHelper.cancelAffiliateCallNotLoggedIn(this, "Log in first before proceeding");

            } else {
                Timber.w("App was killed in the background, redirecting to login");
                // The deep link from the launching intent is handed to the redirect before this
                // activity finishes.
                expiredTokenHandler.redirectToLogin(DeeplinkHelper.retrieveDeepLink(getIntent()));
                finish();
            }
            return;

        } else {
            super.onCreate(savedInstanceState);
            if (getResources().getBoolean(R.bool.isTablet)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            } else if (!withOrientation()) {
                Timber.d("No orientation set, it should follow the orientation"
                        + " of the activity below it, see comment around TransactionStateActivity in AndroidManifest.");
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
            // Runs before onSafeCreate, so it only sees an action bar that the theme already
            // provides.
            setUpActionBar();

            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    supportInvalidateOptionsMenu();
                }
            };
            supportFragmentManager.addOnBackStackChangedListener(backStackChangedListener);

            onSafeCreate(savedInstanceState);
        }
    }

    public void setUpActionBar() {
        if (getSupportActionBar() != null) {
            Timber.i("Default action bar provided by system, showing back button");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void animateUp() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void animateDown() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Every activity launched through either start override gets the slide-in-right
        // transition; animateDown plays the reverse when going back.
        animateUp();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        animateUp();
    }

    public void showFragment(
            int containerViewId,
            Fragment fragment,
            String tag,
            boolean addToBackStack,
            int enterAnim,
            int exitAnim,
            int popEnterAnim,
            int popExitAnim
    ) {
        // Skipping while finishing avoids committing a transaction to an activity that is going
        // away.
        if (isFinishing()) {
            Timber.i("Activity is finishing, not showing fragment");
            return;
        }

        Timber.i("showFragment() " + fragment.getClass().getSimpleName());

        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        if (addToBackStack) {
            // The default open transition is used only when no pop animations are given; for each
            // of the four anim arguments, -1 means no animation.
            if (popEnterAnim == -1 && popExitAnim == -1) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            transaction.addToBackStack(null);
        }

        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        // The check comes after the transaction is configured but before replace(), so an invalid
        // id throws without committing anything.
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        } else {
            // replace() removes every fragment in that container before adding the new one;
            // commit() is asynchronous, so the fragment cannot be found until the transaction
            // executes.
            transaction.replace(containerViewId, fragment, tag);
            transaction.commit();
        }
    }

    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public void setLabel(int resId, int newText) {
        setLabel(resId, Integer.toString(newText));
    }

    public void setLabel(int resId, CharSequence newText) {
        ViewUtils.setLabel(this, resId, newText);
    }

    /**
     * Overrides the behaviour of the back button in the action bar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The home item is the Up arrow enabled in setUpActionBar, and it is handled exactly like
        // the back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the token check runs once per return to the foreground;
        // logged-out users get no check.
        if (mConfigProvider.isAppInBackground()) {
            Timber.i("Resuming app from background");
            mConfigProvider.setAppInBackground(false);
            if (mLoginStateProvider.isLoggedIn()) {
                mAccessTokenChecker.checkAccessToken();
            }
        }
    }

    public void onSafeBackPressed() {
        // Does nothing while the activity is finishing or being recreated for a configuration
        // change.
        if (!isFinishing() && !isChangingConfigurations()) {
            onBackPressed();
        }
    }

    public void showFragment(
            int containerViewId,
            Fragment fragment,
            boolean addToBackStack,
            int enterAnim,
            int exitAnim,
            int popEnterAnim,
            int popExitAnim
    ) {
        // The fragment's simple class name becomes its tag, which is the tag getFragment(Class)
        // looks up.
        showFragment(containerViewId,
                fragment,
                fragment.getClass().getSimpleName(),
                addToBackStack,
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim);
    }

    public void showFragment(
            int containerViewId,
            Fragment fragment,
            boolean addToBackStack
    ) {
        showFragment(containerViewId,
                fragment,
                addToBackStack,
                -1,
                -1,
                -1,
                -1);
    }

    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // Targets fragment_container with no custom animations, and uses the default open
        // transition when the fragment is added to the back stack.
        showFragment(R.id.fragment_container, fragment, tag, addToBackStack, -1, -1, -1, -1);
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        showFragment(R.id.fragment_container, fragment, addToBackStack);
    }

    public void fadeInFragment(Fragment fragment) {
        // Fades in without a back-stack entry, so back does not return to the fragment it
        // replaced.
        showFragment(R.id.fragment_container,
                fragment,
                false,
                R.anim.fade_in,
                R.anim.fade_out,
                -1,
                -1);
    }

    public void slideInFragment(Fragment fragment) {
        showFragment(R.id.fragment_container,
                fragment,
                false,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                -1,
                -1);
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public Fragment getFragment(Class<? extends Fragment> clazz) {
        // Only finds fragments tagged with their simple class name, as the showFragment overloads
        // without a tag argument do.
        return getFragment(clazz.getSimpleName());
    }

    public Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }
}
