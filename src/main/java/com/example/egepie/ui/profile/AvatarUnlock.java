/*
 * Holds one avatar choice: its name, drawable resource id, points needed to unlock it, and whether
 * it is unlocked.
 */
package com.example.egepie.ui.profile;

public class AvatarUnlock {
    public int drawableId;
    public String name;
    public int requiredPoints;
    public boolean unlocked;

    public AvatarUnlock(String name, int drawableId, int requiredPoints, boolean unlocked) {
        this.drawableId = drawableId;
        this.name = name;
        this.requiredPoints = requiredPoints;
        this.unlocked = unlocked;
    }
}
