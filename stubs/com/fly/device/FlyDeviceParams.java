// Stand-in for the Fly device SDK's FlyDeviceParams: the app passes it empty, so it carries nothing.
package com.fly.device;

public class FlyDeviceParams {
}
