/*
 * Shows a chat's images full screen. It builds an image source over the loaded files, with both
 * bounds set to the screen's longest side and the group's symmetric key found from the groupId
 * extra.
 */
package me.ralsarel.activity.message;

import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.util.List;

import me.ralsarel.activity.show.image.ImageSource;
import me.ralsarel.activity.show.image.ShowImageActivity;
import me.ralsarel.util.Logger;
import me.ralsarel.util.ScreenUtil;
import me.ralsarel.model.Group;
import me.ralsarel.model.GroupKey;
import me.ixvalix.moreimages.provider.ImageProvider;

public class MessageImagesActivity extends ShowImageActivity {

    /**
     * A chat's images are the group's: the vault's buttons (export, move, delete) stay hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controls.setVisibility(View.GONE);
    }

    @Override
    protected ImageProvider createImageProvider() {
        List<File> files = loadFiles();
        // The loaded file list is logged before the source is built.
        Logger.logObject(files);
        int width = ScreenUtil.getLongestSide();
        // Both bounds use the longest side, so the decode size is the same in either orientation.
        int height = width;
        String groupId = getIntent().getStringExtra("groupId");
        Group group = Group.createWithoutData(Group.class, groupId);
        byte[] key = GroupKey.getSymKey(group);
        return new ImageSource(width, height, files, key);
    }
}
