package com.google.android.material.internal

import styles.TintedAttributes
import widgets.WidgetConfig

// A widget's configuration with its styled attributes.
class StyledWidgetConfig(@JvmField val config: WidgetConfig, @JvmField val attributes: TintedAttributes)
