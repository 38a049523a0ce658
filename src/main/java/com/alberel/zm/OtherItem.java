/*
 * Plain mutable model for one adapter row: type chooses the header or item layout, typeItem
 * chooses which widgets an item shows, and the remaining fields carry state for that kind.
 */
package com.alberel.zm;

public class OtherItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM   = 1;

    public static final String TYPE_SEEKBAR = "seekbar";
    public static final String TYPE_SWITCH  = "switch";
    public static final String TYPE_EDIT    = "edit";
    public static final String TYPE_IMAGE_PICKER = "image_picker";
    public static final String TYPE_IMAGE_ONLY   = "image_only";

    public int type;
    public String title;
    public String key;

    public String typeItem;

    public boolean isOn;

    public int baseVal;
    public int max;
    public int progress;

    public String id;
    public String skinType;
    public String displayName;

    /**
     * Header rows carry only a title.
     */
    public OtherItem(String title) {
        this.type = TYPE_HEADER;
        this.title = title;
    }

    /**
     * Item rows start with defaults: switch off, zero range and progress, null strings.
     */
    public OtherItem(String title, String typeItem) {
        this.type = TYPE_ITEM;
        this.title = title;
        this.typeItem = typeItem;
    }
}
