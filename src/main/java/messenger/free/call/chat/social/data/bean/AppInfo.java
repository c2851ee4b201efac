/*
 * Holds one app shortcut as a greenDAO entity. The same object can be passed between Android
 * components as a Parcelable and sorted through Comparable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. A marker byte is written before the id so
 * a null id survives the round trip.
 */
package messenger.free.call.chat.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored app shortcut: package name, last launch time, launch count and a type flag (0 for a
 * plain app). Sorted by launch count, most used first, then by the most recent launch.
 */
@Entity
public class AppInfo implements Parcelable, Comparable<AppInfo> {
    @Id(autoincrement = true)
    private Long id;
    private String pkgName;
    private long lastTime;
    private int count;
    private int type;

    public AppInfo(Long id, String pkgName, long lastTime, int count, int type) {
        this.id = id;
        this.pkgName = pkgName;
        this.lastTime = lastTime;
        this.count = count;
        this.type = type;
    }

    public AppInfo() {
    }

    protected AppInfo(Parcel in) {
        // A marker of 0 means the id was null and no long follows. Any other value means the long
        // id comes next.
        id = in.readByte() == 0 ? null : in.readLong();
        pkgName = in.readString();
        lastTime = in.readLong();
        count = in.readInt();
        type = in.readInt();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(AppInfo other) {
        if (count != other.count) {
            // Higher counts sort first. For example, count 5 against another item's 2 returns -1,
            // so this item comes before it.
            return other.count > count ? 1 : -1;
        }
        // On equal counts the later lastTime comes first, and equal times give 0. Plain
        // comparisons are used instead of subtraction, so large long timestamps cannot overflow an
        // int result.
        return other.lastTime > lastTime ? 1 : (other.lastTime == lastTime ? 0 : -1);
    }

    @Override
    public String toString() {
        return "AppInfo{id=" + id + ", pkgName=" + pkgName + ", lastTime=" + lastTime
                + ", count=" + count + ", type=" + type + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: same fields, same order, same types.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(pkgName);
        dest.writeLong(lastTime);
        dest.writeInt(count);
        dest.writeInt(type);
    }

    /**
     * Parcelable requires this to rebuild single AppInfo objects and arrays of them from a Parcel.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
