/*
 * Stand-in for ML Kit's translate engine (not served), a reference-counted resource.
 */
package com.google.mlkit.nl.translate.internal;

public class TranslateJni extends com.google.mlkit.common.sdkinternal.RefCountedResource {
}
