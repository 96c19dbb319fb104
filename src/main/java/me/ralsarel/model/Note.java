/*
 * Personal note stored on Parse, with title and content encrypted by the account's symmetric key
 * and the decrypted text cached in plain fields. saveNote encrypts the note, pins it under a
 * per-user note pin and saves it eventually; when both fields are empty it deletes the note
 * instead. fetchNotes queries the user's notes from the server or from that pin, and
 * NoteFindCallback refreshes the pin and sorts the notes by local date.
 */
package me.ralsarel.model;

import android.text.TextUtils;

import com.parse.ParseACL;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.IOException;
import java.util.Date;

import me.ralsarel.crypto.Encryption;
import me.ralsarel.util.Callback;

@ParseClassName("Note")
public class Note extends ParseObject {

    private static String CHARSET = "UTF-8";

    /**
     * Creation time for a note not yet saved, since createdAt stays null until the server assigns
     * it.
     */
    private Date localDate;

    // decrypted copies kept locally, since content and title
    // are encrypted on the cloud.
    private String content;
    private String title;

    private static String getNotePinName() {
        String userId = ParseUser.getCurrentUser().getObjectId();
        return userId + "_NOTE";
    }

    /**
     * Falls back from createdAt to localDate and then to the current time, so it never returns
     * null.
     */
    public Date getLocalDate() {
        Date date = getCreatedAt();
        if (date == null) {
            if (localDate != null) {
                date = localDate;
            } else {
                date = new Date();
            }
        }

        return date;
    }

    public void setLocalDate(Date localDate) {
        this.localDate = localDate;
    }

    public String getTitle() {
        // Decryption happens once, on first access, and the plain text is cached. With no
        // encrypted title it returns null, and an IOException is printed and also leaves the
        // result null.
        if (title != null)
            return title;

        try {
            byte[] titleData = getEncTitle();
            if (titleData == null) return title;

            byte[] key = AccountManager.getSymmetricKey(null);
            byte[] decTitleData = Encryption.decryptBytes(titleData, key, AccountManager.getPubKey());
            title = new String(decTitleData, CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Uses the same lazy decrypt-and-cache scheme as getTitle, applied to the content field.
     */
    public String getContent() {
        if (content != null)
            return content;

        try {
            byte[] contentData = getEncContent();
            if (contentData == null) return content;

            byte[] key = AccountManager.getSymmetricKey(null);
            byte[] decContentData = Encryption.decryptBytes(contentData, key, AccountManager.getPubKey());
            content = new String(decContentData, CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte[] getEncTitle() {
        return getBytes("title");
    }

    public void setEncTitle(byte[] title) {
        put("title", title);
    }

    public byte[] getEncContent() {
        return getBytes("content");
    }

    public void setEncContent(byte[] content) {
        put("content", content);
    }

    public String getColor() {
        return getString("color");
    }

    public void setColor(String color) {
        put("color", color);
    }

    public void setUser(ParseUser user) {
        put("user", user);
    }

    public static void saveNote(
            Note note,
            String title,
            String content,
            String color)
    {
        // When both fields are empty the note is removed rather than saved empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            if (note != null) {
                deleteNote(note);
            }
            return;
        }

        if (note == null) {
            note = new Note();
            note.setLocalDate(new Date());
        }

        // If title, content and color are unchanged the save is skipped; the getters decrypt the
        // stored values for this check when needed.
        if (TextUtils.equals(note.getTitle(), title) &&
                TextUtils.equals(note.getContent(), content) &&
                TextUtils.equals(note.getColor(), color))
        {
            return;
        }

        byte[] key = AccountManager.getSymmetricKey(null);

        try {

            // Nulls become empty strings, so getBytes has a string to encode when only one field
            // is empty.
            title = (title == null) ? "" : title;
            content = (content == null) ? "" : content;

            byte[] encTitle = Encryption.encryptBytes(title.getBytes(CHARSET), key);
            byte[] encContent = Encryption.encryptBytes(content.getBytes(CHARSET), key);

            note.setEncTitle(encTitle);
            note.setEncContent(encContent);

            if (color == null) {
                // A null color deletes the field instead of storing null.
                note.remove("color");
            } else {
                note.setColor(color);
            }

            // this is for display only. (since data is encrypted)
            note.setTitle(title);
            note.setContent(content);
            ParseUser user = ParseUser.getCurrentUser();
            note.setUser(user);
            // The ACL gives read and write access to the current user alone.
            note.setACL(new ParseACL(user));
            // The note is pinned first so it is available locally at once, while saveEventually
            // queues the upload.
            note.pin(getNotePinName());
            note.saveEventually();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteNote(Note note) {
        try {
            // The note is unpinned before the eventual delete, so local fetches stop returning it
            // immediately.
            note.unpin(getNotePinName());
            note.deleteEventually();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fetchNotes(boolean onlyLocal, Callback cb) {
        ParseQuery<Note> q = ParseQuery.getQuery(Note.class);
        q.whereEqualTo("user", ParseUser.getCurrentUser());
        q.orderByAscending("createdAt");
        String pinName = getNotePinName();

        // A local fetch reads only the note pin, which NoteFindCallback replaces after each remote
        // fetch.
        if (onlyLocal)
            q.fromPin(pinName);

        q.findInBackground(new NoteFindCallback(cb, onlyLocal, pinName));
    }
}
