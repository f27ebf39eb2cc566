// Stand-in for the UMP FormError.
package com.google.android.ump;

public class FormError {
}
