/*
 * Checks that ProductRepository lists only the writable features of product wplug01 as action
 * features, in the order power_switch, countdown.
 */
package com.lanmenex.smartlife.data.repository.product;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductRepositoryTest {

    @Test
    public void actionFeaturesAreTheProductsWritableProperties() {
        Application app = ApplicationProvider.getApplicationContext();
        List<String> names = new ArrayList<>();
        // The plug's read-only "cur_power" is a condition feature, never an action one.
        new ProductRepository(new ProductDataSourceImpl(app)).fetchProductActionFeatures("wplug01",
                state -> state.onSuccess(list -> {
                    for (WCloudDeviceFeatureInfo feature : list) {
                        names.add(feature.getProperty_name());
                    }
                }));
        // The list is read only after CloudStore is idle; the callback adds names only in
        // onSuccess, so a failed fetch leaves names empty and the comparison fails.
        CloudStore.get().awaitIdle();

        assertEquals(Arrays.asList("power_switch", "countdown"), names);
    }
}
