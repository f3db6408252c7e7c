/*
 * Plain mutable holder for one wheel segment. LuckyWheelView reads only the texts, icon and colour
 * when it draws, while id, type and value are carried along for whoever handles the reward.
 */
package com.talrinex.spinWheel;

/**
 * One segment of the LuckyWheelView: its texts, icon, colour and the reward it stands for.
 */
public class LuckyItem {

    /**
     * A null text is skipped when the wheel draws.
     */
    private String topText;
    private String secondaryText;
    /**
     * Drawable resource id; 0 means no icon, and the wheel then draws none.
     */
    private int icon;
    /**
     * Colour int handed to Paint.setColor to fill the segment.
     */
    private int color;
    private String id;
    private String type;
    private String value;

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
