/*
 * Drives the home-management screens end to end under Robolectric, against the cloud that
 * HomeDriver fills through the SDK. Each test signs in with its own account, seeds houses, devices
 * or members directly in the cloud, then walks the screens: the "me" tab, home management, a
 * house's settings, and the invite or member-detail screens. After each step it checks the result
 * on the screens and, in the last test, in the cloud. Screens load asynchronously, so checks on
 * lists and names go through until(), which re-runs the check while the main looper idles.
 * closeScreens runs after every test to close what the test opened.
 */
package com.lanmenex.smartlife.family;

import static com.lanmenex.smartlife.family.HomeDriver.bindPlug;
import static com.lanmenex.smartlife.family.HomeDriver.call;
import static com.lanmenex.smartlife.family.HomeDriver.confirm;
import static com.lanmenex.smartlife.family.HomeDriver.edit;
import static com.lanmenex.smartlife.family.HomeDriver.find;
import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.rooms;
import static com.lanmenex.smartlife.family.HomeDriver.row;
import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.family.HomeDriver.tap;
import static com.lanmenex.smartlife.family.HomeDriver.text;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.resume;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static com.lanmenex.smartlife.login.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.family.invited.InvitedMemberActivity;
import com.lanmenex.smartlife.family.manager.FamilyManagerActivity;
import com.lanmenex.smartlife.family.member.FamilyMemberDetailActivity;
import com.lanmenex.smartlife.family.news.FamilyNewActivity;
import com.lanmenex.smartlife.family.setting.FamilySettingActivity;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.family.WCloudRoomManager;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.share.WCloudShareManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Houses as the user manages them from the "me" tab: creating one, its settings, inviting a member.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyManageJobsTest {
    /**
     * Runs after each test, whether it passed or failed, so screens from one test are closed
     * before the next test starts.
     */
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    /**
     * Used to read string resources, so that toasts and labels are compared with the app's own
     * texts.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Reads the house name from the home tab's header; it is "" while the account has no house.
     */
    private static String familyName(MainActivity main) {
        return text(main.getWindow().getDecorView(), R.id.family_name);
    }

    /** From the main screen, "me" tab, home management. */
    private static FamilyManagerActivity manager(MainActivity main) {
        // The "me" tab has to be selected first, because the home-management entry is reached from
        // it.
        click(main, R.id.main_tab_mine);
        click(main, R.id.user_family_manager);
        return open(nextStarted(), FamilyManagerActivity.class);
    }

    /** The settings of the user's house "name", from home management. */
    private static FamilySettingActivity settings(MainActivity main, String name) {
        FamilyManagerActivity manager = manager(main);
        // The manager's list fills in asynchronously, so the test waits for the row before row()
        // looks it up, because row() fails at once when the text is not shown.
        until(() -> find(manager, name) != null);
        row(manager, name).performClick();
        return open(nextStarted(), FamilySettingActivity.class);
    }

    @Test
    public void aNewAccountCreatesItsFirstHomeWhichTheHomeTabThenShows() {
        MainActivity main = open(signIn("13900002501"), MainActivity.class);
        // A freshly registered account starts with no house.
        assertEquals("", familyName(main));

        FamilyManagerActivity manager = manager(main);
        click(manager, R.id.btn_create);
        FamilyNewActivity create = open(nextStarted(), FamilyNewActivity.class);
        // Saving with the name left empty is refused: the hint toast shows and the create screen
        // stays open.
        tap(create, context.getString(R.string.family_save));
        assertEquals(context.getString(R.string.family_name_input_hint), toast());
        assertFalse(create.isFinishing());
        type(create, R.id.family_new_name, "Sea View");
        tap(create, context.getString(R.string.family_save));
        assertTrue(create.isFinishing());
        // The manager screen stays open underneath and its list picks up the new house.
        until(() -> find(manager, "Sea View") != null);

        // The home tab then shows the new house as the current one.
        click(main, R.id.main_tab_home);
        until(() -> "Sea View".equals(familyName(main)));
    }

    @Test
    public void renamingTheHouseInItsSettingsRenamesTheHome() {
        // The house is made in the cloud after signing in but before the main screen opens, so the
        // screen shows it on its first load.
        Intent intent = signIn("13900002601");
        house("Old Name");
        MainActivity main = open(intent, MainActivity.class);
        until(() -> "Old Name".equals(familyName(main)));

        FamilySettingActivity settings = settings(main, "Old Name");
        CommonListItemView name = settings.findViewById(R.id.family_setting_name);
        // The settings row's detail text is filled asynchronously, so the test waits for it.
        until(() -> "Old Name".equals(name.getDetailText()));
        name.performClick();
        // An empty name is rejected with the hint toast. The row is clicked again because edit()
        // needs an edit dialog showing before it can type.
        edit(settings, "");
        assertEquals(context.getString(R.string.family_name_input_hint), toast());
        name.performClick();
        edit(settings, "New Name");
        // The new name appears in the settings row, and then on the home tab.
        until(() -> "New Name".equals(name.getDetailText()));

        click(main, R.id.main_tab_home);
        until(() -> "New Name".equals(familyName(main)));
    }

    @Test
    public void deletingTheShownHouseShowsAnotherOfTheUsersHousesThenNone() {
        Intent intent = signIn("13900002651");
        // Each house gets a plug in its first room, so the test can tell from the device cards
        // which house is shown.
        int first = house("First Home");
        bindPlug(first, rooms(first).get(0).getId(), "plug-2651", "Desk Lamp");
        int second = house("Second Home");
        bindPlug(second, rooms(second).get(0).getId(), "plug-2652", "Fan");
        MainActivity main = open(intent, MainActivity.class);
        // The first house created is the one shown when the main screen opens.
        until(() -> "First Home".equals(familyName(main)) && find(main, "Desk Lamp") != null);

        // Deleting the shown house makes the home fall back to the remaining house, and the
        // deleted house's device card goes away.
        delete(settings(main, "First Home"));
        click(main, R.id.main_tab_home);
        until(() -> "Second Home".equals(familyName(main)) && find(main, "Fan") != null);
        assertNull(find(main, "Desk Lamp"));

        delete(settings(main, "Second Home"));
        click(main, R.id.main_tab_home);
        // Once both houses are deleted, the header is empty and no device card is left.
        until(() -> "".equals(familyName(main)) && find(main, "Fan") == null);

        // Creating a house from this empty state works again, and the home then shows the new
        // house.
        click(manager(main), R.id.btn_create);
        FamilyNewActivity create = open(nextStarted(), FamilyNewActivity.class);
        type(create, R.id.family_new_name, "Third Home");
        tap(create, context.getString(R.string.family_save));
        click(main, R.id.main_tab_home);
        until(() -> "Third Home".equals(familyName(main)));
    }

    /**
     * The delete row opens a message dialog. Settings only finishes once that dialog is confirmed,
     * so the helper waits for it to finish.
     */
    private static void delete(FamilySettingActivity settings) {
        click(settings, R.id.family_setting_delete);
        confirm(settings);
        until(settings::isFinishing);
    }

    @Test
    public void anInvitedAccountBecomesAMemberOfTheHouse() {
        // The account to invite is registered first. signIn then registers and logs in the owner,
        // so the owner is the one signed in.
        register(startAtLogin(), "13900002702", "abc123");
        Intent intent = signIn("13900002701");
        house("Shared Home");
        MainActivity main = open(intent, MainActivity.class);
        FamilySettingActivity settings = settings(main, "Shared Home");
        // The owner is listed among the house's members by account.
        until(() -> find(settings, "13900002701") != null);

        click(settings, R.id.family_setting_invite);
        InvitedMemberActivity invite = open(nextStarted(), InvitedMemberActivity.class);
        // An empty account gives the account hint toast.
        tap(invite, context.getString(R.string.family_invite));
        assertEquals(context.getString(R.string.family_member_account_hint), toast());
        // This account is not registered in this test, so the invite is not sent and the screen
        // stays open.
        type(invite, R.id.edit, "13900002799");
        tap(invite, context.getString(R.string.family_invite));
        assertFalse(invite.isFinishing());
        type(invite, R.id.edit, "13900002702");
        tap(invite, context.getString(R.string.family_invite));
        // A registered account is invited: the success toast shows and the invite screen closes.
        assertEquals(context.getString(R.string.family_invite_success), toast());
        assertTrue(invite.isFinishing());

        // Brings the settings screen back. The list must then hold the new member alongside the
        // owner.
        resume(settings);
        until(() -> find(settings, "13900002702") != null);
        assertNotNull(find(settings, "13900002701"));
    }

    @Test
    public void theOwnerRenamesAndRemovesAMemberFromItsDetail() {
        register(startAtLogin(), "13900002752", "abc123");
        Intent intent = signIn("13900002751");
        int houseId = house("Member Home");
        // The member is shared into the house through the SDK. call() returns only after the cloud
        // is idle, so the member exists before the screens open.
        call((WCloudHttpCallback<Object> cb) -> new WCloudShareManager().shareHouse(houseId, "13900002752", cb));
        MainActivity main = open(intent, MainActivity.class);
        FamilySettingActivity settings = settings(main, "Member Home");
        until(() -> find(settings, "13900002752") != null);

        row(settings, "13900002752").performClick();
        FamilyMemberDetailActivity member = open(nextStarted(), FamilyMemberDetailActivity.class);
        // The detail screen shows the member's account.
        assertEquals("13900002752", ((CommonListItemView) member.findViewById(R.id.family_member_account)).getDetailText());
        CommonListItemView nickName = member.findViewById(R.id.family_member_nickname);
        nickName.performClick();
        // An empty nickname is refused with its hint toast.
        edit(member, "");
        assertEquals(context.getString(R.string.family_member_nickname_hint), toast());
        nickName.performClick();
        edit(member, "Grandma");
        // The new nickname shows both on the detail screen and in the settings list, which still
        // sits beneath it.
        until(() -> "Grandma".equals(nickName.getDetailText()) && find(settings, "Grandma") != null);

        click(member, R.id.family_member_remove);
        confirm(member);
        until(member::isFinishing);
        resume(settings);
        // After removal, the member's row is gone while the owner's row remains.
        until(() -> find(settings, "Grandma") == null);
        assertNotNull(find(settings, "13900002751"));
        // The cloud agrees: the house has one member left, the owner.
        assertEquals(1, call((WCloudHttpCallback<WCloudRoomInfoList> cb) ->
                WCloudRoomManager.initialize().fetchHouseRoomListAndDeives("" + houseId, cb)).getHouseMember().size());
    }
}
