/*
 * Serializable description of one styled text run or prop background: color, size, style, text and
 * a mode selector, all strings.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;

public class TextBuilder implements Serializable {
    // 文字颜色/道具背景颜色
    private String color;
    // 文字大小
    private String size;
    // 文字样式
    private String style;
    // 文字内容
    private String text;
    // 0设置文字属性 1添加道具背景
    private String textOrBg;

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public String getTextOrBg() {
        return textOrBg;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Any string is stored as given; since color serves both modes, readers should check this
     * selector before using color.
     */
    public void setTextOrBg(String textOrBg) {
        this.textOrBg = textOrBg;
    }

}
