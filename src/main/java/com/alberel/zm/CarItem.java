/*
 * Mutable row model: shown title, config key written on OK, and initial seek value.
 */
package com.alberel.zm;

public class CarItem {
    public String title;
    public String key;
    public int progress;

    public CarItem(String title, String key, int progress) {
        this.title = title;
        this.key = key;
        this.progress = progress;
    }
}
