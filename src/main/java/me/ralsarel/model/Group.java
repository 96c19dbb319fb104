/*
 * Parse "Group" records hold a chat's members, admin, encrypted topic, and the last message's
 * sender, content and file name. The topic and the last file name are decrypted with the group's
 * symmetric key from GroupKey.getSymKey plus the admin's or sender's pubKey, and the results are
 * cached in memory fields. Later record changes therefore don't show until a new object is loaded.
 * create saves and pins a new group, then has GroupKey make one encrypted copy of its key per
 * member. Unseen message counts are kept in Prefs, both per group and as a total.
 */
package me.ralsarel.model;

import android.text.TextUtils;

import com.parse.ParseACL;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import me.ralsarel.activity.contact.EmailContacts;
import me.ralsarel.activity.share.NicknameUtils;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.util.EmailValidator;
import me.ralsarel.util.Logger;
import me.ralsarel.util.Prefs;

/**
 * Parse class "Group". lastMessageText (the decrypted text of the last message), displayName and
 * cachedLastFileName live only in memory and are never saved.
 */
@ParseClassName("Group")
public class Group extends ParseObject {

    private String lastMessageText;
    private String displayName;
    private String cachedLastFileName;
    /**
     * This is set only by setNameEncrypted. It stays null for groups loaded from Parse and when
     * encryption fails.
     */
    byte[] encTopic;

    public String getLastMessageText() {
        return this.lastMessageText;
    }

    public void setLastMessageText(String lastMessageText) {
        this.lastMessageText = lastMessageText;
    }

