/*
 * Represents one notification as received: an int id, message, title, type, status, metadata and
 * creation time, the last six as text. The empty constructor leaves id at 0 and the rest null, and
 * setters fill each field one at a time with no checks, so created_on keeps whatever format it is
 * given.
 */
package com.talrinex.data;

public class RemoteNotificationData {
    private int id;
    private String message;
    private String title;
    private String type;
    private String status;
    private String metadata;
    private String created_on;

    public RemoteNotificationData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is free text; any string replaces the old one.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }
}
