/*
 * Parse "GroupKey" records hold one copy of a group's symmetric key per member, RSA-encrypted for
 * that member: secSymKey with OAEP, or the older encSymKey with raw RSA. getGroups loads the
 * current user's keys from the pin or the server, decrypts each with the user's private key into
 * symKeyCache, and decrypts each group's last message. It also writes member public keys to files
 * and sorts the groups. It then calls upgradeKeys, which re-encrypts raw-RSA keys with OAEP using
 * the cached plaintext. getSymKey serves single groups from the same cache, and clearCache empties
 * it.
 */
package me.ralsarel.model;

import com.parse.ParseACL;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import me.ralsarel.crypto.Encryption;
import me.ralsarel.crypto.RsaKeys;
import me.ralsarel.util.FileUtil;

@ParseClassName("GroupKey")
public class GroupKey extends ParseObject {

    /**
     * Keys are group objectIds, not user ids, so entries outlast a change of the current user
     * until clearCache runs.
     */
    private static HashMap<String, byte[]> symKeyCache = new HashMap<String, byte[]>();

    public void setUser(ParseUser user) {
        put("user", user);
    }

    public Group getGroup() {
        return (Group) get("group");
    }

    public void setGroup(Group group) {
        put("group", group);
    }

    /**
     * Raw-RSA copy of the key. It is read only for keys that lack secSymKey, and upgradeKeys
     * removes it.
     */
    @Deprecated
    public byte[] getEncSymKey() {
        return getBytes("encSymKey");
    }

    @Deprecated
    public void setEncSymKey(byte[] encSymKey) {
        put("encSymKey", encSymKey);
    }

    public byte[] getSecSymKey() {
        return getBytes("secSymKey");
    }

    public void setSecSymKey(byte[] secSymKey) {
        put("secSymKey", secSymKey);
    }

    private static String getPinName() {
        return ParseUser.getCurrentUser().getObjectId() + "_GROUP_KEY";
    }

