/*
 * Keeps the signed-in user's account data on the current ParseUser, along with the keys that
 * protect the user's files. Getters return null and setters do nothing when nobody is signed in.
 * Setters only change the local user object, which generateKeys and changePassword then save. The
 * RSA private key and the AES master key are each stored encrypted under the password and one
 * shared salt. decryptKey decrypts each key once and keeps the plain bytes in keyCache, which
 * logIn and clearSession empty. The password lives in a static field and is mirrored to
 * SecureStore when the device lock is secure.
 */
package me.ralsarel.model;

import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.app.App;
import me.ralsarel.crypto.CryptoUtils;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.crypto.RsaKeys;
import me.ralsarel.crypto.SecureStore;
import me.ralsarel.event.UserUpdatedEvent;
import me.ralsarel.receiver.RalsarelParsePushReceiver;
import me.ralsarel.util.Callback;
import me.ralsarel.util.DeviceInfo;
import me.ralsarel.util.FileUtil;
import me.ralsarel.util.Prefs;

/**
 * A wrapper of ParseUser
 * Manage everything that related to User.
 */
public class AccountManager {

    /**
     * Plain key bytes, keyed by user field name ("encPriKey" or "encSymKey"). The map is static,
     * so it lasts for the whole process until clearCache empties it.
     */
    private static HashMap<String, byte[]> keyCache = new HashMap<String, byte[]>();
    /**
     * In-memory password. It is set by rememberPassword or setPassword and nulled by
     * forgetPassword and clearSession, and getPassword prefers it over the stored copy.
     */
    private static String password;

    /**
     * The in-memory password takes precedence; the secure store is read only when nothing is held
     * in memory and the store is unlocked.
     */
    public static String getPassword() {
        if (password != null) {
            return password;
        } else if (SecureStore.isUnlocked()) {
            // Returns null when nothing was remembered under PW_SECURED.
            return SecureStore.getString("PW_SECURED");
        }
        return null;
    }

    /**
     * Setting null also erases the stored copy, so getPassword then returns null.
     */
    public static void setPassword(String pw) {
        // A non-null password is kept only in memory; unlike rememberPassword, nothing is written
        // to the secure store.
        password = pw;
        // When the store is not unlocked the stored copy is left in place, but getPassword ignores
        // the store in that state, so it still returns null.
        if (pw == null && SecureStore.isUnlocked())
            SecureStore.removeKeys(new String[]{"PW_SECURED"});
    }

    public static Date getExpiryPromoDate() {
        ParseUser user = ParseUser.getCurrentUser();
        // This getter and the others below read the local user object; nothing here fetches from
        // the server, so values reflect the last fetch or local put.
        return user == null ? null : user.getDate("expiryPromoDate");
    }

