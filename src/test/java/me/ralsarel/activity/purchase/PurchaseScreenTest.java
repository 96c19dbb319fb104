/*
 * Tests subscriptions, the free-plan file limit and promotion codes. Before each test the billing
 * bind intent is routed to BillingStandInService's binder, so PurchaseActivity talks to it instead
 * of a store. playStore runs the buy screen the purchase screen starts and returns its result, and
 * a purchase recorded beforehand decides whether that result pays. After each test, recorded
 * purchases and the static Flags.enabled are reset so no state carries into the next test.
 */
package me.ralsarel.activity.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.android.vending.billing.BillingStandInService;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import me.ralsarel.R;
import me.ralsarel.activity.auth.AuthScreensTest;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.activity.preference.PrefActivity;
import me.ralsarel.activity.promotion.PromotionActivity;
import me.ralsarel.config.Flags;
import me.ralsarel.model.AccountManager;

/**
 * The subscription through the billing stand-in (unpaid unless the test pays), the file limit a
 * free user meets, and promotion codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {

    /**
     * Product id recorded as bought in the premium test.
     */
    static final String MONTHLY = "me.ralsarel.subscription.monthly";

    @Before
    public void bindBillingStandIn() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        BillingStandInService service = Robolectric.setupService(BillingStandInService.class);
        // Maps the billing bind intent to the service's binder, so the screens' bindService
        // reaches BillingStandInService.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), BillingStandInService.class), service.onBind(bind));
    }

    @After
    public void forgetPurchases() {
        BillingStandInService.clearPurchasesForTest();
        // Flags.enabled is static, so it is reset here or a paid state would carry into later
        // tests.
        Flags.enabled = false;
    }

    @Test
    public void unpaidStoreLeavesAFreeUserAtTheFileLimit() {
        AuthScreensTest.newAccount();
        PurchaseActivity purchase = openPurchase();
        Button monthly = (Button) purchase.findViewById(R.id.purchase_monthly_button);
        // The button shows the price followed by the per-month text.
        assertEquals("$2.99" + purchase.getString(R.string.per_month), monthly.getText().toString());

        monthly.performClick();
        playStore(purchase);
        // Nothing was recorded as bought, so the screen stays open and Flags.enabled is still
        // false.
        assertFalse(purchase.isFinishing());
        assertFalse(Flags.enabled);

        PrefActivity screen = Robolectric.buildActivity(PrefActivity.class).setup().get();
        // A free user may hold 50 files: 51 is refused and shows the limit dialog, and 50 passes.
        assertFalse(screen.checkFileLimit(51));
        assertEquals(screen.getString(R.string.media_limit_error), AuthScreensTest.dialogMessage());
        assertTrue(screen.checkFileLimit(50));

        // the promotion's date is the server's to write: the user's own save of it is refused
        ParseUser.getCurrentUser().put("expiryPromoDate", new Date(System.currentTimeMillis() + 365L * 86_400_000));
        ParseException refused = assertThrows(ParseException.class, () -> ParseUser.getCurrentUser().save());
        // The refusal must carry OPERATION_FORBIDDEN, not just any error.
        assertEquals(ParseException.OPERATION_FORBIDDEN, refused.getCode());
    }

    @Test
    public void aRecordedPurchaseUnlocksPremium() {
        AuthScreensTest.newAccount();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("password", AuthScreensTest.PASSWORD)).setup().get();
        AuthScreensTest.waitFor(() -> home.isActivityResumed());
        // isPremium is static and starts false for the new account.
        assertFalse(HomeActivity.isPremium());

        // Recorded before the purchase screen opens, so the buy screen returns the monthly
        // purchase as paid.
        BillingStandInService.recordPurchaseForTest(MONTHLY);
        PurchaseActivity purchase = openPurchase();
        purchase.findViewById(R.id.purchase_monthly_button).performClick();
        playStore(purchase);
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(purchase.getString(R.string.upgrade_success), shadowOf(success).getMessage().toString());
        // The dialog's positive button is what finishes the purchase screen.
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AuthScreensTest.waitFor(purchase::isFinishing);

        assertTrue(HomeActivity.isPremium());
        // A premium user is allowed past 50 files.
        assertTrue(home.checkFileLimit(51));
    }

    @Test
    public void redeemsAFriendsCodeAndRefusesAnUnknownOne() throws ParseException {
        AuthScreensTest.newAccount();
        // A code likely to be unique per run: nanoTime 123456789 keeps 56789, giving F56789.
        String code = "F" + System.nanoTime() % 100000;
        AccountManager.setPromoCode(code);
        ParseUser.getCurrentUser().save();

        // A second account redeems the first one's code.
        AuthScreensTest.newAccount();
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        redeem(promotion, "NOSUCH");
        AuthScreensTest.waitFor(() -> promotion.getString(R.string.invalid_promo_code).equals(AuthScreensTest.dialogMessage()));

        redeem(promotion, code);
        // Formatting with a NUL argument marks where the code's value would go, so the text before
        // it is the fixed prefix, whatever the real argument turns out to be.
        String applied = promotion.getString(R.string.promotion_applied_successful, "\0");
        String prefix = applied.substring(0, applied.indexOf('\0'));
        AuthScreensTest.waitFor(() -> AuthScreensTest.dialogMessage() != null
                && AuthScreensTest.dialogMessage().startsWith(prefix));
        PrefActivity screen = Robolectric.buildActivity(PrefActivity.class).setup().get();
        // The redeemed promotion lifts the file limit as a purchase does.
        assertTrue(screen.checkFileLimit(51));
    }

    static PurchaseActivity openPurchase() {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Waits until the monthly button is enabled before handing the screen to callers who click
        // it.
        AuthScreensTest.waitFor(() -> purchase.findViewById(R.id.purchase_monthly_button).isEnabled());
        return purchase;
    }

    /** The store's buy screen runs and its answer goes back to the purchase screen. */
    static void playStore(PurchaseActivity purchase) {
        ShadowActivity shadow = shadowOf(purchase);
        // Pops the buy intent the purchase screen started for a result.
        Intent buy = shadow.getNextStartedActivityForResult().intent;
        Activity store = Robolectric.buildActivity(BillingStandInService.BuyActivity.class, buy).setup().get();
        // Returns the buy screen's result code and data to the purchase screen, as a finished
        // store screen would.
        shadow.receiveResult(buy, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        AuthScreensTest.waitFor(() -> true);
    }

    static void redeem(PromotionActivity promotion, String code) {
        ((EditText) promotion.findViewById(R.id.promo_code_input)).setText(code);
        promotion.findViewById(R.id.promo_code_redeem_button).performClick();
    }
}
