/*
 * Builds plain-text share intents and a support email for a BaseActivity. Before leaving the app,
 * each path sets the activity's lock check pending. A general share takes its subject from a
 * string resource and its body from a template filled with the current user's display name. A
 * promo share puts the code into a message resource and has no subject. Each share records an
 * analytics event.
 */
package me.ralsarel.util;

import android.content.Intent;
import android.text.TextUtils;

import com.parse.ParseUser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.share.NicknameUtils;
import me.ralsarel.analytics.AnalyticsTracker;

public class ShareUtils {

	public static void showShareDialog(BaseActivity activity) {
		// Uses the generic share label as the chooser title.
		shareWithText(R.string.share, activity);
	}

	public static String buildShareText(BaseActivity activity) {
		String nickName = NicknameUtils.getDisplayName(ParseUser.getCurrentUser());
		// The template gets the current user's display name as its format argument.
		return String.format(activity.getString(R.string.majorSharingTemplate), nickName);
	}

	public static void shareWithText(int labelId, BaseActivity activity) {
		String text = activity.getString(R.string.mailHeaderBasicPrivateSubject);
		startShareChooser(activity, activity.getString(labelId), text, buildShareText(activity));
		AnalyticsTracker.trackShare();
	}

	public static void shareMessage(BaseActivity activity, String message) {
		startShareChooser(activity, activity.getString(R.string.sharePromoCode), null, activity.getString(R.string.promoCodeMessage, message));
		AnalyticsTracker.trackSharePromotionCode();
	}

	public static void startShareChooser(BaseActivity activity, String title, String subject, String text) {
		activity.setLockCheckPending(true);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// An empty or null subject or text is left out, so shareMessage's null subject adds no
		// subject extra.
		if (!TextUtils.isEmpty(subject))
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		if (!TextUtils.isEmpty(text))
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(sendIntent, title));
	}

	public static void sendSupportEmail(BaseActivity activity) {
		activity.setLockCheckPending(true);
		List<String> list = new ArrayList<String>();
		list.add("support@mail.example");
		// Send failures are only logged, and the user sees nothing.
		try {
			EmailValidator.sendEmail(activity, list, activity.getString(R.string.errorEnabling), "");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

}
