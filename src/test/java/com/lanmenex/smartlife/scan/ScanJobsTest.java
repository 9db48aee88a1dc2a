/*
 * Runs the full app under Robolectric with native graphics, so real QR bitmaps are drawn and
 * decoded. The first test renders one member's own code screen, saves it as PNG under a content
 * URI and feeds it to the scan screen as another member's album pick; the shared house then lists
 * that member. The second test feeds codes the app does not accept and checks for the invalid-code
 * toast with the screen still open. AlbumPicture replaces MediaStore's getBitmap so the picked
 * picture's bytes are read.
 */
package com.lanmenex.smartlife.scan;

import static com.lanmenex.smartlife.family.HomeDriver.call;
import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.utils.QrCodeUtils;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.family.WCloudRoomManager;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.user.qrcode.UserQrCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The scan screen from the "me" tab: a picture of a member's "my QR code", picked from the album,
 * adds that member to the current house.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScanJobsTest.AlbumPicture.class)
public class ScanJobsTest {
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    /** Reads the picked picture as Android does; Robolectric's own answer is a blank 100x100 bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class AlbumPicture {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void scanningAMembersQrCodeFromTheAlbumSharesTheHouseWithThem() {
        LoginActivity login = startAtLogin();
        // The member to be added registers first; the house owner registers next and is the one
        // logged in.
        register(login, "13900003002", "abc123");
        register(login, "13900003001", "abc123");
        Intent intent = logIn(login, "13900003001", "abc123");
        int houseId = house("Scan Home");
        MainActivity main = open(intent, MainActivity.class);
        // Waits until the home header shows the new house, so it is the current house the share
        // goes to.
        until(() -> "Scan Home".equals(text(main, R.id.family_name)));

        // the member's "my QR code" screen, saved as a picture in the album
        ARouter.getInstance().build("/user/qr_code").withString("accountName", "13900003002").navigation();
        // The route opens the member's QR screen, and the drawable of its ImageView is the code
        // bitmap; PNG is lossless, so the decoder sees it unchanged.
        ImageView code = open(nextStarted(), UserQrCodeActivity.class).findViewById(R.id.qt_code_img);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ((BitmapDrawable) code.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/3001");
        // Registers the PNG bytes under a media URI, so opening that URI through the app's
        // resolver yields them.
        shadowOf(context.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));

        click(main, R.id.main_tab_mine);
        click(main, R.id.user_iv_scan);
        ScanMainActivity scan = open(nextStarted(), ScanMainActivity.class);
        click(scan, R.id.ll_open_album);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album button must start a pick intent; its result is then delivered with the
        // picture's URI as the chosen item.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The scan screen finishes once the share has been handled, so waiting for that covers the
        // cloud round trip.
        until(scan::isFinishing);

        assertEquals(context.getString(R.string.user_scan_share_success), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The house's members are read back from the cloud to show that the member really joined.
        WCloudRoomInfoList house = call((WCloudHttpCallback<WCloudRoomInfoList> cb) ->
                WCloudRoomManager.initialize().fetchHouseRoomListAndDeives("" + houseId, cb));
        assertTrue(house.getHouseMember().stream().anyMatch(m -> "13900003002".equals(m.getUsername())));
    }

    @Test
    public void aCodeTheAppDidNotMakeShowsThatNoValidCodeWasFound() {
        // the "me" tab opens the scan screen with this intent
        ScanMainActivity scan = open(new Intent(context, ScanMainActivity.class), ScanMainActivity.class);
        // a web address, then a house-share code cut short of its "##" end
        String[] codes = {"https://example.com/", "WCloud_ShareHouse:13900003101"};
        // Each code is drawn as a 300-pixel QR, registered under its own URI ending in the loop
        // index, and picked in turn on the same open screen.
        for (int i = 0; i < codes.length; i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            QrCodeUtils.create(codes[i], 300).compress(Bitmap.CompressFormat.PNG, 100, png);
            Uri picture = Uri.parse("content://media/external/images/media/310" + i);
            shadowOf(context.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
            // Clears the recorded toast first, so the wait below sees only this round's toast.
            ShadowToast.reset();
            click(scan, R.id.ll_open_album);
            shadowOf(scan).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(picture));
            until(() -> toast() != null);
            assertEquals(context.getString(R.string.scan_invalidate_message), toast());
            // An invalid code leaves the screen open for another try.
            assertFalse(scan.isFinishing());
        }
    }
}
