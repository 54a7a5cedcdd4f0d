/*
 * Message record that moves between screens as a Parcelable and feeds the notice marquee. unread
 * is the only field that can change after parsing or unparcelling. writeToParcel and the Parcel
 * constructor must keep the same field order and types.
 */
package com.dorrerio.very.pet.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.dorrerio.very.pet.uis.widgets.marquee.MarqueeListTextView;

/**
 * A message or notice. type is "SHOP", "WITHDRAW" or a system message; the notice marquee shows
 * its title.
 */
public class MessageEntity implements Parcelable, MarqueeListTextView.MarqueeContentInterface {
    private long messageId;
    private String title;
    private String content;
    private long time;
    private String type;
    private boolean unread;

    public long getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    @NonNull
    @Override
    public String getMarqueeContent() {
        // A null title becomes an empty string to keep the @NonNull promise.
        return title == null ? "" : title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(time);
        dest.writeString(type);
        // unread travels as a byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        dest.writeByte(unread ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in write order: long, string, string, long, string, byte. Changing either side alone
     * misreads every field after the change.
     */
    protected MessageEntity(Parcel in) {
        messageId = in.readLong();
        title = in.readString();
        content = in.readString();
        time = in.readLong();
        type = in.readString();
        unread = in.readByte() != 0;
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel source) {
            return new MessageEntity(source);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };
}
