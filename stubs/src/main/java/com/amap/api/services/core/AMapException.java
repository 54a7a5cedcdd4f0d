/* Stand-in for AMap search's AMapException: the failure a search may declare (the stand-ins never fail). */
package com.amap.api.services.core;

public class AMapException extends Exception {
}
