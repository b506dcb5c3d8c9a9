/*
 * Plain data holder describing one published app release: download location, name, size, version
 * label, release notes and an integer version code, each kept in a field with a getter and setter.
 */
package com.yf.property.owner.ui.model;

/**
 * app版本信息类.
 */
public class VersionInfo {

    /**
     * app下载路径
     */
    private String apkurl;
    /**
     * app名称
     */
    private String apkname;
    /**
     * app大小
     */
    private String apksize;
    /**
     * app版本名称
     */
    private String apkversion;
    /**
     * 版本发布信息
     */
    private String apkremark;
    /**
     * app版本号
     */
    private int versionCode;

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getApkname() {
        return apkname;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    /**
     * Size is kept as text, so any unit or formatting comes from whoever sets it.
     */
    public String getApksize() {
        return apksize;
    }

    public void setApksize(String apksize) {
        this.apksize = apksize;
    }

    public String getApkversion() {
        return apkversion;
    }

    public void setApkversion(String apkversion) {
        this.apkversion = apkversion;
    }

    public String getApkremark() {
        return apkremark;
    }

    public void setApkremark(String apkremark) {
        this.apkremark = apkremark;
    }

    /**
     * Unlike the version label, the code is an int, so it can be compared numerically against
     * another release's code.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
