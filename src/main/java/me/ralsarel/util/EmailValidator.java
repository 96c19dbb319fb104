/*
 * Checks e-mail addresses against Android's EMAIL_ADDRESS pattern and opens a chooser for
 * composing mail. Both send methods build the same mailto: URI through mailto and encode. They
 * also put the subject and body in the Intent's extras, so the message goes by URI query and
 * extras alike.
 */
package me.ralsarel.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;

/**
 * One e-mail address check for every caller, and the mail composer (a mailto: chooser).
 */
public class EmailValidator {

    public static boolean isValid(CharSequence email) {
        // Null or empty input is rejected before the pattern runs, and matches requires the whole
        // text to fit, not just part of it.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * isValidEmail and isEmail only delegate to isValid, so all three always give the same answer.
     */
    public static boolean isValidEmail(String email) {
        return isValid(email);
    }

    public static boolean isEmail(String email) {
        return isValid(email);
    }

    public static void sendEmail(Activity activity, List<String> to, String subject, String body)
            throws IOException, URISyntaxException {
        Intent intent = new Intent(Intent.ACTION_SENDTO, mailto(to, subject, body));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /** The body is HTML: mail apps get it as HTML text and as styled text. */
    public static void sendInviteEmail(Activity activity, List<String> to, String subject, String html)
            throws IOException, URISyntaxException {
        // A null body leaves the URI without a body part; the HTML travels only in the extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, mailto(to, subject, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html));
        intent.putExtra(Intent.EXTRA_HTML_TEXT, html);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    private static Uri mailto(List<String> to, String subject, String body)
            throws IOException, URISyntaxException {
        // Recipients are joined with commas and not encoded; an empty list gives
        // mailto:?subject=….
        StringBuilder sb = new StringBuilder("mailto:").append(TextUtils.join(",", to));
        sb.append("?subject=").append(encode(subject));
        if (body != null) sb.append("&body=").append(encode(body));
        // The round trip through java.net.URI throws URISyntaxException when the joined addresses
        // hold characters a URI does not allow.
        return Uri.parse(new URI(sb.toString()).toString());
    }

    private static String encode(String s) throws IOException {
        // URLEncoder turns spaces into +, which a mailto: query reads as a plus sign, so they
        // become %20; "Hi there" gives Hi%20there. A null string encodes as empty.
        return URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("+", "%20");
    }
}
