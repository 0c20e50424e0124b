/*
 * Holds one chat message's kind, body, time and sender as text; the type code tells whether the
 * body is text or an image and which side sent it.
 */
package com.pritato.Models;

/**
 * One chat message. type is "1" sent text, "2" sent image, "3" received text, "4" received image.
 */
public class Message {
    String type;
    String content;
    String timestamp;
    String username;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUsername() {
        return username;
    }
}
