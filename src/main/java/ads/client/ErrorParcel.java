/*
 * Immutable error record holding a code, sub-code, message and timestamp. It is written as a
 * safe-parcel object with field ids 1 to 4 and rebuilt by ErrorParcelCreator.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;
import safeparcel.SafeParcelBase;

public final class ErrorParcel extends SafeParcelBase {
    public static final Parcelable.Creator<ErrorParcel> CREATOR = new ErrorParcelCreator();

    public final long timestamp;

    public final int code;

    public final String message;

    public final int subCode;

    public ErrorParcel(int code, int subCode, long timestamp, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field ids 1 to 4 must match the ones ErrorParcelCreator reads. The header value
        // returned here is passed back to finishObjectHeader to close the object.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeInt(parcel, 2, this.subCode);
        ParcelWriter.writeString(parcel, 3, this.message);
        ParcelWriter.writeLong(parcel, 4, this.timestamp);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
