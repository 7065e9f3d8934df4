// Stand-in for the SigMob ad SDK's error, which the stand-in loads never give.
package com.sigmob.windad;

public class WindAdError {
}
