package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A Parcelable written field by field with a header (play-services-basement's AbstractSafeParcelable).
 */
public abstract class SafeParcelBase extends AbstractSafeParcelable {
}
