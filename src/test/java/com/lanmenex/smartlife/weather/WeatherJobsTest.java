/*
 * Checks that the home's weather strip opens a detail screen showing the same place and
 * temperature. The test signs in, creates a house, grants location permissions, opens the home
 * screen, then feeds a GPS fix through Robolectric's LocationManager shadow and waits for a
 * temperature. Two @After methods close the screens and reset the location client, which would
 * otherwise keep its place across tests.
 */
package com.lanmenex.smartlife.weather;

import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.family.HomeDriver.text;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.common.service.LocationClient;
import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The weather detail, opened from the home's weather strip.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    /**
     * Used to grant permissions on the Application and to reach the location service.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /** The place found stays with the JVM-wide location client; the next home starts unlocated. */
    @After
    public void forgetThePlace() throws ReflectiveOperationException {
        // The field is reached by name, so renaming it in LocationClient makes this throw
        // NoSuchFieldException after each test.
        Field instance = LocationClient.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Nulls the static instance so the next test creates a new client with no remembered
        // place.
        instance.set(null, null);
    }

    @Test
    public void weatherStripOpensTheDetailOfTheLocatedPlace() {
        Intent intent = signIn("13900003101");
        house("Weather Detail Home");
        // Permissions are granted before the home opens, so location is allowed when the home
        // starts asking for it.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = open(intent, MainActivity.class);
        View home = main.getWindow().getDecorView();
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.23);
        shanghai.setLongitude(121.47);
        // The fix is fed only after the home is open, so it arrives while the home is waiting for
        // a location.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(shanghai);
        // A reading ending in ℃ shows that the weather for the fix has loaded.
        until(() -> text(home, R.id.weather_info).endsWith("℃"));

        click(main, R.id.city_box);
        WeatherDetialActivity detail = open(nextStarted(), WeatherDetialActivity.class);
        // The detail screen loads its own data, so the test waits for a temperature before
        // comparing.
        until(() -> !text(detail.getWindow().getDecorView(), R.id.weather_temp).isEmpty());
        View screen = detail.getWindow().getDecorView();
        assertEquals(text(home, R.id.city_info), text(screen, R.id.weather_locate));
        assertEquals(text(home, R.id.weather_info), text(screen, R.id.weather_temp));
        // Checks the units on the humidity and wind rows, not their values.
        assertTrue(((CommonListItemView) detail.findViewById(R.id.hum)).getDetailText().endsWith("%"));
        assertTrue(((CommonListItemView) detail.findViewById(R.id.ui_wind_speed)).getDetailText().endsWith("km/h"));
    }
}