    /**
     * Only a successful result is kept. A failed decryption leaves the cache null, so the next
     * call tries again. Without an encrypted name, the plain lastFileName field is used, and a
     * null value there is also retried.
     */
    public String getLastFileName() {
        if (cachedLastFileName != null) {
            return cachedLastFileName;
        }
        // The key is fetched even when there is no encrypted name. On a cache miss this may query
        // the server, and it returns null if no key is found.
        byte[] symKey = GroupKey.getSymKey(this);
        byte[] enc_filename = getLastEncFileName();
        if (enc_filename != null) {
            try {
                byte[] fname = Encryption.decryptBytes(enc_filename, symKey, getLastFrom().getBytes("pubKey"));
                cachedLastFileName = new String(fname, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cachedLastFileName = getString("lastFileName");
        }
        return cachedLastFileName;
    }

    /**
     * The group pin label includes the current user's id, so it needs a logged-in user.
     */
    private static String getGroupPinName() {
        return ParseUser.getCurrentUser().getObjectId() + "_GROUP";
    }

    public byte[] getTopic() {
        return getBytes("topic");
    }

    public void setTopic(byte[] topic) {
        put("topic", topic);
    }

    public byte[] getLastContent() {
        return getBytes("lastContent");
    }

    public byte[] getLastEncFileName() {
        return getBytes("lastEncFileName");
    }

    public ParseUser getLastFrom() {
        return getParseUser("lastFrom");
    }

    public ParseUser getAdmin() {
        return getParseUser("admin");
    }

    public void setAdmin(ParseUser admin) {
        put("admin", admin);
    }

    public int getDestruct() {
        return getInt("destruct");
    }

    public void setDestruct(int destruct) {
        put("destruct", destruct);
    }


    /**
     * A two-member group is named after the other member's nickname, shortened if it is an email
     * address. Larger groups decrypt the topic with the admin's pubKey. The first result is kept
     * for the object's lifetime, including the fallback below.
     */
    public String getDisplayName() {
        if (displayName != null) {
            return displayName;
        }

        if (getMembers().size() == 2) {
            for (ParseUser u : getMembers()) {
                if (!u.hasSameId(ParseUser.getCurrentUser())) {
                    displayName = NicknameUtils.getDisplayName(u);
                    if (EmailValidator.isValid(displayName)) {
                        displayName = EmailContacts.getShortName(displayName);
                    }
                    break;
                }
            }
        } else {
            byte[] enc_topic = getTopic();
            byte[] symKey = GroupKey.getSymKey(this);
            if (enc_topic != null) {
                try {
                    byte[] topic = Encryption.decryptBytes(enc_topic, symKey, getAdmin().getBytes("pubKey"));
                    displayName = new String(topic, "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // When the other member isn't found, there is no topic, or decryption fails, the current
        // user's email is shown and cached.
        if (TextUtils.isEmpty(displayName)) {
            displayName = ParseUser.getCurrentUser().getEmail();
        }

        return displayName;
    }

    /**
     * The display name is set even if encryption fails; then the topic stays unchanged. encTopic
     * keeps the topic ciphertext.
     */
    public void setNameEncrypted(String name, byte[] aesKey) {
        displayName = name;
        try {
            encTopic = Encryption.encryptBytes(displayName.getBytes("UTF-8"), aesKey);
            setTopic(encTopic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the color of the first member that is not the current user, or the fixed color if there
     * is none.
     */
    public String getColor() {
        for (ParseUser u : getMembers()) {
            if (!u.hasSameId(ParseUser.getCurrentUser())) {
                //noinspection ConstantConditions
                return "#" + u.getString("color");
            }
        }

        // This fixed color is used when every member is the current user or the member list is
        // empty.
        return "#bf4f51";
    }


    public List<ParseUser> getMembers() {
        return getList("members");
    }

    public void addMembers(java.util.List<ParseUser> members) {
        addAllUnique("members", members);
    }

    /**
     * Returns null without a logged-in user. The creator gets full ACL, and each member passed in
     * gets read and write. Keys are made only for members, so the creator needs a key only if
     * listed. A failed save or key creation is logged, and null is returned.
     */
    public static Group create(String name, List<ParseUser> members) {
        ParseUser creator = ParseUser.getCurrentUser();
        if (creator == null) {
            return null;
        }

        Group group = new Group();
        try {
            // If key generation throws, the catch only prints, and the unsaved group is returned
            // rather than null.
            byte[] aesKey = Encryption.generateAesKey();
            group.setAdmin(creator);

            if (members != null) {
                group.addMembers(members);
            }

            if (!TextUtils.isEmpty(name)) {
                group.setNameEncrypted(name, aesKey);
            }

            ParseACL acl = new ParseACL(creator);
            if (members != null) {
                for (ParseUser m : members) {
                    acl.setReadAccess(m, true);
                    acl.setWriteAccess(m, true);
                }
            }
            group.setACL(acl);

            // Save and pin happen before createKeys. If createKeys throws, the group already
            // exists on the server and in the pin, yet null is returned.
            try {
                group.save();
                group.pin(getGroupPinName());
                GroupKey.createKeys(group, aesKey);
            } catch (ParseException e) {
                Logger.log("Create group failed " + e.getMessage());
                group = null;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return group;
    }


    /**
     * Each call adds one to both the group's counter and the total. For example, 2 and 5 become 3
     * and 6. The reads and writes are separate calls.
     */
    public static void incrementUnseen(String groupId) {
        String prefName = String.format("%s_UNSEEN_MESSAGES", groupId);
        int unread = Prefs.getInt(prefName, 0);
        Prefs.putInt(prefName, unread + 1);

        prefName = "TOTAL_UNSEEN_MESSAGES";
        unread = Prefs.getInt(prefName, 0);
        Prefs.putInt(prefName, unread + 1);
    }

    public static int getUnseenCount(Group group) {
        String prefName = String.format("%s_UNSEEN_MESSAGES", group.getObjectId());
        return Prefs.getInt(prefName, 0);
    }

    /**
     * Only the group's counter is removed. TOTAL_UNSEEN_MESSAGES is not lowered.
     */
    public static void clearUnseen(Group group) {
        String prefName = String.format("%s_UNSEEN_MESSAGES", group.getObjectId());
        Prefs.removeKeys(new String[]{prefName});
    }
}
