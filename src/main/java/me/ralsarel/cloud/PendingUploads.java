package me.ralsarel.cloud;

import android.text.TextUtils;

import me.ralsarel.util.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload entries keyed by file key with their album id (empty for none), persisted as JSON in preferences after every
 * change.
 */
public class PendingUploads {

    private static JSONObject pendingUploads;

    public static JSONObject getPendingUploads() {
        if (pendingUploads == null) {
            String value = Prefs.getString("PENDING_UPLOAD_FILES");
            if (TextUtils.isEmpty(value)) {
                pendingUploads = new JSONObject();
            } else {
                try {
                    pendingUploads = new JSONObject(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return pendingUploads;
    }

    private static void savePendingUploads() {
        Prefs.putString("PENDING_UPLOAD_FILES", pendingUploads.toString());
    }

    public static void addPendingUpload(String fileKey, String albumId) {
        getPendingUploads();
        // A null album id becomes an empty string, since a null value would remove the key from the
        // JSON object instead of storing it.
        albumId = albumId == null ? "" : albumId;
        try {
            pendingUploads.put(fileKey, albumId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        savePendingUploads();
    }

    public static void removePendingUpload(String fileKey) {
        getPendingUploads();
        // Removing a key that is not pending changes nothing, but the map is still saved.
        pendingUploads.remove(fileKey);
        savePendingUploads();
    }
}
