/*
 * Parses the JSON-lines logs under DIR into JSONObjects and filters them: mails by recipient,
 * pushes by channel. The latest methods scan the filtered list backwards, because entries are
 * stored oldest first. pushIntent wraps push data the way the Parse push receiver gets it. A
 * missing log reads as empty, so lookups then return an empty list or null.
 */
package me.ralsarel;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads what the stand-in servers (stubs/start.sh) recorded instead of sending: the e-mails
 * (stubs/run/mail.jsonl: to, subject, body) and the pushes (stubs/run/push.jsonl: channels, data),
 * one JSON object a line, oldest first.
 */
public final class StandIns {

    /**
     * STANDINS_DIR replaces the default stubs/run, a path relative to the tests' working
     * directory.
     */
    static final File DIR = new File(System.getenv().getOrDefault("STANDINS_DIR", "stubs/run"));

    private StandIns() {
    }

    /** The e-mails sent to this address, oldest first. */
    public static List<JSONObject> mailsTo(String email) {
        List<JSONObject> mails = new ArrayList<>();
        for (JSONObject mail : read("mail.jsonl")) {
            // The recipient match ignores case; a mail with no to field gives an empty string,
            // which never matches a real address.
            if (email.equalsIgnoreCase(mail.optString("to"))) mails.add(mail);
        }
        return mails;
    }

    /** The 4-digit verification code of the latest sign-up mail to this address, or null. */
    public static String latestVerificationCode(String email) {
        List<JSONObject> mails = mailsTo(email);
        // Exactly four digits after the phrase; a body containing "verification code is 4821"
        // yields 4821.
        Pattern code = Pattern.compile("verification code is (\\d{4})");
        // Newest first, so a code sent later wins over an earlier one.
        for (int i = mails.size() - 1; i >= 0; i--) {
            Matcher m = code.matcher(mails.get(i).optString("body"));
            if (m.find()) return m.group(1);
        }
        return null;
    }

    /** The data of every push to this channel (e.g. "user_" + objectId), oldest first. */
    public static List<JSONObject> pushesTo(String channel) {
        List<JSONObject> pushes = new ArrayList<>();
        for (JSONObject push : read("push.jsonl")) {
            // Looks for the quoted channel in the JSON text of the channels array, so user_a does
            // not match user_ab.
            if (push.optJSONArray("channels").toString().contains("\"" + channel + "\"")) {
                pushes.add(push.optJSONObject("data"));
            }
        }
        return pushes;
    }

    /** The data of the latest push with this action to this channel, or null. */
    public static JSONObject latestPush(String channel, String action) {
        List<JSONObject> pushes = pushesTo(channel);
        for (int i = pushes.size() - 1; i >= 0; i--) {
            // A push without an action never matches, because optString gives an empty string.
            if (action.equals(pushes.get(i).optString("action"))) return pushes.get(i);
        }
        return null;
    }

    /** The Intent the OS hands the app's push receiver for this push data. */
    public static Intent pushIntent(JSONObject data) {
        // The push arrives as this action with a com.parse.Data extra holding the data as a JSON
        // string.
        return new Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", data.toString());
    }

    private static List<JSONObject> read(String name) {
        List<JSONObject> entries = new ArrayList<>();
        File file = new File(DIR, name);
        // No file yet means nothing has been recorded, not an error.
        if (!file.exists()) return entries;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                // Empty lines, such as a trailing one, are skipped.
                if (!line.isEmpty()) entries.add(new JSONObject(line));
            }
        } catch (IOException | JSONException e) {
            // An unreadable file or a line that is not valid JSON stops the test, with the file
            // named in the message.
            throw new IllegalStateException("cannot read " + file, e);
        }
        return entries;
    }
}
