package parcelio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes a safe-parcelable object field by field, through play-services-basement's SafeParcelWriter.
 */
public final class ParcelWriter {

    /** The object header; SafeParcelWriter gives every object header the id 20293. */
    public static int beginObjectHeader(Parcel parcel, int headerId) {
        // The returned position must be passed to finishObjectHeader once the fields are written.
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void finishObjectHeader(Parcel parcel, int header) {
        // Fills in the object's total length. Call it once, after the last field.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public static void writeInt(Parcel parcel, int fieldId, int value) {
        // Each field id must be unique within the object.
        SafeParcelWriter.writeInt(parcel, fieldId, value);
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
        SafeParcelWriter.writeLong(parcel, fieldId, value);
    }

    /** A null string is left out. */
    public static void writeString(Parcel parcel, int fieldId, String value) {
        SafeParcelWriter.writeString(parcel, fieldId, value, false);
    }
}
