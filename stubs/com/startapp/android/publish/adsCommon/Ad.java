// Stand-in for the StartApp SDK's Ad base class.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
