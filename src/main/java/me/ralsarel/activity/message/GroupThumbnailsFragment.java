/*
 * Shows a group's shared files as a thumbnail grid. It supplies the base grid fragment with the
 * collected file list, a per-group thumbnail directory under SHARES_THUMBNAILS and the group's
 * symmetric key. The group id is read from the "groupId" argument in onCreateView before
 * delegating to the base view creation, and every other hook builds on that id.
 */
package me.ralsarel.activity.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.List;

import me.ralsarel.activity.files.ThumbnailGridFragment;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Group;
import me.ralsarel.model.GroupKey;
import me.ralsarel.util.FileUtil;
import me.ralsarel.util.Logger;

public class GroupThumbnailsFragment extends ThumbnailGridFragment {

    private String groupId;

    @Override
    protected List<File> loadFiles() {

        // Emptied first so each load holds only the files collected now, not those from earlier
        // loads.
        files.clear();
        ShareManager.collectSharedFiles(groupId, files, null);

        return files;
    }

    @Override
    protected File getThumbnailDir() {
        final String thumbnailsDir =
                "SHARES_THUMBNAILS/" + groupId;
        return FileUtil.userDir(thumbnailsDir);
    }

    @Override
    protected byte[] getEncKey() {
        // Builds a group reference from the id alone, without fetched data, just to look up its
        // key.
        Group g = Group.createWithoutData(Group.class, groupId);
        return GroupKey.getSymKey(g);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Without arguments groupId stays null.
        if (arguments != null) {
            groupId = arguments.getString("groupId");
        }

        Logger.log("groupId " + groupId);
        // A group's files are only opened here, never selected.
        setSelectable(false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
