/*
 * Rebuilds an ErrorParcel by reading tagged fields up to the object's end position. Each field id
 * is matched to one constructor argument.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ErrorParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field absent from the parcel keeps its default here: a null message, or a zero code,
        // sub-code or timestamp.
        String message = null;
        long timestamp = 0;
        int code = 0;
        int subCode = 0;
        // Fields may arrive in any order. Unknown ids are skipped, so a parcel carrying extra
        // fields still reads. A repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            timestamp = SafeParcelReader.readLong(parcel, header);
                        }
                    } else {
                        message = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    subCode = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                code = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Reading must stop exactly at the end position that validateObjectHeader returned.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ErrorParcel(code, subCode, timestamp, message);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ErrorParcel[size];
    }
}
