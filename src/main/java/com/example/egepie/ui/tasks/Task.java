/*
 * Data record for one task with public mutable fields; being Serializable lets it travel in a
 * Bundle under the key "task", as the task screens pass it.
 */
package com.example.egepie.ui.tasks;

import java.io.Serializable;

public class Task implements Serializable {
    public int id;
    public String topic;
    public String title;
    public String description;
    public String correct_answer;
    public int difficulty;
    public int points;
    public String input_example;
    public String output_example;
    public boolean is_active;
    public boolean with_file;
    public String file_link;
    /**
     * Set to true by the list adapter when the task is opened; it is not read back in these
     * screens.
     */
    public boolean is_started;

}
