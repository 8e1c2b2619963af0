/*
 * Plain holder for one promoted app: a title, a description, a thumbnail URL and a package name,
 * all set by the constructor and read through getters.
 */
package com.talvalia.music.nhacgamehay.listapp;

public  class AppItem {
    public String title;
    public String description;
    public String thumbnail;
    /**
     * ListAppActivity passes this value to openStore to build the store link.
     */
    public String packageName;

    public String getPackageName() {
        return packageName;
    }

    public AppItem(String title, String description, String thumbnail, String packageName) {
        this.title = title;
        this.description = description;
        this.thumbnail = thumbnail;
        this.packageName=packageName;
    }
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
