/*
 * Parcelable request passed to InputActivity to describe the field it shows. The constructor sets
 * every field once, and after that they are only read. The Parcel constructor reads the values
 * back in the order writeToParcel writes them and feeds them into the main constructor.
 */
package com.dorrerio.very.pet.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What InputActivity asks for: title, prefilled text, hint, length limit (0 = none), shown lines
 * and the EditText input type.
 */
public class InputEntity implements Parcelable {
    private int maxLength;
    private int showLines;
    private String title;
    private String text;
    private String hint;
    /**
     * Holds Android InputType flags as an int, parcelled unchanged.
     */
    private int inputType;

    public InputEntity(int maxLength, int showLines, String title, String text, String hint, int inputType) {
        this.maxLength = maxLength;
        this.showLines = showLines;
        this.title = title;
        this.text = text;
        this.hint = hint;
        this.inputType = inputType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getShowLines() {
        return showLines;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public int getInputType() {
        return inputType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor: int, int, string,
        // string, string, int.
        dest.writeInt(maxLength);
        dest.writeInt(showLines);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(hint);
        dest.writeInt(inputType);
    }

    protected InputEntity(Parcel in) {
        // Java evaluates arguments left to right, so the reads follow the write order. Reordering
        // either side would mix up fields, for example swapping title and text.
        this(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt());
    }

    public static final Creator<InputEntity> CREATOR = new Creator<InputEntity>() {
        @Override
        public InputEntity createFromParcel(Parcel source) {
            return new InputEntity(source);
        }

        @Override
        public InputEntity[] newArray(int size) {
            return new InputEntity[size];
        }
    };
}
