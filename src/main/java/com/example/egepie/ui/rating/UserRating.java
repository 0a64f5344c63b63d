/*
 * Serializable record of one rating entry, filled by the view model from server JSON and sent to
 * the details screen as an intent extra.
 */
package com.example.egepie.ui.rating;

import java.io.Serializable;

public class UserRating implements Serializable {
    public String username;
    public String firstName;
    public String lastName;
    public String school;
    public String userClass;
    public String clazz;
    public int points;
    public String avatarUrl;
    public String avatar_name;
    public transient boolean justChanged = false; // transient чтобы не сериализовалось
    public String createdAt; // дата регистрации

}
