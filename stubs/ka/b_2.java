/*
 * Stand-in for com.google.firebase.encoders.FieldDescriptor under the name the decompiled encoders
 * use (a shrunk copy of firebase-encoders). No member is called.
 */
package ka;

public final class b_2 {
}
