/*
 * Common base for the app's screens. It marks most windows secure, themes the action bar and
 * status bar, records screen views, and on each resume decides from the auto-lock setting whether
 * to send the user to the sign-in screen. It also owns a shared loading overlay, alert helpers,
 * capture and gallery launches behind a storage permission gate, a free-tier file limit, and group
 * creation. A capture stores its target in tempFile, which commitTempFile hands to a background
 * executor and discardTempFile drops. requestStoragePermission sets lockCheckPending so that
 * returning from the permission prompt does not lock the app at once.
 */
package me.ralsarel.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.parse.ParseUser;
import com.romainpiel.shimmer.ShimmerTextView;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.auth.SignInActivity;
import me.ralsarel.activity.auth.SignUpCodeActivity;
import me.ralsarel.activity.auth.SplashActivity;
import me.ralsarel.activity.auth.signup.SetAutoLockActivity;
import me.ralsarel.activity.auth.signup.SignUpActivity;
import me.ralsarel.activity.contact.FriendActivity;
import me.ralsarel.activity.gallery.GalleryBrowserActivity;
import me.ralsarel.activity.message.MessageActivity;
import me.ralsarel.activity.preview.KGCameraActivity;
import me.ralsarel.activity.preview.PreviewActivity;
import me.ralsarel.activity.purchase.PurchaseActivity;
import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.app.App;
import me.ralsarel.config.Flags;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.AccountManager;
import me.ralsarel.model.Album;
import me.ralsarel.model.FileMeta;
import me.ralsarel.model.Group;
import me.ralsarel.util.CaptureUtil;
import me.ralsarel.util.Callback;
import me.ralsarel.util.NetworkUtil;
import me.ralsarel.util.PlatformCheck;
import me.ralsarel.util.Prefs;
import me.ralsarel.util.StringResources;
import me.ralsarel.util.TempStore;

