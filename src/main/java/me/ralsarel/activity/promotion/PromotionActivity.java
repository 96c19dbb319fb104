/*
 * Shows the signed-in user's own promotion code, shares it, and redeems a code someone else gave.
 * The two buttons reach loadAnimations and setupActionBar through listener classes. Redemption is
 * checked locally, sent to the Parse cloud function, and finished by RedeemCallback and
 * UserRefreshCallback, which use promoCodeInput and the loading helpers.
 */
package me.ralsarel.activity.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.RandomStrings;
import me.ralsarel.util.ShareUtils;

public class PromotionActivity extends BaseActivity {

    /**
     * Package-private so RedeemCallback can clear it after a successful redemption.
     */
    EditText promoCodeInput;
    private TextView codeLabel;
    private Button redeemButton;
    private Button shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903082);

        promoCodeInput = (EditText) findViewById(R.id.promo_code_input);

        redeemButton = (Button) findViewById(R.id.promo_code_redeem_button);
        redeemButton.setOnClickListener(new RedeemClickListener(this));

        shareButton = (Button) findViewById(R.id.promo_code_share_button);
        shareButton.setOnClickListener(new ShareClickListener(this));

        codeLabel = (TextView) findViewById(R.id.promo_code_label);


        loadPromoCode();
    }

    /**
     * Without a current user the label is left unchanged. If no code is stored yet, a random
     * six-character one is made and the user is saved with saveEventually.
     */
    private void loadPromoCode() {
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            if (AccountManager.getPromoCode() == null) {
                AccountManager.setPromoCode(RandomStrings.randomAlphanumeric(6));
                currentUser.saveEventually();
            }
            String promoCode = AccountManager.getPromoCode();
            codeLabel.setText(promoCode);
        }
    }

    /**
     * Redeems the typed code. Empty input does nothing, and the user's own code or one already in
     * the redeemed list gets an error. Anything else shows loading and calls redeemPromotion with
     * the code under promoCode.
     */
    final void loadAnimations() {
        String promoCode = promoCodeInput.getText().toString();

        if (!TextUtils.isEmpty(promoCode)) {
            if (promoCode.equals(AccountManager.getPromoCode())) {
                showError(2131165300);
            } else {
                List<String> redeemedCodes = AccountManager.getRedeemedCodes();
                if (redeemedCodes != null && redeemedCodes.contains(promoCode)) {
                    showError(2131165440);
                } else {
                    showLoading();
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("promoCode", promoCode);
                    ParseCloud.callFunctionInBackground(
                            "redeemPromotion",
                            params,
                            new RedeemCallback(this));

                }
            }
        }
    }

    /**
     * Shares the text shown in codeLabel rather than reading AccountManager again.
     */
    final void setupActionBar() {
        String promoCode = codeLabel.getText().toString();
        ShareUtils.shareMessage(this, promoCode);
    }
}
