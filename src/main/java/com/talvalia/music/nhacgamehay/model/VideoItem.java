/*
 * Holds one video's numeric id, video id, title, image URL, duration, artist and rank. These
 * package-private fields are set only through its three constructors.
 */
package com.talvalia.music.nhacgamehay.model;

public class VideoItem {
    String videoId;
    String title;
    String imageUrl;
    String duration;
    String artist;
    int id;
    int rank;

    /**
     * Leaves duration null and id and rank at 0.
     */
    public VideoItem(String videoId, String title, String imageUrl, String artist) {
        this.videoId = videoId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.artist = artist;
    }

    public int getId() {
        return id;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * Leaves every string null and both numbers at 0.
     */
    public VideoItem() {
    }

    /**
     * Sets every field, and it is the only constructor that sets duration, id and rank.
     */
    public VideoItem(int id, String videoId, String title, String imageUrl, String duration, String artist, int rank) {
        this.videoId = videoId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.artist=artist;
        this.id = id;
        this.rank = rank;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDuration() {
        return duration;
    }
}