    /**
     * With local true, only the pin is read. Otherwise the server is queried and the pinned set is
     * replaced. The includes load group, members, lastFrom and admin, which the loop below needs.
     * Any exception, including one failed key decryption or a failed upgrade, returns null and
     * drops every group already built.
     */
    public static List<Group> getGroups(boolean local) {
        List<Group> groups;
        try {
            ParseQuery<GroupKey> q = ParseQuery.getQuery(GroupKey.class);
            q.whereEqualTo("user", ParseUser.getCurrentUser());
            q.include("group");
            q.include("group.members");
            q.include("group.lastFrom");
            q.include("group.admin");
            String pinName = getPinName();

            if (local) {
                q.fromPin(pinName);
            }

            List<GroupKey> keys = q.find();
            if (!local) {
                // The old pin is cleared first, so keys removed on the server also leave the pin.
                ParseObject.unpinAll(pinName);
                ParseObject.pinAll(pinName, keys);
            }

            byte[] keystr = AccountManager.getPrivateKey(null);
            PrivateKey key = RsaKeys.parsePrivateKey(keystr);
            groups = new ArrayList<Group>();

            for (GroupKey kg : keys) {
                Group group = kg.getGroup();
                String gid = group.getObjectId();
                byte[] symkey;

                // This loop must fill the cache for every key, because upgradeKeys reads the
                // plaintext keys from it afterwards.
                if (!symKeyCache.containsKey(gid)) {
                    byte[] secKey = kg.getSecSymKey();
                    if (secKey != null) {
                        symkey = Encryption.rsaDecryptOaep(secKey, key);
                    } else {
                        symkey = Encryption.rsaDecryptRaw(kg.getEncSymKey(), key);
                    }
                    symKeyCache.put(gid, symkey);
                } else {
                    symkey = symKeyCache.get(gid);
                }

                byte[] lastContent = group.getLastContent();
                if (lastContent != null) {
                    try {
                        byte[] dec = Encryption.decryptBytes(lastContent, symkey, group.getLastFrom().getBytes("pubKey"));
                        group.setLastMessageText(new String(dec, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        group.setLastMessageText(null);
                    }
                } else {
                    // The text is null when there is no last message or it fails to decrypt.
                    group.setLastMessageText(null);
                }

                // store pub keys of group members
                for (ParseUser u : group.getMembers()) {
                    File keyfile = FileUtil.userFile("PUB_KEYS", u.getObjectId());
                    // An existing key file is never overwritten; a member without a key has none.
                    if (!keyfile.exists() && u.getBytes("pubKey") != null) {
                        FileUtil.writeBytes(keyfile, u.getBytes("pubKey"));
                    }
                }

                groups.add(group);
            }

            // Groups are sorted with the most recently updated first. Because the upgrade runs
            // inside the try, its failure also makes the method return null.
            Collections.sort(groups, new GroupUpdatedComparator());
            upgradeKeys(keys);
        } catch (Exception e) {
            e.printStackTrace();
            groups = null;
        }
        return groups;
    }

    /**
     * Each key still holding encSymKey gets the cached plaintext re-encrypted with OAEP under the
     * user's own public key, and encSymKey is removed. Keys are saved and re-pinned only if at
     * least one changed. rsaOk is set on every call, and createKeys reads it to choose OAEP for
     * this user.
     */
    private static void upgradeKeys(List<GroupKey> keys) throws ParseException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ParseUser user = ParseUser.getCurrentUser();
        boolean upgraded = false;

        byte[] pubkey = AccountManager.getPubKey();
        PublicKey pkey = RsaKeys.parsePublicKey(pubkey);

        for (GroupKey gk : keys) {
            if (gk.getEncSymKey() != null) {
                byte[] symkey = symKeyCache.get(gk.getGroup().getObjectId());
                symkey = Encryption.rsaEncryptOaep(symkey, pkey);
                gk.setSecSymKey(symkey);
                gk.remove("encSymKey");
                upgraded = true;
            }
        }

        if (upgraded) {
            ParseObject.saveAll(keys);
            ParseObject.pinAll(getPinName(), keys);
        }

        // let other group members know that current member is upgraded
        user.put("rsaOk", true);
        user.saveEventually();
    }

    /**
     * One key per member, encrypted with that member's pubKey: OAEP if the member has rsaOk, else
     * raw RSA. The ACL limits each key to its member. saveAll runs after the loop, so one bad
     * member key means no keys are saved; any failure is thrown.
     */
    public static void createKeys(Group group, byte[] symkey) throws ParseException {
        try {
            String pinName = getPinName();
            List<GroupKey> keys = new ArrayList<GroupKey>();

            for (ParseUser u : group.getMembers()) {
                byte[] pubkey = u.getBytes("pubKey");
                PublicKey pkey = RsaKeys.parsePublicKey(pubkey);

                GroupKey gk = new GroupKey();

                if (u.getBoolean("rsaOk")) {
                    gk.setSecSymKey(Encryption.rsaEncryptOaep(symkey, pkey));
                } else {
                    gk.setEncSymKey(Encryption.rsaEncryptRaw(symkey, pkey));
                }

                gk.setUser(u);
                gk.setGroup(group);
                gk.setACL(new ParseACL(u));
                keys.add(gk);
            }

            ParseObject.saveAll(keys);
            ParseObject.pinAll(pinName, keys);
        } catch (Exception e) {
            e.printStackTrace();
            // Non-Parse exceptions are wrapped, so callers only need to catch ParseException.
            throw e instanceof ParseException ? (ParseException) e : new ParseException(e);
        }
    }

    /**
     * On a cache miss, this queries the server (not the pin) for the current user's key to the
     * group. Any failure returns null and isn't cached, so the next call queries again.
     */
    public static byte[] getSymKey(Group group) {
        String gid = group.getObjectId();
        byte[] symkey;

        if (symKeyCache.containsKey(gid)) {
            symkey = symKeyCache.get(gid);
        } else {
            ParseQuery<GroupKey> query = ParseQuery.getQuery(GroupKey.class);
            query.whereEqualTo("group", group);
            query.whereEqualTo("user", ParseUser.getCurrentUser());

            try {
                GroupKey gk = query.getFirst();
                byte[] keystr = AccountManager.getPrivateKey(null);
                PrivateKey key = RsaKeys.parsePrivateKey(keystr);
                byte[] secKey = gk.getSecSymKey();
                if (secKey != null) {
                    symkey = Encryption.rsaDecryptOaep(secKey, key);
                } else {
                    symkey = Encryption.rsaDecryptRaw(gk.getEncSymKey(), key);
                }
                symKeyCache.put(gid, symkey);
            } catch (Exception e) {
                e.printStackTrace();
                symkey = null;
            }
        }

        return symkey;
    }

    /**
     * Reads only the local pin, so it finds keys that getGroups(false), createKeys or upgradeKeys
     * have pinned.
     */
    public static GroupKey getKeyFor(Group group) throws ParseException {
        ParseQuery<GroupKey> q = ParseQuery.getQuery(GroupKey.class);
        q.whereEqualTo("group", group);
        q.whereEqualTo("user", ParseUser.getCurrentUser());
        q.fromPin(getPinName());
        return q.getFirst();
    }

    public static void clearCache() {
        symKeyCache.clear();
    }
}
