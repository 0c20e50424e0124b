/*
 * A read-only pair of strings; the description holds HTML, so it needs rendering rather than plain
 * display.
 */
package com.pritato.Models;

/**
 * The how-to-play text (HTML) and its video link.
 */
public class ReferDetailModel {
    String playdescription;
    String youtubelink;

    public String getPlaydescription() {
        return playdescription;
    }

    public String getYoutubelink() {
        return youtubelink;
    }
}
