/*
 * Row model for WeaponAdapter: the one-argument constructor builds a header with only a title, and
 * the four-argument constructor builds a weapon row whose displayName starts out equal to its
 * title.
 */
package com.alberel.zm;

public class WeaponItem {
    public int type;

    public String title;
    public String id;
    public String key;
    public String skinType;
    // displayName 用于显示名称输入框，默认等于 title
    public String displayName;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_WEAPON = 1;

    public WeaponItem(String title) {
        this.type = TYPE_HEADER;
        this.title = title;
    }

    public WeaponItem(String title, String id, String key, String skinType) {
        this.type = TYPE_WEAPON;
        this.title = title;
        this.id = id;
        this.key = key;
        this.skinType = skinType;
        this.displayName = title;
    }
}
