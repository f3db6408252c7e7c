package com.talrinex.model;

import android.content.pm.PackageInfo;

public class AppOpenData {

    /**
     * Collects device, app, network, time and location details in public fields that callers may
     * set directly or through accessors, both touching the same state. Every string field starts
     * as an empty string, so reading one before it is set gives "" rather than null. The package
     * info field is the only one with no initializer. Nothing is gathered or checked here; callers
     * fill the values in.
     */
    public String androidId = "";
    public String mDeviceId = "";
    public String mBrand = "";
    public String mModel = "";
    public String mDeviceType = "";
    public String mOsVersion = "";
    /**
     * The one field without a default, so it stays null until setmPackageInfo runs and readers
     * must allow for that.
     */
    public PackageInfo mPackageInfo;

    public String currentAppVersion = "";
    public String mInterNetConnection = "";
    public String mCurrentDateTime = "";
    /**
     * Coordinates are kept as text, so they are not parsed or range-checked.
     */
    public String mLatitude = "";
    public String mLongitude = "";

    /**
     * Sets nothing itself; the field initializers above supply the starting values.
     */
    public AppOpenData() {
    }

    /**
     * Returns the stored reference, so changes made through it show in this object.
     */
    public PackageInfo getmPackageInfo() {
        return mPackageInfo;
    }

    public void setmPackageInfo(PackageInfo mPackageInfo) {
        this.mPackageInfo = mPackageInfo;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getmBrand() {
        return mBrand;
    }

    public void setmBrand(String mBrand) {
        this.mBrand = mBrand;
    }

    public String getmCurrentDateTime() {
        return mCurrentDateTime;
    }

    public void setmCurrentDateTime(String mCurrentDateTime) {
        this.mCurrentDateTime = mCurrentDateTime;
    }

    public String getCurrentAppVersion() {
        return currentAppVersion;
    }

    public void setCurrentAppVersion(String currentAppVersion) {
        this.currentAppVersion = currentAppVersion;
    }

    public String getmDeviceId() {
        return mDeviceId;
    }

    public void setmDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public String getmDeviceType() {
        return mDeviceType;
    }

    public void setmDeviceType(String mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public String getmInterNetConnection() {
        return mInterNetConnection;
    }

    public void setmInterNetConnection(String mInterNetConnection) {
        this.mInterNetConnection = mInterNetConnection;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getmModel() {
        return mModel;
    }

    public void setmModel(String mModel) {
        this.mModel = mModel;
    }

    public String getmOsVersion() {
        return mOsVersion;
    }

    public void setmOsVersion(String mOsVersion) {
        this.mOsVersion = mOsVersion;
    }
}
