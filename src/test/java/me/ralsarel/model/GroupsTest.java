package me.ralsarel.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ralsarel.mediafiles.ShareManager;

/** A group of two with a key for each member; leaving it takes the member out on the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private static String newUserWithKeys() throws Exception {
        AccountManager2Test.signUpAndLogIn(AccountManager2Test.freshEmail(), "group-secret");
        AccountManager2.generateKeys("group-secret");
        ParseUser.getCurrentUser().save();
        return ParseUser.getCurrentUser().getObjectId();
    }

    @Test
    public void groupKeyOpensForItsMemberAndLeavingTakesTheMemberOut() throws Exception {
        String friendId = newUserWithKeys();
        ParseUser.logOut();
        String myId = newUserWithKeys();
        ParseUser friend = ParseUser.getQuery().get(friendId);

        Group group = Group.create(null, Arrays.asList(friend, ParseUser.getCurrentUser()));
        byte[] groupKey = GroupKey.getSymKey(group);
        assertNotNull(groupKey);
        GroupKey.clearCache();
        List<Group> groups = GroupKey.getGroups(false);
        assertEquals(1, groups.size());
        assertArrayEquals(groupKey, GroupKey.getSymKey(groups.get(0)));

        ShareManager.leaveShare(groups.get(0));

        Group onServer = ParseQuery.getQuery(Group.class).get(group.getObjectId());
        assertEquals(1, onServer.getMembers().size());
        assertEquals(friendId, onServer.getMembers().get(0).getObjectId());
        assertEquals(0, GroupKey.getGroups(false).size());
    }
}