public class BaseActivity extends FragmentActivity {
    /**
     * Drives the text shimmer on the loading overlay; showLoadingMessage starts it and
     * RemoveLoadingViewRunnable cancels it.
     */
    protected final com.romainpiel.shimmer.Shimmer shimmer = new com.romainpiel.shimmer.Shimmer().setDuration(2500L);
    /**
     * True between onResume and onPause; read through isActivityResumed.
     */
    protected boolean resumed;
    /**
     * Destination of the current capture, created by capturePhoto and cleared by commitTempFile or
     * discardTempFile; null when no capture is in progress.
     */
    protected File tempFile;
    /**
     * Non-null while the overlay is attached, including during its fade-out; package-private so
     * RemoveLoadingViewRunnable can clear it.
     */
    View loadingView;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    private AlertDialog dialog;
    private ViewGroup rootView;
    /**
     * Set by requestStoragePermission so the next checkLock allows ten minutes instead of the
     * configured delay; checkLock resets it unless auto-lock is never.
     */
    private boolean lockCheckPending = false;

    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            com.a.a.a_2.a(e);
        }

        // FLAG_SECURE keeps window contents out of screenshots and the recent-apps preview; the
        // splash screen is left without it.
        if (!(this instanceof SplashActivity)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        applyTransparentStatusBar();
        setupActionBar();
        loadAnimations();
        // Runs once per creation, while logScreenView runs on every resume.
        trackActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.markInitialized();
        resumed = true;
        logScreenView();
        // Runs on every return to the foreground, including returns from other screens of the app.
        checkLock();
    }

    public void setLockCheckPending(boolean pending) {
        this.lockCheckPending = pending;
    }

    /**
     * Decides whether to start SignInActivity by comparing Prefs.getTimeSinceActive with a
     * threshold. The threshold is ten minutes while a lock check is pending, two seconds for
     * immediate or when no millisecond value is stored (-1), and the stored value otherwise. For
     * example, with immediate and a 3000 ms gap, 3000 > 2000 so the lock screen opens; a 1500 ms
     * gap does not.
     */
    protected void checkLock() {
        // The splash, sign-in, sign-up and preview screens never trigger the lock, so
        // SignInActivity cannot launch itself.
        if ((this instanceof SplashActivity) || this instanceof SignUpActivity || this instanceof SignInActivity ||
                this instanceof SignUpCodeActivity || this instanceof SetAutoLockActivity || this instanceof PreviewActivity) {
            //ignore these
            return;
        }
        long timeSinceActive = Prefs.getTimeSinceActive();
        boolean showLock = true;
        String autoLock = Prefs.getAutoLock();
        // With auto-lock set to never, nothing is shown and lockCheckPending is left as it is.
        if (!"never".equals(autoLock)) {
                /*
                while a lock check is pending (e.g. during a permission prompt),
                allow a 10 minute window before the lock screen is shown
                 */

            if (lockCheckPending) {
                showLock = timeSinceActive > 10 * DateUtils.MINUTE_IN_MILLIS;
            } else if ("immediate".equals(autoLock)) {
                showLock = timeSinceActive > DateUtils.SECOND_IN_MILLIS * 2;
            } else {
                long checkVal = Prefs.getAutoLockMillis();
                if (checkVal == -1) {
                    showLock = timeSinceActive > DateUtils.SECOND_IN_MILLIS * 2;
                } else {
                    showLock = timeSinceActive > checkVal;
                }
            }
            // Cleared after a single check, so the ten-minute grace covers one resume only.
            lockCheckPending = false;
            if (showLock) {
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtra("showHome", false);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        App.clearInitialized();
        // Records the moment the user left this screen, in epoch milliseconds, under LAST_ACTIVE.
        Prefs.putLong("LAST_ACTIVE", new Date().getTime());
    }

    @Override
    protected void onDestroy() {
        // Subclasses may register with the default EventBus; unregistering here, only when
        // registered, spares them from doing it themselves.
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The action bar's up arrow, enabled in setupActionBar, behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Status bar style used while no loading overlay is shown. applyStatusBarColor switches to
     * primary_dark during loading, and RemoveLoadingViewRunnable calls this method again. Below
     * Lollipop, where setStatusBarColor is not available, it does nothing.
     */
    void applyTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.white_with_opacity));
        }
    }

    protected void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        }
    }

    /**
     * The null checks keep one instance of each animation per activity, which showLoadingMessage
     * and hideLoading test with hasStarted.
     */
    private void loadAnimations() {
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        }
        if (fadeOutAnimation == null) {
            fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // A transparent icon hides the logo while keeping the up arrow.
            actionBar.setIcon(android.R.color.transparent);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void trackActivity() {
        // replace removes every occurrence, e.g. MessageActivity becomes Message.
        String name = getClass().getSimpleName().replace("Activity", "");
        AnalyticsTracker.trackScreen(name);
    }

    private void logScreenView() {
        String name = getClass().getSimpleName();
        com.a.a.a_2.a("Screen", name);
    }

    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        // The keyboard request is posted 50 ms after requestFocus instead of being made at once.
        editText.postDelayed(new FocusKeyboardRunnable(this, editText), 50);
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from.
        if (v == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Besides returning false when offline, it shows the no-internet alert, so callers need only
     * return.
     */
    public boolean isNetworkAvailable() {
        if (!NetworkUtil.isConnected()) {
            showAlert(R.string.no_internet, R.string.error);
            return false;
        }
        return true;
    }

    /**
     * Caches the decor view's root, to which the loading overlay is added so it covers the whole
     * window.
     */
    public ViewGroup getRootView() {
        if (rootView == null) {
            rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        }
        return rootView;
    }

    public void showLoading() {
        showLoadingMessage(null);
    }

    public void showLoadingRes(int resId) {
        showLoadingMessage(getString(resId));
    }

    /**
     * Inflates and attaches the overlay only once per show cycle; later calls reuse it and only
     * update the text. A null or empty message keeps the layout's default text or the previous
     * message. The fade-in starts only if it has not started since the last reset in
     * RemoveLoadingViewRunnable, so repeated calls do not restart it.
     */
    public void showLoadingMessage(String message) {

        applyStatusBarColor();
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.loading, getRootView(), false);
            getRootView().addView(loadingView);
        }
        ShimmerTextView tv = (ShimmerTextView) loadingView.findViewById(R.id.loading_text);
        if (!TextUtils.isEmpty(message)) {
            tv.setText(message);
        }
        shimmer.start(tv);
        if (!fadeInAnimation.hasStarted()) {
            loadingView.startAnimation(fadeInAnimation);
        }
    }

    /**
     * Stays true during the fade-out until RemoveLoadingViewRunnable runs.
     */
    public boolean isLoading() {
        return loadingView != null;
    }

    /**
     * Starts the fade-out unless one is already running; DismissAnimationListener removes the view
     * later. Without an attached overlay it does nothing.
     */
    public void hideLoading() {
        if (loadingView != null) {
            ViewGroup container = (ViewGroup) loadingView.getParent();
            if (container != null) {
                if (!fadeOutAnimation.hasStarted() || fadeOutAnimation.hasEnded()) {
                    fadeOutAnimation.setAnimationListener(new DismissAnimationListener(this, container));
                    loadingView.startAnimation(fadeOutAnimation);
                }
            }
        }
    }

    public void showAlert(int message, int title) {
        showAlertMessage(getString(message), getString(title));
    }

    public void showAlertWithListener(int message, int title, DialogInterface.OnClickListener listener) {
        showAlertWithListener(getString(message), getString(title), listener);
    }

    public void showAlertMessage(String message, String title) {
        showAlertWithListener(message, title, null);
    }

    /**
     * Hides any loading overlay before building the alert. A null listener just closes the alert
     * on OK. An exception from show is printed and not rethrown.
     */
    public void showAlertWithListener(String message, String title, DialogInterface.OnClickListener listener) {
        hideLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message).setPositiveButton(R.string.ok, listener);
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showError(int message) {
        showErrorMessage(getString(message));
    }

    public void showErrorMessage(String message) {
        showAlertMessage(message, getString(R.string.oops));
    }

    /**
     * A message with an underscore and no space, such as some_error_key, is taken as a string
     * resource name and shown if StringResources finds it. Any other message, a null message or an
     * unknown name falls back to the generic error_touch text.
     */
    public void showException(Exception e) {
        String message = e.getMessage();
        String cloudMessage;
        if ((message != null) && message.contains("_") && !message.contains(" ")) {
            cloudMessage = StringResources.getStringByName(message);
            if (cloudMessage != null) {
                showErrorMessage(cloudMessage);
            } else {
                showError(R.string.error_touch);
            }
        } else {
            showError(R.string.error_touch);
        }
    }

    /**
     * Keeps at most one confirm dialog: a previous one is dismissed before the new one is stored
     * in dialog. Cancel only closes it; only the yes button calls listener.
     */
    public void showConfirmDialog(int message, DialogInterface.OnClickListener listener) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.yes, listener);
        builder.setNegativeButton(R.string.cancel, null);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns without showing choices when a permission prompt was just opened; the user's pick
     * goes to CaptureChoiceListener.
     */
    protected void showCaptureChoiceDialog() {
        if (requestStoragePermission()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose);
        builder.setItems(R.array.storage_choices, new CaptureChoiceListener(this));
        builder.show();
    }

    /**
     * Results arrive with request code 10121 whichever camera is used.
     */
    public void capturePhoto(boolean video, boolean image) {
        if (requestStoragePermission()) {
            return;
        }
        // Created before the branch so both the in-app camera and CaptureUtil write to the same
        // tempFile.
        tempFile = CaptureUtil.createMediaFile(this, video);
        // Photos use the in-app camera (filters) until it failed once (Prefs.disableCustomCamera).
        if (!video && !"NO".equals(Prefs.getString("USE_CUSTOM_CAMERA"))) {
            Intent intent = new Intent(this, KGCameraActivity.class);
            intent.putExtra("filePath", tempFile.getAbsolutePath());
            startActivityForResult(intent, 10121);
            return;
        }
        CaptureUtil.startCapture(this, tempFile, 10121, video, image);
    }

    /**
     * Free-tier check that applies only when Flags.enabled is false and there is no promo expiry
     * date or now is at or after it. The cached file count plus filesToAdd may then not exceed 50.
     * For example, 48 + 2 = 50 passes, while 48 + 3 = 51 shows an upgrade dialog and returns
     * false.
     */
    public boolean checkFileLimit(int filesToAdd) {
        if (!Flags.enabled) {
            Date expiryDate = AccountManager.getExpiryPromoDate();
            Date now = new Date();
            if (expiryDate == null || !now.before(expiryDate)) {
                if ((FileMeta.cachedCount() + filesToAdd) > 50) {
                    new AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.media_limit_error).
                            setPositiveButton(R.string.upgrade, new PurchaseClickListener(this)).
                            setNegativeButton(R.string.cancel, null).show();
                    return false;
                }
            }
        }
        return true;
    }

    void showPurchaseScreen() {
        Intent intent = new Intent(this, PurchaseActivity.class);
        startActivity(intent);
    }

    /**
     * Hands the captured file to the background executor for the album. When the limit is hit, the
     * file is only scanned, tempFile is cleared and callback runs at once on the calling thread,
     * not after processing. With no tempFile, nothing happens and callback is not run.
     */
    protected void commitTempFile(Album album, Runnable callback) {
        if (tempFile != null) {
            if (!checkFileLimit(1)) {
                CaptureUtil.scanCapturedFile(tempFile);
                tempFile = null;
                if (callback != null) {
                    callback.run();
                }
                return;
            }
            // Otherwise FileActionRunnable takes tempFile as it is queued, and the field is free
            // for the next capture.
            MediaFileManager.executor.submit(new FileActionRunnable(this, album, callback));
            // Must follow the construction of FileActionRunnable, whose constructor reads
            // tempFile.
            tempFile = null;
        }
    }

    /**
     * Scans the file only if it exists, then forgets it either way.
     */
    public void discardTempFile() {
        if ((tempFile != null) && tempFile.exists()) {
            CaptureUtil.scanCapturedFile(tempFile);
        }
        tempFile = null;
    }

    public void openGallery() {
        if (requestStoragePermission()) {
            return;
        }
        Intent intent = new Intent(this, GalleryBrowserActivity.class);
        // Picked files come back with request code 10120, and the add-button event is tracked only
        // when the gallery actually opens.
        startActivityForResult(intent, 10120);
        AnalyticsTracker.trackAddButtonClick();
    }


    /**
     * Returns true only when the permission dialog was shown, which tells callers to stop. When
     * PlatformCheck reports runtime permissions, it marks a lock check pending even if both
     * permissions are already granted; otherwise it returns false at once.
     */
    @TargetApi(23)
    protected boolean requestStoragePermission() {
        boolean requested = false;
        if (PlatformCheck.needsRuntimePermissions()) {
            setLockCheckPending(true);
            String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            String read = Manifest.permission.READ_EXTERNAL_STORAGE;
            int writeStatus = checkSelfPermission(write);
            int readStatus = checkSelfPermission(read);
            if ((writeStatus != PackageManager.PERMISSION_GRANTED)
                    || (readStatus != PackageManager.PERMISSION_GRANTED)) {
                // Both permissions are requested together under request code 101 whenever either
                // is missing.
                requestPermissions(new String[]{write, read}, 101);
                requested = true;
            }
        }
        return requested;
    }

    protected void processSelectedFiles(Intent intent, Album album) {
        String[] fileNames = intent.getStringArrayExtra("SELECTED_FILES");
        processFiles(fileNames, album, false);
    }

    /**
     * DELETE_FROM_GALLERY overrides a false deleteOriginal, and a true argument is never turned
     * off. Nothing is processed when the file limit check fails.
     */
    public void processFiles(String[] fileNames, Album album, boolean deleteOriginal) {
        if (checkFileLimit(fileNames.length)) {
            boolean delOriginal = Prefs.getDefaultBoolean("DELETE_FROM_GALLERY");
            // With DELETE_FROM_GALLERY on, the originals are always deleted after encryption.
            if (delOriginal) {
                deleteOriginal = true;
            }
            MediaFileManager.processFilesAsync(fileNames, album, deleteOriginal);
        }
    }

    public void openFriends() {
        Intent intent = new Intent(this, FriendActivity.class);
        startActivityForResult(intent, 10122);
    }

    /**
     * Adds the current user to the caller's list in place before the task compares members, so a
     * matching group must include that user. The loading overlay stays up until
     * FindOrCreateGroupTask finishes.
     */
    public void createGroup(String groupName, List<ParseUser> list, Callback listener) {
        if (isNetworkAvailable()) {
            showLoadingRes(R.string.creating_group);
            if (list != null) {
                list.add(ParseUser.getCurrentUser());
            }
            new FindOrCreateGroupTask(this, list, groupName, listener).execute();
        }
    }

    public void createGroupFromPickedFriends(Callback listener) {
        if (isNetworkAvailable()) {
            // Friends and group name come from TempStore under FRIENDS and GROUP_NAME; createGroup
            // checks the network a second time.
            List<ParseUser> friends = (List<ParseUser>) TempStore.take("FRIENDS");
            String groupName = (String) TempStore.take("GROUP_NAME");
            createGroup(groupName, friends, listener);
        }
    }

    /**
     * Passes the group's object id and, when given, the file list to MessageActivity; results come
     * back with request code 10123.
     */
    public void openMessages(Group group, String[] files) {
        Intent intent = new Intent(this, MessageActivity.class);
        intent.putExtra("groupId", group.getObjectId());
        if (files != null) {
            intent.putExtra("ralsarelFiles", files);
        }
        startActivityForResult(intent, 10123);
    }
}
