package com.zalrino.english.youxue.xyworkbook.entity;

/**
 * Item node of the workbook tree: a numbered title such as "1. Hello" and the path of its sound,
 * relative to the module's ResPath.
 */
public class XyworkbookETertiary {
    private String Title;
    private String Sound;
    /**
     * True while this item is the one playing; set and cleared by the item adapters.
     */
    public boolean isplay = false;

    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }
    public String getSound() {
        return Sound;
    }
    public void setSound(String sound) {
        Sound = sound;
    }
    @Override
    public String toString() {
        return "ETertiary [Title=" + Title + ", Sound=" + Sound + "]";
    }
}
