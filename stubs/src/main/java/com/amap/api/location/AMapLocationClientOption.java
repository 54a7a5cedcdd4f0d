/* Stand-in for AMap location's AMapLocationClientOption: the stand-in client always reports one fix, so the options are dropped. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {Hight_Accuracy}

    public void setOnceLocation(boolean once) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }
}
