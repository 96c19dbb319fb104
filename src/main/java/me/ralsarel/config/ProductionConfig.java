/*
 * Concrete AppConfig that returns fixed values. The two credential getters return constant
 * strings, the package name is the production one, and storage points at a fixed bucket in region
 * US_WEST_1.
 */
package me.ralsarel.config;

import com.amazonaws.regions.Regions;

public class ProductionConfig extends AppConfig {
    @Override
    public String getAccessKey() {
        return "YOUR_ACCESS_KEY";
    }

    @Override
    public String getSecretKey() {
        return "YOUR_SECRET_KEY";
    }

    @Override
    public String getPackageName() {
        return "me.ralsarel.production";
    }

    @Override
    public Regions getRegion() {
        return Regions.US_WEST_1;
    }

    @Override
    public String getBucketName() {
        return "ralsarel-vault";
    }
}