    public static List<String> getRedeemedCodes() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getList("redeemedCodes");
    }

    public static String getPromoCode() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getString("promoCode");
    }

    public static void setPromoCode(String promoCode) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            // Like every setter here, put only changes the local user object; the value reaches
            // the server only when something later saves the user.
            user.put("promoCode", promoCode);
        }
    }

    public static String getNickName() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getString("nickName");
    }

    public static List<String> getMyHashes() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getList("myHashes");
    }

    public static List<String> getFriendHashes() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getList("friendHashes");
    }

    public static void setSalt(byte[] keySalt) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            user.put("salt", keySalt);
        }
    }

    public static byte[] getSalt() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getBytes("salt");
    }

    public static void setBcryptSalt(String bcryptSalt) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            user.put("bcryptSalt", bcryptSalt);
        }
    }

    public static String getAnalyticsId() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getString("analyticsId");
    }

    public static void setAnalyticsId(String analyticsId) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            user.put("analyticsId", analyticsId);
        }
    }

    public static void setEncSymKey(byte[] encSymKey) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            user.put("encSymKey", encSymKey);
        }
    }

    public static byte[] getEncSymKey() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getBytes("encSymKey");
    }

    public static void setPubKey(byte[] pubKey) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            user.put("pubKey", pubKey);
        }
    }

    public static byte[] getPubKey() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getBytes("pubKey");
    }

    public static void setEncPriKey(byte[] encPriKey) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            user.put("encPriKey", encPriKey);
        }
    }

    public static byte[] getEncPriKey() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getBytes("encPriKey");
    }

    /**
     * Generate key pair, and encrypt them.
     * save encrypted keys to Parse
     * save public key to File
     */
    public static void generateKeys(String password) {
        // Only the current user's object is used; with no signed-in user the method does nothing.
        ParseUser user = ParseUser.getCurrentUser();
        // Runs only when no encrypted symmetric key exists, so an existing user's keys are never
        // replaced.
        if (user != null && getEncSymKey() == null) {
            {
                try {
                    // Generate a new salt for the user.
                    byte[] salt = Encryption.generateSalt();
                    // The same salt protects both the private key and the symmetric key below,
                    // because decryptKey reads one salt for either key.
                    setSalt(salt);

                    // generate key pair for user
                    List<byte[]> keyPair = RsaKeys.generateEncodedKeyPair();
                    // Index 0 of the list is the public key, which is stored in plain form; in
                    // this method the private key at index 1 is stored only in encrypted form.
                    setPubKey(keyPair.get(0));
                    byte[] priKey = keyPair.get(1);
                    // Plaintext keys are cached under their field names so decryptKey returns them
                    // without a password for the rest of the session.
                    keyCache.put("encPriKey", priKey);

                    // The password here is the method's parameter, not the remembered one in the
                    // static field.
                    byte[] encryptedPrivateKey = Encryption.encryptWithPassword(priKey, password, salt);
                    setEncPriKey(encryptedPrivateKey);

                    // generate user's symmetric key (master key)
                    byte[] symKey = Encryption.generateAesKey();
                    keyCache.put("encSymKey", symKey);

                    byte[] encryptedSymKey = Encryption.encryptWithPassword(symKey, password, salt);
                    setEncSymKey(encryptedSymKey);

                    // Queued rather than synchronous; the public key file is written from the
                    // local user object regardless of upload state.
                    user.saveEventually();

                    // Writes the public key, as a one-entry array of byte arrays, to the PUB_KEYS
                    // user file named by the user's object id.
                    FileUtil.writeBytes(FileUtil.userFile("PUB_KEYS", user.getObjectId()), new byte[][]{getPubKey()});

                } catch (NoSuchAlgorithmException e) {
                    // Failures are only logged, and the method returns normally either way.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * keyField is both the cache key and the user field name; only "encPriKey" and "encSymKey" map
     * to a cipher, and any other value returns null. With a null pw only cached keys are returned.
     */
    private static byte[] decryptKey(String pw, String keyField) {
        // Without a signed-in user, null is returned even if keyCache still holds the key.
        if (ParseUser.getCurrentUser() != null) {
            // A cached key is returned whatever pw is given, including a different password.
            if (keyCache.containsKey(keyField)) {
                return keyCache.get(keyField);

            } else if (pw != null) {
                byte[] key = null;
                byte[] cipher = null;
                // The one salt on the user serves both fields, matching generateKeys and
                // changePassword.
                byte[] salt = getSalt();

                if ("encPriKey".equals(keyField)) {
                    cipher = getEncPriKey();
                } else if ("encSymKey".equals(keyField)) {
                    cipher = getEncSymKey();
                }

                if (cipher != null) {
                    try {
                        // On IOException nothing is cached and null is returned, so a later call
                        // decrypts again.
                        key = Encryption.decryptWithPassword(cipher, pw, salt, getPubKey());
                        keyCache.put(keyField, key);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Null when keyField names neither field, when that field is unset on the user, or
                // when decryption threw.
                return key;
            }
        }
        return null;
    }

    /**
     * With a null pw this returns only a key already in keyCache; with a password it decrypts
     * encPriKey and caches the result.
     */
    public static byte[] getPrivateKey(String pw) {
        return decryptKey(pw, "encPriKey");
    }

    public static byte[] getSymmetricKey(String pw) {
        return decryptKey(pw, "encSymKey");
    }

    /**
     * Clears cached keys and the remembered password, then calls the login cloud function.
     */
    public static void logIn(String email, String password, String passwordHash, String otp, Callback callback) {
        // Cached keys and the remembered password are cleared first, so nothing from a previous
        // account is served after the new login.
        clearCache();

        // Both the memory copy and the stored copy are cleared before the request, so a failed
        // login leaves no password remembered.
        forgetPassword();

        // Only the password hash goes to the login function; the plain password goes only to
        // OtpLoginCallback.
        HashMap<String, String> params = new HashMap();
        params.put("email", email);
        params.put("passwordHash", passwordHash);
        params.put("locale", Locale.getDefault().getLanguage());
        params.put("deviceUDID", DeviceInfo.getSerial(App.getInstance()));
        params.put("deviceName", DeviceInfo.getDeviceName());
        // The one-time code is sent only when given.
        if (otp != null)
            params.put("otp", otp);

        // The call runs in the background, so this method returns before the result arrives;
        // callback is handed to OtpLoginCallback together with the email and the plain password.
        ParseCloud.callFunctionInBackground("login", params, new OtpLoginCallback(email, password, callback));
    }


    /**
     * logout user
     */
    public static void logOut(final Callback callback) {
        // Unsubscribe from the user's push channel
        String loggedInChannel = RalsarelParsePushReceiver.getUserChannel(ParseUser.getCurrentUser());
        // Without a push channel the session is cleared at once; if starting the unsubscription
        // throws, it is also cleared immediately.
        if (loggedInChannel == null) {
            clearSession();
            if (callback != null) callback.onResult(null);
        } else {
            try {
                // On this path this method calls neither clearSession nor callback itself;
                // callback is passed to SaveResultCallback.
                ParsePush.unsubscribeInBackground(loggedInChannel, new SaveResultCallback(callback));
            } catch (Exception e) {
                e.printStackTrace();
                clearSession();
                if (callback != null) callback.onResult(null);
            }
        }
    }

    /**
     * Unpins the user's objects, logs out of Parse, then removes the installation, the default pin,
     * stored password, caches, preferences and analytics identity.
     */
    static void clearSession() {
        // The user is captured before ParseUser.logOut, because its object id is needed to name
        // the pins.
        ParseUser user = ParseUser.getCurrentUser();
        try {
            // the user's named pins (messages per group, albums, files, ...) need the user id
            if (user != null) {
                // A set, so a group with many messages yields its pin name only once.
                HashSet<String> pins = new HashSet<String>();
                // A ParseException from this query or from any unpin skips the rest of the
                // unpinning, but not the logout below.
                for (Message m : ParseQuery.getQuery(Message.class).fromLocalDatastore().find())
                    pins.add(Message.buildPinName(m.getGroup()));
                for (String pin : new String[]{"_ALBUM", "_CONTACT", "_FILE_META_PIN", "_GROUP", "_GROUP_KEY", "_NOTE", "_INVITE_PIN"})
                    pins.add(user.getObjectId() + pin);
                for (String pin : pins)
                    ParseObject.unpinAll(pin);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Logout and the resets below run whether or not unpinning succeeded.
        ParseUser.logOut();
        password = null;
        try {
            // An installation the server never stored (it has no objectId) is not deleted: the
            // server answers that DELETE with a 404 page, which the SDK's eventually queue takes
            // for a lost connection, and every later eventual save (and the saves of the objects
            // waiting on one) would hang.
            if (ParseInstallation.getCurrentInstallation().getObjectId() != null)
                ParseInstallation.getCurrentInstallation().deleteEventually();
            ParseObject.unpinAll();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The stored password is removed only while the store is unlocked, matching
        // forgetPassword.
        if (SecureStore.isUnlocked())
            SecureStore.removeKeys(new String[]{"PW_SECURED"});

        clearCache();
        Prefs.resetPrefs(App.getInstance());

        // The third-party user identifier and email set for this user are reset to null.
        com.userinfo.sdk.UserInfo.setUserIdentifier(null);
        com.userinfo.sdk.UserInfo.setUserEmail(null);

        // Runs last, after ParseUser.logOut, so it runs with no current user.
        AnalyticsTracker.identifyUser();
    }

    /**
     * clear the cached keys and group keys.
     */
    public static void clearCache() {
        // Empties the plain user keys; GroupKey.clearCache empties the group keys, so both are
        // dropped together.
        keyCache.clear();
        GroupKey.clearCache();
    }

    /**
     * remember the password in memory, if secure storage is unlocked, save it there.
     */
    public static void rememberPassword(String pw) {
        // The memory copy is always set, but the stored copy only when the store is unlocked;
        // otherwise the password lasts only as long as the process.
        password = pw;
        if (SecureStore.isUnlocked()) {
            SecureStore.putString("PW_SECURED", pw);
        }
    }

    /**
     * forget the password in memory and secure store.
     */
    public static void forgetPassword() {
        password = null;
        if (SecureStore.isUnlocked()) {
            SecureStore.removeKeys(new String[]{"PW_SECURED"});
        }
    }

    /**
     * Change password
     */
    public static void changePassword(String newPassword) throws ParseException {
        // Requires a signed-in user, since user.getString and user.save below are called on it
        // directly.
        ParseUser user = ParseUser.getCurrentUser();

        // A null password makes decryptKey return cached keys only, so both keys must already have
        // been decrypted or generated in this session.
        byte[] priKey = AccountManager.getPrivateKey(null);
        byte[] symKey = AccountManager.getSymmetricKey(null);

        // A fresh salt and bcrypt salt are used for both keys, as generateKeys does, so decryptKey
        // can use the single stored salt for either key.
        byte[] salt = Encryption.generateSalt();
        // The bcrypt salt feeds the password hash sent to the server and is separate from the
        // key-encryption salt.
        String bcryptSalt = CryptoUtils.generateBcryptSalt();

        // The plain keys themselves do not change, so keyCache stays valid; only their encrypted
        // copies and the salt change.
        byte[] encryptedPriKey = Encryption.encryptWithPassword(priKey, newPassword, salt);
        byte[] encryptedSymKey = Encryption.encryptWithPassword(symKey, newPassword, salt);

        // The current salt, encrypted keys and bcrypt salt are kept so the catch below can put
        // them back.
        byte[] oldSalt = AccountManager.getSalt();
        byte[] oldEncPriKey = AccountManager.getEncPriKey();
        byte[] oldEncSymKey = AccountManager.getEncSymKey();
        String oldBcryptSalt = user.getString("bcryptSalt");

        AccountManager.setSalt(salt);
        AccountManager.setEncPriKey(encryptedPriKey);
        AccountManager.setEncSymKey(encryptedSymKey);
        AccountManager.setBcryptSalt(bcryptSalt);

        // The synchronous save must succeed before the server hash changes. A ParseException from
        // either call propagates and skips the local bcrypt salt and password updates below.
        user.save();

        // change the password hash in cloud server
        HashMap<String, String> params = new HashMap<String, String>();
        // Hashed with the new bcrypt salt, which the saved user object already holds.
        params.put("passwordHash", CryptoUtils.hashPassword(newPassword, bcryptSalt));
        params.put("deviceUDID", DeviceInfo.getSerial(App.getInstance()));
        try {
            // This call is synchronous, like user.save above, so the whole method blocks until the
            // server answers.
            ParseCloud.callFunction("changePasswordHash", params);
        } catch (ParseException e) {
            // The server still takes the old password, so the keys and salts go back under it.
            AccountManager.setSalt(oldSalt);
            AccountManager.setEncPriKey(oldEncPriKey);
            AccountManager.setEncSymKey(oldEncSymKey);
            AccountManager.setBcryptSalt(oldBcryptSalt);
            user.save();
            throw e;
        }

        // The local bcrypt salt changes only after the server has accepted the new hash.
        Prefs.putString("BCRYPT_SALT", bcryptSalt);

        // Stores the new password in memory and, if the store is unlocked, in the secure store,
        // replacing the old one.
        AccountManager.rememberPassword(newPassword);
    }

    public static void refreshUser() {
        final ParseUser user = ParseUser.getCurrentUser();
        // A user with an analytics id already counts as loaded; otherwise the user is fetched
        // first.
        if (user != null) {
            if (getAnalyticsId() != null)
                announceUserUpdated();
            else
                user.fetchInBackground(new DefaultAlbumCallback(user));
        }
    }

    /**
     * Package-private, so other classes in this package can post UserUpdatedEvent too.
     */
    static void announceUserUpdated() {
        EventBus.getDefault().post(new UserUpdatedEvent());
    }
}
