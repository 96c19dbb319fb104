/*
 * Abstract source of storage settings: credentials, package name, region and bucket. Subclasses
 * supply the values, and context is read from App.getInstance() when an instance is built, so App
 * must exist first.
 */
package me.ralsarel.config;

import android.content.Context;

import com.amazonaws.regions.Regions;

import me.ralsarel.app.App;

public abstract class AppConfig {
    protected Context context = App.getInstance();
    public abstract String getAccessKey();
    public abstract String getSecretKey();
    public abstract String getPackageName();
    public abstract Regions getRegion();
    public abstract String getBucketName();
}
