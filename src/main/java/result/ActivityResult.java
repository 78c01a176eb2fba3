/*
 * A Parcelable pair of an activity result code and an optional Intent. The parcel holds the code,
 * then a presence flag, then the Intent only when one is present. The Parcel constructor reads in
 * exactly that order, so it and writeToParcel must change together.
 */
package result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new Parcelable.Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(final Parcel in) {
            return new ActivityResult(in);
        }

        @Override
        public ActivityResult[] newArray(final int size) {
            return new ActivityResult[size];
        }
    };

    public final int resultCode;
    public final Intent data;

    public ActivityResult(final int resultCode, final Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityResult(final Parcel in) {
        this.resultCode = in.readInt();
        // A flag of 0 means no Intent follows. Any other value reads one through Intent.CREATOR.
        this.data = (in.readInt() == 0) ? null
                : Intent.CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.resultCode);
        // The flag is written even for a null Intent, so the reader always finds two ints before
        // any Intent data.
        dest.writeInt((this.data == null) ? 0 : 1);

        if (this.data != null) {
            this.data.writeToParcel(dest, flags);
        }
    }

    @Override
    public String toString() {
        // Known codes print by name, for example RESULT_OK (-1) as "RESULT_OK". Others, such as 5,
        // print as the number.
        return "ActivityResult{" +
                "resultCode=" + (this.resultCode == Activity.RESULT_OK ? "RESULT_OK"
                : this.resultCode == Activity.RESULT_CANCELED ? "RESULT_CANCELED" : this.resultCode) +
                ", data=" + this.data +
                '}';
    }
}
