package compat;

import androidx.core.content.ContextCompat;

// The app's name for ContextCompat; its static helpers are inherited.
public class ContextHelper extends ContextCompat {
}
