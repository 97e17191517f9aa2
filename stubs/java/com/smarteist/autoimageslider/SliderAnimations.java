// Stand-in for the autoimageslider library's page transform names (not served here).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
