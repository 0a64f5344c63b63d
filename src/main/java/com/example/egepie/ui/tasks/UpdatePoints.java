/*
 * Holds a points count in one public mutable field.
 */
package com.example.egepie.ui.tasks;

public class UpdatePoints {
    public int points;

    public UpdatePoints(int points) {
        this.points = points;
    }
}
