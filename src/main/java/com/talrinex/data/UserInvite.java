/*
 * Mutable record of one invited contact: a name, an email, a phone number and an image reference,
 * keyed by the int uid. The empty constructor leaves uid at 0 and every string null. Each setter
 * stores its value unchecked, so an empty or malformed email or number is kept as it is.
 */
package com.talrinex.data;

public class UserInvite {
    private int uid;
    private String userName;
    private String email;
    private String phoneNumber;
    private String image;

    public UserInvite() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
