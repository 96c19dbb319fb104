/*
 * Provides three lazily created shared albums with the ids MAIN, VIDEO and NOTE, and derives each
 * album's title, icon and background color by matching its id against those three values. Each
 * static getter creates its instance on the first call and caches it. getAllAlbums builds its list
 * once from those same getters, so the list and the single getters return identical objects. An id
 * outside the three gets a null title, icon 0 and a white background.
 */
package me.ralsarel.cloud;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import me.ralsarel.R;

public class AlbumType implements Album {

    private static AlbumType mainAlbum;
    private static AlbumType videoAlbum;
    private static AlbumType noteAlbum;

    /**
     * Built once and then returned as the same list object on every call.
     */
    private static ArrayList<AlbumType> allAlbums;

    private String albumId;

    public static AlbumType getMainAlbum() {
        if (mainAlbum == null) {
            mainAlbum = new AlbumType();
            mainAlbum.setAlbumId("MAIN");
        }
        return mainAlbum;
    }

    public static AlbumType getVideoAlbum() {
        if (videoAlbum == null) {
            videoAlbum = new AlbumType();
            videoAlbum.setAlbumId("VIDEO");
        }
        return videoAlbum;
    }

    public static AlbumType getNoteAlbum() {
        if (noteAlbum == null) {
            noteAlbum = new AlbumType();
            noteAlbum.setAlbumId("NOTE");
        }
        return noteAlbum;
    }

    public static ArrayList<AlbumType> getAllAlbums() {
        if (allAlbums == null) {
            allAlbums = new ArrayList<>();
            allAlbums.add(getMainAlbum());
            allAlbums.add(getVideoAlbum());
            allAlbums.add(getNoteAlbum());
        }
        return allAlbums;
    }

    @Override
    public String getTitle() {
        if ("MAIN".equals(albumId)) {
            return "Main Album";
        } else if ("VIDEO".equals(albumId)) {
            return "Videos";
        } else if ("NOTE".equals(albumId)) {
            return "Notes";
        }
        return null;
    }

    @Override
    public int getIconRes() {
        if ("MAIN".equals(albumId)) {
            return R.drawable.ic_image_crop_original_white_24dp;
        } else if ("VIDEO".equals(albumId)) {
            return R.drawable.ic_movie_creation_white_24dp;
        } else if ("NOTE".equals(albumId)) {
            return R.drawable.ic_library_books_white_24dp;
        }
        return 0;
    }

    @Override
    public String getId() {
        return albumId;
    }

    public String getAlbumKey() {
        return albumId;
    }

    @Override
    public Drawable getBackground() {
        // The white default is still a parsable color, so any unmatched id yields a valid
        // drawable.
        String color = "#fff";
        if ("MAIN".equals(albumId)) {
            color = "#b1e291";
        } else if ("VIDEO".equals(albumId)) {
            color = "#bbb5ea";
        } else if ("NOTE".equals(albumId)) {
            color = "#9ad5e2";
        }
        return new ColorDrawable(Color.parseColor(color));
    }

    /**
     * The albums are shared instances, so changing one's id changes its title, icon and background
     * for every holder.
     */
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
}
