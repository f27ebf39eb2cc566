package widgets

// A widget's configuration.
class WidgetConfig
